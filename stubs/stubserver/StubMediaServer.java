// Stub media server: serves a JSON track catalogue (search, suggestions, stream details, the app
// backend's logIp and parser calls) plus generated WAV tones, video bytes and PNG thumbnails, on
// loopback only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubMediaServer {

    private static final int PAGE_SIZE = 3;
    private static final int SAMPLE_RATE = 8000;

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonArray catalogue;
    private final String base;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private StubMediaServer(HttpServer server, ExecutorService executor, JsonArray catalogue) {
        this.server = server;
        this.executor = executor;
        this.catalogue = catalogue;
        InetSocketAddress address = server.getAddress();
        this.base = "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * Starts on the loopback port (0 = a free one) with the catalogue named by the system property
     * "catalogue" (default stubs/catalogue.json), and points the system property mp3.server at it.
     */
    public static StubMediaServer start(int port) {
        try (Reader reader = Files.newBufferedReader(
                Paths.get(System.getProperty("catalogue", "stubs/catalogue.json")), StandardCharsets.UTF_8)) {
            JsonArray catalogue = new Gson().fromJson(reader, JsonArray.class);
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4);
            server.setExecutor(executor);
            StubMediaServer stub = new StubMediaServer(server, executor, catalogue);
            server.createContext("/", stub::handle);
            server.start();
            System.setProperty("mp3.server", stub.base);
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    /** Paths with queries received so far, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            requests.add(uri.toString());
            Map<String, String> query = query(uri.getRawQuery());
            String[] parts = uri.getPath().split("/");
            String head = parts.length > 1 ? parts[1] : "";
            JsonObject track = parts.length > 2 ? track(parts[2].replaceFirst("\\.png$", "")) : null;
            if (head.equals("search")) {
                String page = query.get("page");
                sendJson(exchange, 200, search(query.get("q"), page == null ? 0 : Integer.parseInt(page)));
            } else if (head.equals("suggestions")) {
                sendJson(exchange, 200, suggestions(query.get("q")));
            } else if (head.equals("stream") || head.equals("parser") || head.equals("watch")) {
                String id = query.containsKey("v") ? query.get("v")
                        : query.containsKey("id") ? query.get("id") : idOf(query.get("url"));
                JsonObject found = track(id);
                if (found == null) {
                    sendJson(exchange, 404, error("Unknown stream"));
                } else {
                    sendJson(exchange, 200, details(found));
                }
            } else if (head.equals("logIp")) {
                System.out.println("logIp package=" + query.get("package") + " from "
                        + exchange.getRemoteAddress().getAddress().getHostAddress());
                sendJson(exchange, 200, new JsonObject());
            } else if (head.equals("audio") && track != null && parts.length == 4 && parts[3].matches("\\d+\\.wav")
                    && track.getAsJsonArray("bitrates").contains(new JsonPrimitive(Integer.parseInt(parts[3].split("\\.")[0])))) {
                int bitrate = Integer.parseInt(parts[3].split("\\.")[0]);
                send(exchange, 200, "audio/wav", wav(200 + track.get("duration").getAsInt() + 2 * bitrate));
            } else if (head.equals("video") && track != null && parts.length == 4 && track.has("resolutions")
                    && track.getAsJsonArray("resolutions").contains(new JsonPrimitive(parts[3].replaceFirst("\\.mp4$", "")))) {
                String text = "stub video " + parts[2] + " " + parts[3] + "\n";
                send(exchange, 200, "video/mp4", String.join("", Collections.nCopies(64, text)).getBytes(StandardCharsets.US_ASCII));
            } else if (head.equals("image") && track != null && parts.length == 3) {
                send(exchange, 200, "image/png", png(Color.decode(track.get("color").getAsString())));
            } else {
                sendJson(exchange, 404, error("Not found"));
            }
        } catch (Exception e) {
            sendJson(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private JsonObject search(String text, int page) {
        String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : catalogue) {
            JsonObject track = e.getAsJsonObject();
            if (track.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    || track.get("uploader").getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                matches.add(track);
            }
        }
        JsonArray items = new JsonArray();
        int from = Math.max(page, 0) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, matches.size()); i++) {
            items.add(item(matches.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        if (from + PAGE_SIZE < matches.size()) {
            answer.addProperty("nextPage", page + 1);
        }
        return answer;
    }

    /** Distinct titles containing the text, at most 10. */
    private JsonObject suggestions(String text) {
        String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
        Set<String> titles = new LinkedHashSet<>();
        for (JsonElement e : catalogue) {
            String title = e.getAsJsonObject().get("title").getAsString();
            if (titles.size() < 10 && title.toLowerCase(Locale.ROOT).contains(needle)) {
                titles.add(title);
            }
        }
        JsonArray list = new JsonArray();
        for (String title : titles) {
            list.add(title);
        }
        JsonObject answer = new JsonObject();
        answer.add("suggestions", list);
        return answer;
    }

    private JsonObject item(JsonObject track) {
        String id = track.get("id").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("url", base + "/watch?v=" + id);
        item.addProperty("name", track.get("title").getAsString());
        item.addProperty("thumbnail", base + "/image/" + id + ".png");
        item.addProperty("streamType", track.get("streamType").getAsString());
        item.addProperty("uploader", track.get("uploader").getAsString());
        item.addProperty("duration", track.get("duration").getAsLong());
        item.addProperty("views", track.get("views").getAsLong());
        return item;
    }

    private JsonObject details(JsonObject track) {
        String id = track.get("id").getAsString();
        JsonObject details = item(track);
        JsonArray audio = new JsonArray();
        for (JsonElement bitrate : track.getAsJsonArray("bitrates")) {
            JsonObject stream = new JsonObject();
            stream.addProperty("url", base + "/audio/" + id + "/" + bitrate.getAsInt() + ".wav");
            stream.addProperty("bitrate", bitrate.getAsInt());
            audio.add(stream);
        }
        JsonArray video = new JsonArray();
        if (track.has("resolutions")) {
            for (JsonElement resolution : track.getAsJsonArray("resolutions")) {
                JsonObject stream = new JsonObject();
                stream.addProperty("url", base + "/video/" + id + "/" + resolution.getAsString() + ".mp4");
                stream.addProperty("resolution", resolution.getAsString());
                video.add(stream);
            }
        }
        details.add("audio", audio);
        details.add("video", video);
        return details;
    }

    private JsonObject track(String id) {
        for (JsonElement e : catalogue) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The v parameter of an item URL, or null. */
    private static String idOf(String url) {
        try {
            return url == null ? null : query(URI.create(url).getRawQuery()).get("v");
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return values;
    }

    /** One second of a sine tone (pitch from the entry's duration and bitrate): 8 kHz, mono, 8-bit unsigned PCM. */
    private static byte[] wav(double frequency) {
        int samples = SAMPLE_RATE;
        ByteBuffer buffer = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            buffer.put((byte) (128 + Math.round(100 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE))));
        }
        return buffer.array();
    }

    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 16, 16);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** HEAD gets the headers, Content-Length included, without the body. */
    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
        }
    }

    /** Port from args[0] (default 8765); runs until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubMediaServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }
}
