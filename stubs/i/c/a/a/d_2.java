// Stand-in for the media-site extractor library: info item (a search result).
package i.c.a.a;

import java.io.Serializable;

public class d_2 implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum a_2 { STREAM, PLAYLIST, CHANNEL }

    private final a_2 type;
    private final String url;
    private final String name;
    private final String thumbnailUrl;

    public d_2(a_2 type, String url, String name, String thumbnailUrl) {
        this.type = type;
        this.url = url;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
    }

    public a_2 a() {
        return type;
    }

    public String b() {
        return name;
    }

    public String d() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
