// Stand-in for the media-site extractor library: its HTTP client of the media server.
package i.c.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class MediaServerClient {

    private MediaServerClient() {
    }

    /** Base address from the system property mp3.server, read on every call. */
    public static String baseUrl() {
        String base = System.getProperty("mp3.server", "http://127.0.0.1:8765");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** GETs a server path and parses the JSON object answer; any status but 200 throws. */
    public static JsonObject getJson(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + pathAndQuery).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code + " for " + pathAndQuery);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                return new Gson().fromJson(reader, JsonObject.class);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** URL-encodes a query value. */
    public static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
