// Stand-in for the media-site extractor library: stream type.
package i.c.a.a.x;

public enum j {
    VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM, AUDIO_LIVE_STREAM
}
