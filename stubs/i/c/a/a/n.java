// Stand-in for the media-site extractor library: search query-handler factory.
package i.c.a.a;

import java.util.List;

public class n {

    /**
     * The filters are accepted for the callers' sake; the stub server searches by text only.
     */
    public o s(String query, List<String> contentFilters, String sortFilter) {
        return new o(query);
    }
}
