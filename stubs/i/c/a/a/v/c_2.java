// Stand-in for the media-site extractor library: search info (first page, and later pages).
package i.c.a.a.v;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import i.c.a.a.d_2;
import i.c.a.a.g_2;
import i.c.a.a.MediaServerClient;
import i.c.a.a.l;
import i.c.a.a.m;
import i.c.a.a.o;
import i.c.a.a.x.f_2;
import i.c.a.a.x.j;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    private final List<Throwable> errors;
    private final List<d_2> items;
    private final l nextPage;

    private c_2(List<Throwable> errors, List<d_2> items, l nextPage) {
        this.errors = errors;
        this.items = items;
        this.nextPage = nextPage;
    }

    /**
     * First page. When nothing is found, the items are empty and the errors hold one b_2.a_2.
     */
    public static c_2 k(m service, o handler) throws Exception {
        g_2.a_2<d_2> first = m(service, handler, new l(0));
        List<Throwable> errors = new ArrayList<>();
        if (first.c().isEmpty()) {
            errors.add(new b_2.a_2("Nothing found"));
        }
        return new c_2(errors, first.c(), first.d());
    }

    /** The page the marker points at. */
    public static g_2.a_2<d_2> m(m service, o handler, l page) throws Exception {
        JsonObject answer = MediaServerClient.getJson(handler.a(page.a()));
        List<d_2> items = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.add(new f_2(item.get("url").getAsString(), item.get("name").getAsString(),
                    item.get("thumbnail").getAsString(), j.valueOf(item.get("streamType").getAsString()),
                    item.get("views").getAsLong(), item.get("uploader").getAsString(),
                    item.get("duration").getAsLong()));
        }
        l next = answer.has("nextPage") ? new l(answer.get("nextPage").getAsInt()) : null;
        return new g_2.a_2<>(items, next);
    }

    public List<Throwable> c() {
        return errors;
    }

    public List<d_2> g() {
        return items;
    }

    public boolean h() {
        return nextPage != null;
    }

    public l f() {
        return nextPage;
    }
}
