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
    private void serveObject(HttpExchange exchange, String method, String bucketAndKey, byte[] body) throws IOException {
        String key = bucketAndKey.substring(bucketAndKey.indexOf('/') + 1);
        if ("PUT".equals(method) || "POST".equals(method)) {
            objects.put(key, body);
            router.uploaded(key, body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(exchange, 200, "text/plain", new byte[0]);
        } else {
            boolean seedPicture = key.startsWith("seed/") && (key.endsWith(".jpg") || key.endsWith(".png"));
            byte[] bytes = objects.containsKey(key) || !seedPicture ? objects.get(key) : placeholder(key);
            if (bytes == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, seedPicture && !objects.containsKey(key) ? "image/png" : "application/octet-stream", bytes);
            }
        }
    }

    /** The seed's pictures have no files: each is a plain solid square, its colour taken from its name. */
    private static byte[] placeholder(String key) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((key.hashCode() & 0xff) / 255f, 0.35f, 0.75f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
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
