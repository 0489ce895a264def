// Stand-in for the media-site extractor library: the media service, giving search and suggestion helpers.
package i.c.a.a;

public class m {

    m() {
    }

    /** Search query-handler factory. */
    public n e() {
        return new n();
    }

    /** Suggestion extractor. */
    public p c() {
        return new p();
    }
}
