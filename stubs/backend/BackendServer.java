package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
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
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a small HTTP server on this machine's loopback address that
 * answers the app's requests from its Store (the seed file and what the app sends), through the
 * Router. Start it with start(port) (0 takes a free port), then point the app at it with
 * pointAppHere() before the app's classes load: it sets the system property "shanhai.server" that
 * app.api.ApiConfig reads and "shanhai.host" that the HTTP layers' HostInterceptor reads.
 * Run alone: java backend.BackendServer [port].
 */
public final class BackendServer {

    private final HttpServer server;
    private final Router router;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, Router router) {
        this.server = server;
        this.router = router;
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        BackendServer backend = new BackendServer(http, new Router(Store.load(baseUrl), baseUrl));
        http.createContext("/", backend::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // Started from a daemon thread, the server's own dispatcher thread is a daemon too, so a
        // run that is done can end while the server is still up.
        Thread starter = new Thread(http::start, "backend-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return backend;
    }

    private static BackendServer shared;

    /**
     * One server for the tests of this class loader, started on a free port on first use and
     * pointed at on each call (another run may have pointed the app elsewhere since).
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared.pointAppHere();
    }

    /** Points the app's hosts at this server; call it before the app's classes load. */
    public BackendServer pointAppHere() {
        System.setProperty("shanhai.server", baseUrl());
        System.setProperty("shanhai.host", baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The last sign-in code sent to a phone number, or null. */
    public String lastCodeFor(String phone) {
        return router.lastCodeFor(phone);
    }

    public Router router() {
        return router;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod().toUpperCase();
            byte[] body = read(exchange.getRequestBody());
            if (path.startsWith("/upload/v1/object/")) {
                serveObject(exchange, method, path.substring("/upload/v1/object/".length()), body);
                return;
            }
            if (path.equals("/sse/stream/listen")) {
                streamEvents(exchange);
                return;
            }
            if (router.isPage(path)) {
                servePage(exchange, path);
                return;
            }
            Map<String, JsonElement> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                if ((type != null && type.contains("json")) || text.startsWith("{")) {
                    JsonElement json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        params.putAll(json.getAsJsonObject().asMap());
                    }
                } else if (type == null || type.contains("form-urlencoded")) {
                    parseForm(text, params);
                } else if (type.contains("multipart/form-data")) {
                    parseMultipart(type, body, params);
                }
            }
            String token = params.containsKey("token") ? params.get("token").getAsString() : null;
            if (token == null || token.isEmpty()) {
                token = exchange.getRequestHeaders().getFirst("token");
            }
            Router.Req req = new Router.Req(method, path, params, token == null || token.isEmpty() ? null : token);
            JsonObject envelope = new JsonObject();
            try {
                JsonElement data = router.handle(req);
                if (req.wholeJsonBody && data != null && data.isJsonObject()) {
                    envelope = data.getAsJsonObject();
                } else {
                    envelope.add("data", data);
                }
                envelope.addProperty("code", Router.OK);
                envelope.addProperty("msg", "ok");
            } catch (Router.Fail fail) {
                envelope.addProperty("code", fail.code);
                envelope.addProperty("msg", fail.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 500);
            error.addProperty("msg", String.valueOf(e));
            send(exchange, 500, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The bucket that the upload token names: a PUT or POST stores the bytes, a GET returns them. */
    /**
     * The object's bytes in an aws-chunked upload body, where each chunk is
     * "hex-size;chunk-signature=...\r\n", its bytes and "\r\n", up to a chunk of size 0.
     */
    private static byte[] unchunk(byte[] body) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int eol = at;
            while (eol + 1 < body.length && !(body[eol] == '\r' && body[eol + 1] == '\n')) {
                eol++;
            }
            String header = new String(body, at, eol - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            at = eol + 2;
            if (size == 0) {
                break;
            }
            out.write(body, at, size);
            at += size + 2;
        }
        return out.toByteArray();
    }

    private void serveObject(HttpExchange exchange, String method, String bucketAndKey, byte[] body) throws IOException {
        String key = bucketAndKey.substring(bucketAndKey.indexOf('/') + 1);
        if ("PUT".equals(method) || "POST".equals(method)) {
            String payload = exchange.getRequestHeaders().getFirst("x-amz-content-sha256");
            if (payload != null && payload.startsWith("STREAMING-")) {
                body = unchunk(body);
            }
            objects.put(key, body);
            router.uploaded(key, body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(exchange, 200, "text/plain", new byte[0]);
        } else {
            if (!objects.containsKey(key) && router.generated(key) != null) {
                objects.put(key, router.generated(key));
            }
            boolean seedPicture = key.startsWith("seed/") && (key.endsWith(".jpg") || key.endsWith(".png"));
            if (!objects.containsKey(key) && key.startsWith("seed/") && key.endsWith(".glb")) {
                objects.put(key, placeholderModel());
            }
            byte[] bytes = objects.containsKey(key) || !seedPicture ? objects.get(key) : placeholder(key);
            if (bytes == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, seedPicture && !objects.containsKey(key) ? "image/png" : "application/octet-stream", bytes);
            }
        }
    }

    /**
     * The app's event stream (text/event-stream, the user that its token names): each event that
     * the server sends the user goes out as it comes; a comment line each second finds out when the
     * app has closed the stream.
     */
    private void streamEvents(HttpExchange exchange) throws IOException {
        Map<String, JsonElement> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        java.util.concurrent.BlockingQueue<String[]> queue = params.containsKey("token") ? router.listen(params.get("token").getAsString()) : null;
        if (queue == null) {
            send(exchange, 401, "text/plain", "not signed in".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        Thread stream = new Thread(() -> {
            try (OutputStream out = exchange.getResponseBody()) {
                while (true) {
                    String[] event = queue.poll(1, java.util.concurrent.TimeUnit.SECONDS);
                    String text = event == null ? ":\n\n" : "id: " + event[0] + "\nevent: " + event[1] + "\ndata: " + event[2] + "\n\n";
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException | InterruptedException e) {
                // The app closed the stream.
            } finally {
                router.stopListening(queue);
                exchange.close();
            }
        }, "backend-event-stream");
        stream.setDaemon(true);
        stream.start();
    }

    /** The seed's pictures have no files: each is a plain solid square, its colour taken from its name. */
    static byte[] placeholder(String key) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.35f, 0.75f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The seed's 3D models have no files: each is one plain triangle, a binary glTF (.glb) 1 wide and 1 high. */
    private static byte[] placeholderModel() {
        float[] positions = {-0.5f, 0f, 0f, 0.5f, 0f, 0f, 0f, 1f, 0f};
        byte[] json = ("{\"asset\":{\"version\":\"2.0\"},\"scenes\":[{\"nodes\":[0]}],\"nodes\":[{\"mesh\":0}],"
                + "\"meshes\":[{\"primitives\":[{\"attributes\":{\"POSITION\":0}}]}],"
                + "\"accessors\":[{\"bufferView\":0,\"componentType\":5126,\"count\":3,\"type\":\"VEC3\",\"min\":[-0.5,0,0],\"max\":[0.5,1,0]}],"
                + "\"bufferViews\":[{\"buffer\":0,\"byteLength\":36}],\"buffers\":[{\"byteLength\":36}]}").getBytes(StandardCharsets.UTF_8);
        int jsonLength = (json.length + 3) / 4 * 4;
        java.nio.ByteBuffer glb = java.nio.ByteBuffer.allocate(12 + 8 + jsonLength + 8 + 36).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        glb.putInt(0x46546C67).putInt(2).putInt(glb.capacity()).putInt(jsonLength).putInt(0x4E4F534A).put(json);
        for (int i = json.length; i < jsonLength; i++) {
            glb.put((byte) ' ');
        }
        glb.putInt(36).putInt(0x004E4942);
        for (float p : positions) {
            glb.putFloat(p);
        }
        return glb.array();
    }

    /** The web pages that the app opens: their title and text come from the seed's "pages". */
    private void servePage(HttpExchange exchange, String path) throws IOException {
        JsonElement pages = router.page(path);
        if (pages == null) {
            send(exchange, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject page = pages.getAsJsonObject();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body><h1>" + page.get("title").getAsString() + "</h1><p>" + page.get("text").getAsString()
                + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String text, Map<String, JsonElement> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!key.isEmpty()) {
                params.put(key, new JsonPrimitive(value));
            }
        }
    }

    /**
     * The parts of a multipart form: a text part is a parameter; a picture part is stored as an
     * object and the parameter is its address; any other file part is read as text.
     */
    private void parseMultipart(String type, byte[] body, Map<String, JsonElement> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=") && head.toLowerCase().contains("content-type: image/")) {
                String key = "files/" + router.store().newId() + ".jpg";
                objects.put(key, bytes);
                params.put(name, new JsonPrimitive(baseUrl() + "/upload/v1/object/shanhai/" + key));
            } else {
                params.put(name, new JsonPrimitive(new String(bytes, StandardCharsets.UTF_8)));
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port);
        System.out.println("Backend stand-in on " + server.baseUrl());
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            server.stop();
        }
    }
}
