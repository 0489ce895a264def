// Stand-in for the media-site extractor library: stream info item (a search result that is a stream).
package i.c.a.a.x;

import i.c.a.a.d_2;

public class f_2 extends d_2 {

    private static final long serialVersionUID = 1L;

    private final j streamType;
    private final long viewCount;
    private final String uploaderName;
    private final long duration;

    public f_2(String url, String name, String thumbnailUrl, j streamType, long viewCount,
               String uploaderName, long duration) {
        super(d_2.a_2.STREAM, url, name, thumbnailUrl);
        this.streamType = streamType;
        this.viewCount = viewCount;
        this.uploaderName = uploaderName;
        this.duration = duration;
    }

    public j g() {
        return streamType;
    }

    /** View (or listener) count, -1 if unknown. */
    public long i() {
        return viewCount;
    }

    public String h() {
        return uploaderName;
    }

    /** Duration in seconds; 0 for live streams. */
    public long f() {
        return duration;
    }
}
