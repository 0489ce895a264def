// Stand-in for the media-site extractor library: list results, holding the page type a_2.
package i.c.a.a;

import java.util.List;

public final class g_2 {

    private g_2() {
    }

    /** One page of items and the marker of the next page (null when there is none). */
    public static class a_2<T> {

        private final List<T> items;
        private final l nextPage;

        public a_2(List<T> items, l nextPage) {
            this.items = items;
            this.nextPage = nextPage;
        }

        public List<T> c() {
            return items;
        }

        public boolean e() {
            return nextPage != null;
        }

        public l d() {
            return nextPage;
        }
    }
}
