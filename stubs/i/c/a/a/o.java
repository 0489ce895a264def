// Stand-in for the media-site extractor library: search query handler (one search text).
package i.c.a.a;

public class o {

    private final String query;

    o(String query) {
        this.query = query;
    }

    /** Server path and query for the given page of this search. */
    public String a(int page) throws Exception {
        return "/search?q=" + MediaServerClient.encode(query) + "&page=" + page;
    }
}
