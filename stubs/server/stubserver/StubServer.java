// Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) answering the app's POST paths from in-memory state seeded from
// seed.json, and serving the images (img/ and uploads) and manual pages its replies name.
// Run alone: java -cp <classes>:<fastjson jar> stubserver.StubServer [port]
package stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final String SESSION_COOKIE = "SID";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final File imgDir;

    private StubServer(HttpServer http, ExecutorService pool, Store store, File imgDir) {
        this.http = http;
        this.pool = pool;
        this.store = store;
        this.imgDir = imgDir;
    }

    /** Loads seed.json from the directory in system property stub.dir (default "stubs/server") and listens. */
    public static StubServer start(int port) throws IOException {
        File dir = new File(System.getProperty("stub.dir", "stubs/server"));
        byte[] seed = Files.readAllBytes(new File(dir, "seed.json").toPath());
        Store store = new Store(JSON.parseObject(new String(seed, Forms.UTF8)), now());
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        final StubServer server = new StubServer(http, pool, store, new File(dir, "img"));
        store.setBase("http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                server.handle(ex);
            }
        });
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** Stops at once and frees the port. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The port it listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code sent to that phone (the SMS gateway's outbox), or null. */
    public String sentCode(String phone) {
        return store.sentCode(phone);
    }

    /** The order object exactly as /order/index gives it, or null for an unknown number. */
    public String orderJson(String onumber) {
        return store.orderJson(onumber);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/") && (method.equals("GET") || method.equals("HEAD"))) {
                serveImage(ex, path.substring(5), method.equals("HEAD"));
            } else if (path.startsWith("/manual/") && method.equals("GET")) {
                Matcher m = Pattern.compile("/manual/(\\d+)\\.html").matcher(path);
                String page = m.matches() ? store.manualPage(Integer.parseInt(m.group(1))) : null;
                if (page == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(Forms.UTF8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(Forms.UTF8));
                }
            } else if (method.equals("POST")) {
                Forms form = Forms.parse(ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
                Store.Reply reply;
                String body;
                synchronized (store) {
                    reply = store.call(path, form, sessionOf(ex), now());
                    body = reply.json();
                }
                if (reply.newSession != null) {
                    ex.getResponseHeaders().add("Set-Cookie",
                            SESSION_COOKIE + "=" + reply.newSession + "; Path=/; HttpOnly");
                }
                System.out.println("[stubserver] POST " + path + " -> " + reply.code + " " + reply.msg);
                send(ex, reply.httpStatus, "application/json; charset=utf-8", body.getBytes(Forms.UTF8));
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(Forms.UTF8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", "server error".getBytes(Forms.UTF8));
            } catch (IOException ignored) {
                // the reply had already started
            }
        } finally {
            ex.close();
        }
    }

    private void serveImage(HttpExchange ex, String name, boolean head) throws IOException {
        byte[] data = null;
        if (name.matches("[A-Za-z0-9_][A-Za-z0-9_.-]*")) {
            data = store.upload(name);
            if (data == null) {
                File f = new File(imgDir, name);
                if (f.isFile()) {
                    data = Files.readAllBytes(f.toPath());
                }
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(Forms.UTF8));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        if (head) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, type, data);
        }
    }

    private static String sessionOf(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String header : cookies) {
            for (String c : header.split(";")) {
                String t = c.trim();
                if (t.startsWith(SESSION_COOKIE + "=")) {
                    return t.substring(SESSION_COOKIE.length() + 1);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Port from args[0], else from api_base_url in src/main/res/values/strings.xml, else 18765. */
    public static void main(String[] args) throws IOException {
        int port = 18765;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            File strings = new File("src/main/res/values/strings.xml");
            if (strings.isFile()) {
                String xml = new String(Files.readAllBytes(strings.toPath()), Forms.UTF8);
                Matcher m = Pattern.compile("name=\"api_base_url\"[^>]*>\\s*https?://[^:<]+:(\\d+)").matcher(xml);
                if (m.find()) {
                    port = Integer.parseInt(m.group(1));
                }
            }
        }
        StubServer server = start(port);
        System.out.println("[stubserver] listening on http://127.0.0.1:" + server.port());
        // the HTTP threads are daemons: keep the process alive until it is killed
        while (true) {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
