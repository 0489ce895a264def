// Stand-in for the media-site extractor library: suggestion extractor.
package i.c.a.a;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class p {

    p() {
    }

    /** Suggestions the server gives for the text, in server order. */
    public List<String> a(String text) throws Exception {
        List<String> suggestions = new ArrayList<>();
        for (JsonElement e : MediaServerClient.getJson("/suggestions?q=" + MediaServerClient.encode(text)).getAsJsonArray("suggestions")) {
            suggestions.add(e.getAsString());
        }
        return suggestions;
    }
}
