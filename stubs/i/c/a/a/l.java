// Stand-in for the media-site extractor library: page marker pointing at the next page of a search.
package i.c.a.a;

public class l {

    private final int page;

    public l(int page) {
        this.page = page;
    }

    /** Page number, starting at 0. */
    public int a() {
        return page;
    }
}
