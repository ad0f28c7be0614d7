/*
 * Stand-in for the app's backend server (not the real service): the API the app's net/ApiService
 * calls, with data kept in memory and seeded from stubserver/seed.json, plus the files behind the
 * URLs it hands out, the upload address of common/createUploadVideo and the app store page.
 * Start: main(port) or start(port) from a test; codes it "texts" are printed and kept for lastCode.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Version shown on the store page that MainPresenter and VersionFetcher read. */
    public static volatile String storeVersion = System.getProperty("stub.store.version", "1.0.9");
    static HttpServer server;
    static Seed seed;
    static State st;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8480);
        System.out.println("Stand-in server on http://127.0.0.1:" + port + "/  (app: -Djingle.api.url=http://127.0.0.1:" + port
                + "/ -Djingle.store.url=http://127.0.0.1:" + port + "/store)");
    }

    /** Starts on port (0 = any free one) with fresh data and returns the port it listens on. */
    public static synchronized int start(int port) throws IOException {
        stop();
        seed = GSON.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        st = new State();
        Api.seedUsers();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Sets the lessons the user bought per level (low, middle, high): every account starts with none; only tests call this. */
    public static synchronized void buy(String phone, int... lessons) {
        st.users.get(phone).buy = lessons.clone();
    }

    /** The last verify code sent to this phone number (userTel as the app sends it), or null. */
    public static synchronized String lastCode(String phone) {
        return st.sent.get(phone);
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/upload/")) upload(ex, path.substring(8), base);
            else if (path.startsWith("/vod/")) vod(ex, path.substring(5), base);
            else if (path.equals("/store")) send(ex, 200, "text/html; charset=utf-8", ("<html><body><div class=\"det-othinfo-data\">"
                    + storeVersion + "</div></body></html>").getBytes(StandardCharsets.UTF_8));
            else if (path.startsWith("/static/")) send(ex, 200, Files.type(path), Files.content(path));
            else if (ex.getRequestMethod().equals("POST")) api(ex, path.substring(1), base);
            else send(ex, 404, "text/plain", "not found".getBytes());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Envelope in: form field data = {token, lang, clientInfo, version, data:{fields}}. Out: {errorMsg, errorCode, data}, always 200. */
    static void api(HttpExchange ex, String path, String base) throws IOException {
        Map<String, String> form = form(ex);
        Map<String, Object> out = new LinkedHashMap<>();
        Api.Handler h = Api.ROUTES.get(path);
        try {
            if (h == null) throw new ApiError(2004, "no such call: " + path);
            JsonObject env = form.containsKey("data") ? JsonParser.parseString(form.get("data")).getAsJsonObject() : new JsonObject();
            JsonElement t = env.get("token"), d = env.get("data");
            Req r = new Req(d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject(), t == null || t.isJsonNull() ? null : t.getAsString());
            Object data;
            synchronized (StubServer.class) {
                data = h.handle(r);
            }
            out.put("errorMsg", "ok");
            out.put("errorCode", 0);
            out.put("data", data);
        } catch (ApiError e) {
            out.put("errorMsg", e.getMessage());
            out.put("errorCode", e.code);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.put("errorMsg", "server error: " + e);
            out.put("errorCode", 2001);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).replace("$BASE/", base).getBytes(StandardCharsets.UTF_8));
    }

    /** PUT/POST stores the body under an issued video id (path "<id>" = video, "<id>/cover" = cover); GET/HEAD serves it. */
    static void upload(HttpExchange ex, String key, String base) throws IOException {
        String m = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        synchronized (StubServer.class) {
            if (!st.uploads.containsKey(key.replace("/cover", ""))) {
                send(ex, 404, "text/plain", "unknown upload".getBytes());
            } else if (m.equals("PUT") || m.equals("POST")) {
                st.uploads.put(key, body);
                String id = key.replace("/cover", "");
                send(ex, 200, "application/json", GSON.toJson(Api.map("videoId", id, "imageUrl", base + "upload/" + id + "/cover")).getBytes());
            } else {
                send(ex, 200, key.endsWith("/cover") ? "image/jpeg" : "video/mp4", st.uploads.getOrDefault(key, new byte[0]));
            }
        }
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The VOD endpoint of the upload client: createUploadVideo / createUploadImage hand out the address to PUT the file to. */
    static void vod(HttpExchange ex, String call, String base) throws IOException {
        Map<String, String> form = form(ex);
        String id = call.equals("createUploadVideo") ? form.get("RequestId") : form.get("VideoId");
        synchronized (StubServer.class) {
            if (id == null || !st.uploads.containsKey(id)) {
                send(ex, 404, "text/plain", "unknown upload".getBytes());
            } else if (call.equals("createUploadVideo")) {
                send(ex, 200, "application/json", GSON.toJson(Api.map("VideoId", id, "UploadAddress", base + "upload/" + id)).getBytes());
            } else {
                String url = base + "upload/" + id + "/cover";
                send(ex, 200, "application/json", GSON.toJson(Api.map("ImageURL", url, "UploadAddress", url)).getBytes());
            }
        }
    }

    /** Sends bytes, honouring Range (bytes=a-, a-b, -n) with 206 and HEAD without a body. */
    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        h.set("Accept-Ranges", "bytes");
        int from = 0, to = b.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && code == 200) {
            String[] r = range.substring(6).split(",")[0].trim().split("-", 2);
            if (r[0].isEmpty()) from = Math.max(0, b.length - Integer.parseInt(r[1]));
            else {
                from = Integer.parseInt(r[0]);
                if (!r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
            }
            if (from > to) {
                h.set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        int len = to - from + 1;
        if (ex.getRequestMethod().equals("HEAD")) {
            h.set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, len == 0 ? -1 : len);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b, from, len);
        }
    }

    /** Generated stand-ins for the files behind the URLs in the seed data; the name decides the kind. */
    static class Files {
        static String type(String p) {
            return p.endsWith(".png") || p.endsWith(".jpg") ? "image/png" : p.endsWith(".wav") ? "audio/wav" : p.endsWith(".mp3") ? "audio/mpeg"
                    : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".pdf") ? "application/pdf" : "text/html; charset=utf-8";
        }

        static byte[] content(String p) throws IOException {
            String name = p.substring(p.lastIndexOf('/') + 1);
            if (p.endsWith(".png") || p.endsWith(".jpg")) {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                int rgb = new Color(name.hashCode() & 0xffffff).getRGB();
                for (int i = 0; i < 256; i++) img.setRGB(i % 16, i / 16, rgb);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                ImageIO.write(img, "png", os);
                return os.toByteArray();
            }
            if (p.endsWith(".wav") || p.endsWith(".mp3")) return wav(2);
            if (p.endsWith(".mp4")) return ("placeholder video " + name).getBytes();
            if (p.endsWith(".pdf")) return ("%PDF-1.1\n%placeholder " + name + "\n%%EOF\n").getBytes();
            return ("<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        }

        /** A tone of the given seconds, 8 kHz 16-bit mono PCM WAV. */
        static byte[] wav(int seconds) {
            int n = 8000 * seconds, size = 44 + 2 * n;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(size).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(size - 8).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * n);
            for (int i = 0; i < n; i++) b.putShort((short) (6000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
            return b.array();
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: its own fields and the caller's token. */
    static class Req {
        final JsonObject f;
        final String token;

        Req(JsonObject f, String token) {
            this.f = f;
            this.token = token;
        }

        String s(String k) {
            JsonElement e = f.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(2001, "invalid " + k);
            }
        }

        State.User guest() {
            return token == null ? null : st.tokens.get(token);
        }

        State.User user() {
            State.User u = guest();
            if (u == null) throw new ApiError(1001, "please log in");
            return u;
        }
    }

    /** The data file's shape. */
    static class Seed {
        List<Map<String, String>> regions, levelData;
        List<Level> levels;
        Lesson demo;
        Slots slots;
        List<Goods> goods;
        List<Resource> readings;
        List<Banner> banners;
        List<News> news;
        List<Topic> topics;
        List<SeedUser> users;

        static class Level { String name; List<Lesson> lessons; }
        static class Lesson { String courseName, unitName, lessonName, className; }
        static class Slots { int minutes; List<String> teachers, times; }
        static class Goods { int id, typeId; String name, goodsLink, image, description, playUrl; boolean lockable; }
        static class Resource { String id, name, author, image, wordImage, readingMusicUrl, readingVideoUrl; int orderNum; }
        static class Banner { int range; String bannerUrl, link; }
        static class News { String imgUrl, newsTitle, newsUrl, linkSiteName; long releaseTime; }
        static class Topic { int id, flag, minutes; String name, nameEn, imgUrl, time; List<Integer> weekdays; }
        static class SeedUser { String tel, areaCode, pwd, nickName, birthday; List<String> readings; List<Record> records; }
        static class Record { int type, level, daysAgo; String time; JsonObject teacher, student; }
    }

    /** Everything the calls store. */
    static class State {
        final Map<String, User> users = new LinkedHashMap<>();
        final Map<String, User> tokens = new HashMap<>();
        final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
        final Set<String> verified = new HashSet<>();
        final List<Booking> bookings = new ArrayList<>();
        final List<Reading> readings = new ArrayList<>();
        final Map<Integer, List<Map<String, Object>>> goodsComments = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        int nextId = 1;

        static class User {
            String id, tel, areaCode, pwd, avatarImg = "", nickName, regionName = "";
            long createDate, birthday;
            Integer userSex;
            boolean profileDone;
            int[] buy;
            final Set<Integer> unlocked = new HashSet<>();
        }

        static class Booking {
            String id, teacher;
            User user;
            int type, level, minutes;
            long start;
            Object teacherEval, studentEval;
        }

        static class Reading {
            int id;
            User user;
            Seed.Resource res;
            String url;
            long createDate;
            int viewCount;
            final List<Comment> comments = new ArrayList<>();
        }

        static class Comment {
            int id, score;
            User user;
            String content;
            long createDate;
        }
    }
}
