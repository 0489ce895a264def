// Stand-in for the media-site extractor library: entry point handing out the one media service (id 1).
package i.c.a.a;

public final class k {

    private static final m SERVICE = new m();

    private k() {
    }

    /**
     * Only service id 1 exists; any other id throws.
     */
    public static m d(int serviceId) {
        if (serviceId != 1) {
            throw new IllegalArgumentException("Unknown service id: " + serviceId);
        }
        return SERVICE;
    }
}
