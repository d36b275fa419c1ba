// Stand-in for the app's two API hosts (AppConfig.HttpUrlConfig.server_url and video_server_url):
// a small HTTP server on 127.0.0.1 that answers the app's Retrofit paths in the app's envelope
// {status, errorCode, errorMessage, detail}, computed from in-memory state seeded from seed.json.
package com.calnelia.dcw.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server for both hosts: their paths do not overlap. Paths are registered in a router
 * (path -> handler) by the route groups (StartRoutes, UserRoutes, TabRoutes); a later group adds
 * its paths with {@link #route}. A path nobody registered answers HTTP 404.
 *
 * <p>Use: {@code StubServer s = StubServer.start(); AppConfig.HttpUrlConfig.server_url = s.url();
 * ... s.stop();} or run {@code main} (port from the first argument, 0 = any free port).
 */
public class StubServer {

    /** Answers one path; returns the envelope's detail (null: no data), or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A business error: the envelope carries status false with this code and message. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its path, parameters (query and form fields), JSON body, multipart parts and token. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final JsonObject body;
        public final String tokenId;
        public final State state;
        /** The parts of a multipart body by name. */
        public final Map<String, byte[]> parts = new HashMap<>();
        /** Every value of each query and form field, in the order sent (an array field repeats its name). */
        public final Map<String, java.util.List<String>> values = new HashMap<>();

        Call(String method, String path, Map<String, String> params, JsonObject body, String tokenId, State state) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.tokenId = tokenId;
            this.state = state;
        }

        /** A parameter from the query, the form or the JSON body, or null. */
        public String param(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** Every value of a query or form field, in the order sent; empty when it is not sent. */
        public java.util.List<String> params(String name) {
            return values.getOrDefault(name, java.util.List.of());
        }

        public int intParam(String name, int def) {
            String v = param(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        /** The logged-in user of this request's token; null when the token is not a login. */
        public JsonObject user() {
            return state.userOfToken(tokenId);
        }

        /** The logged-in user, or the app's "not logged in" error (1020). */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new ApiError("1020", "无登录信息，请登录");
            }
            return user;
        }
    }

    static final Gson GSON = new GsonBuilder().create();

    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /**
     * Paths answered without a token. Every other path needs a token this server handed out,
     * else it answers 1001 and the app's client fetches a normal token and sends the call again.
     */
    public final java.util.Set<String> tokenFree = new java.util.HashSet<>();

    /**
     * Paths of outside hosts the app also reaches here (e.g. the image recognition host): answered
     * without a token and in their own format, the handler's result as the whole answer, an
     * {@link ApiError} as {error_code, error_msg}.
     */
    public final java.util.Set<String> bare = new java.util.HashSet<>();

    /**
     * Paths of outside hosts that answer neither JSON envelopes nor plain JSON (e.g. the storage
     * host's multipart upload): the handler reads the request and sends the answer itself, under
     * the state's lock.
     */
    public final Map<String, com.sun.net.httpserver.HttpHandler> raw = new HashMap<>();
    public final State state;
    /** The WebSocket endpoints (ws://), on a port of their own. */
    public final SocketServer sockets = new SocketServer();
    private HttpServer server;

    public StubServer() {
        this(State.load());
    }

    public StubServer(State state) {
        this.state = state;
        StartRoutes.register(this);
        UserRoutes.register(this);
        TabRoutes.register(this);
        StrictRoutes.register(this);
        SeckillRoutes.register(this);
        AddressRoutes.register(this);
        MineRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        CouponRoutes.register(this);
        WalletRoutes.register(this);
        FreshRoutes.register(this);
        HomeRoutes.register(this);
        WebRoutes.register(this);
        AccountRoutes.register(this);
        CrowdRoutes.register(this);
        LandlordRoutes.register(this);
        CrowdPayRoutes.register(this);
        LiveRoutes.register(this);
        VideoRoutes.register(this);
        PointsRoutes.register(this);
        FoodRoutes.register(this);
        SellRoutes.register(this);
        FreshPayRoutes.register(this);
    }

    /**
     * Registers (or replaces) the handler of a path, written without a leading slash. A segment
     * written {name} matches any value and is passed to the handler as the parameter name.
     */
    public StubServer route(String path, Handler handler) {
        routes.put(path, handler);
        return this;
    }

    /** The handler registered for exactly this path, or null (a later group may wrap it). */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** The handler of a path; the values of its {name} segments go into params. */
    private Handler lookup(String path, Map<String, String> params) {
        Handler exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String[] segs = path.split("/");
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            String[] pat = r.getKey().split("/");
            if (pat.length != segs.length || !r.getKey().contains("{")) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < pat.length && match; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    match = pat[i].equals(segs[i]);
                }
            }
            if (match) {
                params.putAll(vars);
                return r.getValue();
            }
        }
        return null;
    }

    public static StubServer start() {
        return new StubServer().listen(0);
    }

    public StubServer listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::serve);
        server.start();
        sockets.listen(0);
        return this;
    }

    /** Base URL with a trailing slash, as the app's settings take it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        sockets.stop();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").trim();
            if (path.startsWith("img/") && !path.startsWith("img/upload/")) {
                sendImage(ex, path);
                return;
            }
            if (path.startsWith("apk/")) {
                sendApk(ex, path);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && (path.startsWith("music/") || path.startsWith("qiniu/") || path.startsWith("img/upload/"))) {
                sendFile(ex, path);
                return;
            }
            if (this.raw.containsKey(path)) {
                synchronized (state) {
                    this.raw.get(path).handle(ex);
                }
                return;
            }
            Map<String, String> params = new HashMap<>();
            Handler handler = lookup(path, params);
            if (handler == null) {
                System.err.println("stub: no route " + path);
                send(ex, 404, "{\"status\":false,\"errorCode\":\"404\",\"errorMessage\":\"Not Found\"}");
                return;
            }
            Map<String, java.util.List<String>> values = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params, values);
            byte[] bytes = readAll(ex.getRequestBody());
            String raw = new String(bytes, StandardCharsets.UTF_8);
            JsonObject body = null;
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (raw.trim().startsWith("{")) {
                body = JsonParser.parseString(raw).getAsJsonObject();
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(raw, params, values);
            }
            // The app's client sends the device's push id as a header on every request.
            String paramId = ex.getRequestHeaders().getFirst("paramId");
            if (paramId != null && !params.containsKey("paramId")) {
                params.put("paramId", paramId);
            }
            String token = ex.getRequestHeaders().getFirst("tokenId");
            if (token == null) {
                token = params.get("tokenId");
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Object answer = envelope;
            synchronized (state) {
                try {
                    if (!tokenFree.contains(path) && !bare.contains(path) && (token == null || !state.tokens.containsKey(token))) {
                        throw new ApiError("1001", "token失效");
                    }
                    Call call = new Call(ex.getRequestMethod(), path, params, body, token, state);
                    call.values.putAll(values);
                    if (type.contains("multipart/form-data")) {
                        VideoRoutes.multipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call.parts);
                    }
                    Object detail = handler.handle(call);
                    if (bare.contains(path)) {
                        answer = detail;
                    }
                    // A success carries the host's code "200"; with a null detail the app gets RxHelper's
                    // "detail is null" error with that code, which its callers read as done with no data.
                    envelope.put("status", true);
                    envelope.put("errorCode", "200");
                    envelope.put("detail", detail);
                } catch (ApiError e) {
                    if (bare.contains(path)) {
                        envelope.put("error_code", e.code);
                        envelope.put("error_msg", e.getMessage());
                    } else {
                        envelope.put("status", false);
                        envelope.put("errorCode", e.code);
                        envelope.put("errorMessage", e.getMessage());
                    }
                }
            }
            // Image addresses in the seed are written "{base}img/..." and point back at this server.
            send(ex, 200, GSON.toJson(answer).replace("{base}", url()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "{\"status\":false,\"errorCode\":\"500\",\"errorMessage\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
    }

    /** The fields of a query or form: the last value of each into {@code into}, every value into {@code all}. */
    private static void parseForm(String raw, Map<String, String> into, Map<String, java.util.List<String>> all) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            String name = URLDecoder.decode(k, StandardCharsets.UTF_8);
            into.put(name, URLDecoder.decode(v, StandardCharsets.UTF_8));
            all.computeIfAbsent(name, n -> new java.util.ArrayList<>()).add(into.get(name));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * Every image of the seed: one plain 64x64 PNG, so image loads stay on this host; one the
     * stand-in has of its own (resources img/..., e.g. a pay way's picture with its name) as it is;
     * an image asked with ?text= is the QR code of that text.
     */
    private static void sendImage(HttpExchange ex, String path) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(0x8BC34A));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        java.net.URL own = StubServer.class.getResource(path);
        if (own != null) {
            img = javax.imageio.ImageIO.read(own);
        }
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query, new HashMap<>());
        if (query.containsKey("text")) {
            try {
                com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(query.get("text"), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
                img = new java.awt.image.BufferedImage(code.getWidth(), code.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < code.getWidth(); x++) {
                    for (int y = 0; y < code.getHeight(); y++) {
                        img.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
            } catch (com.google.zxing.WriterException e) {
                throw new IOException(e);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    /**
     * The installer package of the update (appVersion.updateUrl): a zip holding the version it
     * installs; any other apk/ path is not found.
     */
    private void sendApk(HttpExchange ex, String path) throws IOException {
        JsonObject latest;
        synchronized (state) {
            latest = state.object("appVersion").deepCopy();
        }
        if (!latest.get("updateUrl").getAsString().replace("{base}", url()).equals(url() + path)) {
            send(ex, 404, "{\"status\":false,\"errorCode\":\"404\",\"errorMessage\":\"Not Found\"}");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(latest.get("lastVersion").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    /**
     * A stored file: one uploaded to the storage (qiniu/{key}, "qiniuFiles"), an uploaded picture
     * (img/upload/..., "uploadedImages"), or a seeded music (its musicUrl): an MP3 of silence, as
     * long as the music's musicTimeLength in seconds.
     */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        synchronized (state) {
            JsonObject kept = path.startsWith("qiniu/") ? state.find("qiniuFiles", "key", path.substring(6))
                    : path.startsWith("img/upload/") ? state.find("uploadedImages", "path", path) : null;
            JsonObject music = path.startsWith("music/") ? state.find("musics", "musicUrl", "{base}" + path) : null;
            if (kept != null) {
                data = java.util.Base64.getDecoder().decode(kept.get("data").getAsString());
            } else if (music != null) {
                // MPEG-1 layer III frames of 128 kbit/s at 44.1 kHz: 417 bytes, 1152 samples each.
                int frames = (int) Math.ceil(Double.parseDouble(music.get("musicTimeLength").getAsString()) * 44100 / 1152);
                data = new byte[frames * 417];
                for (int i = 0; i < frames; i++) {
                    data[i * 417] = (byte) 0xFF;
                    data[i * 417 + 1] = (byte) 0xFB;
                    data[i * 417 + 2] = (byte) 0x90;
                    data[i * 417 + 3] = (byte) 0x44;
                }
            }
        }
        if (data == null) {
            send(ex, 404, "{\"status\":false,\"errorCode\":\"404\",\"errorMessage\":\"Not Found\"}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", path.startsWith("music/") ? "audio/mpeg" : "application/octet-stream");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().listen(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.url() + " and " + s.sockets.url());
    }
}
