// Stand-in for the media-site extractor library: search exceptions, holding a_2 ("nothing found").
package i.c.a.a.v;

public final class b_2 {

    private b_2() {
    }

    /** The search found nothing. */
    public static class a_2 extends Exception {

        private static final long serialVersionUID = 1L;

        public a_2(String message) {
            super(message);
        }
    }
}
