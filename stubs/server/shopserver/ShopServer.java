// Part of the stand-in for the app's shop server (see README).
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import javax.imageio.ImageIO;

/** Stand-in for the app's shop server (HttpUrls.ROOT and the other host names the app names), on 127.0.0.1:80. */
public final class ShopServer {
    /** Test hook: only test code sets it; the payment page then answers paid instead of unpaid. */
    public static volatile boolean payPageAnswersPaid;
    private static ShopServer running;
    private static boolean external;
    /** Shared by every class loader of the JVM (Robolectric has several): its handler stops the server holding port 80. */
    private static final Logger PORT = Logger.getLogger("shopserver.port80");

    public final HttpServer http;
    public final Store store;
    private final Map<String, Route> routes;
    private final Handler owner = new Handler() {
        public void publish(LogRecord record) {
        }

        public void flush() {
        }

        public void close() {
            http.stop(0);
        }
    };

    private ShopServer(HttpServer http, Store store, Map<String, Route> routes) {
        this.http = http;
        this.store = store;
        this.routes = routes;
    }

    public static synchronized ShopServer start() {
        if (running != null && (external || Arrays.asList(PORT.getHandlers()).contains(running.owner))) return running;
        try {
            // after another class loader took the port over, this one takes it back with its state
            ShopServer server = running != null ? new ShopServer(HttpServer.create(), running.store, running.routes)
                    : new ShopServer(HttpServer.create(), Store.load(Paths.get("stubs/server/shop-data.json")), new ConcurrentHashMap<>());
            server.http.createContext("/", server::handle);
            server.http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shopserver");
                t.setDaemon(true);
                return t;
            }));
            if (running == null) {
                ShopRoutes.register(server);
                SocialRoutes.register(server);
            }
            for (Handler other : PORT.getHandlers()) {
                PORT.removeHandler(other);
                other.close();
            }
            try {
                server.http.bind(new InetSocketAddress("127.0.0.1", 80), 50);
                server.http.start();
                PORT.addHandler(server.owner);
            } catch (BindException e) {
                external = true;
                System.out.println("shopserver: port 80 is in use, the server already running there answers");
            }
            return running = server;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("shopserver listening on 127.0.0.1:80");
        Thread.currentThread().join();
    }

    /** Registers an endpoint (POST as the app sends them; GET is answered the same). */
    public void add(String path, Route route) {
        routes.put(path, route);
    }

    /** A JSON object of the given keys and values, in that order. */
    public static JSONObject json(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    /** Puts page (from 1) of the list as listInfo into the answer, with nextPageId the next page or 0 for none. */
    public static JSONObject page(JSONObject answer, List<?> all, int page, int size) {
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
        answer.put("listInfo", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        answer.put("nextPageId", from + size < all.size() ? Math.max(page, 1) + 1 : 0);
        return answer;
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            Request r = new Request(path, x.getRequestURI().getRawQuery(), x.getRequestHeaders().getFirst("Content-Type"),
                    x.getRequestBody().readAllBytes(), x.getRemoteAddress().getAddress().getHostAddress());
            Route route = routes.get(path);
            Object answer;
            if (route != null) {
                synchronized (store) { // one request at a time: the routes read and change the store's objects
                    answer = route.answer(r);
                }
            }
            else if (path.startsWith("/img/") && path.endsWith(".png")) answer = image(path.substring(5, path.length() - 4));
            else {
                send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer instanceof URI) {
                x.getResponseHeaders().set("Location", answer.toString());
                send(x, 302, "text/plain", new byte[0]);
            } else if (answer instanceof byte[]) send(x, 200, "image/png", (byte[]) answer);
            else if (answer instanceof String) send(x, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            else send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Map<String, Object> error = Map.of("retCode", 500, "retMessage", "服务器错误:" + e);
            send(x, 200, "application/json; charset=utf-8", JSON.toJSONString(error).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** An uploaded image under this key, or a plain PNG of one colour taken from the key. */
    private byte[] image(String key) throws IOException {
        byte[] stored = store.image(key);
        if (stored != null) return stored;
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = key.hashCode() * 0x9E3779B1 >>> 8;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
