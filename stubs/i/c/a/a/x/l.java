// Stand-in for the media-site extractor library: video stream of a stream's details.
package i.c.a.a.x;

public class l {

    /** Resolution, e.g. "360p". */
    public final String d;
    private final String url;

    public l(String url, String resolution) {
        this.url = url;
        this.d = resolution;
    }

    public String getUrl() {
        return url;
    }
}
