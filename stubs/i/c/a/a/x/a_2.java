// Stand-in for the media-site extractor library: audio stream of a stream's details.
package i.c.a.a.x;

public class a_2 {

    /** Same URL as getUrl(). */
    public final String c;
    private final int averageBitrate;

    public a_2(String url, int averageBitrate) {
        this.c = url;
        this.averageBitrate = averageBitrate;
    }

    public String getUrl() {
        return c;
    }

    /** Average bitrate in kbps. */
    public int d() {
        return averageBitrate;
    }
}
