// Stand-in for the media-site extractor library: stream details (type, name, audio and video streams).
package i.c.a.a.x;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import i.c.a.a.MediaServerClient;
import i.c.a.a.m;

import java.util.ArrayList;
import java.util.List;

public class e_2 {

    private final j streamType;
    private final String name;
    private final String thumbnailUrl;
    private final List<a_2> audioStreams = new ArrayList<>();
    private final List<l> videoStreams = new ArrayList<>();

    private e_2(JsonObject details) {
        streamType = j.valueOf(details.get("streamType").getAsString());
        name = details.get("name").getAsString();
        thumbnailUrl = details.get("thumbnail").getAsString();
        for (JsonElement e : details.getAsJsonArray("audio")) {
            JsonObject audio = e.getAsJsonObject();
            audioStreams.add(new a_2(audio.get("url").getAsString(), audio.get("bitrate").getAsInt()));
        }
        for (JsonElement e : details.getAsJsonArray("video")) {
            JsonObject video = e.getAsJsonObject();
            videoStreams.add(new l(video.get("url").getAsString(), video.get("resolution").getAsString()));
        }
    }

    /** Fetches the details of the stream at url; throws when the server fails or does not know it. */
    public static e_2 k(m service, String url) throws Exception {
        return new e_2(MediaServerClient.getJson("/stream?url=" + MediaServerClient.encode(url)));
    }

    public j m() {
        return streamType;
    }

    public List<a_2> i() {
        return audioStreams;
    }

    public String d() {
        return name;
    }

    public String n() {
        return thumbnailUrl;
    }

    public List<l> p() {
        return videoStreams;
    }
}
