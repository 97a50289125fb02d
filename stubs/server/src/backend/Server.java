// Stand-in for the app's backend server, which can't be had: a small HTTP server on this machine
// with its state in memory, seeded from stubs/server/seed.json. Answers use the envelope
// {"status": bool, "msg": string, "data": ...}; a refused request is HTTP 200 with status false.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Server {

    public static final int DEFAULT_PORT = 8765;
    static final String FILES = "stubs/server/files";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What a route answers: a JSON envelope, or raw bytes (an uploaded file). */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("/api/" + path.replaceAll("\\{[a-z_]+\\}", "([^/]+)"));
            this.handler = handler;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();
    private static HttpServer http;
    static State state;

    static void get(String path, Handler handler) {
        ROUTES.add(new Route("GET", path, handler));
    }

    static void post(String path, Handler handler) {
        ROUTES.add(new Route("POST", path, handler));
    }

    static {
        AccountRoutes.register();
        ProfileRoutes.register();
        ChatRoutes.register();
        HomeRoutes.register();
        MerchantRoutes.register();
        PublishRoutes.register();
        FriendRoutes.register();
        WalletRoutes.register();
        get("files/{name}", new Handler() {
            @Override
            public Object handle(Req req) throws IOException {
                byte[] stored = state.files.get(req.path(0));
                // the seed's pictures and files ship in stubs/server/files/
                java.io.File seedFile = new java.io.File(FILES, req.path(0));
                return stored == null && seedFile.isFile() ? java.nio.file.Files.readAllBytes(seedFile.toPath()) : stored;
            }
        });

    }

    public static synchronized void start(int port) throws IOException {
        if (http != null) {
            return;
        }
        reset();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        System.out.println("backend stand-in listening on http://localhost:" + port + "/api/");
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Back to the seeded state. */
    public static synchronized void reset() {
        state = State.seeded();
    }

    public static State state() {
        return state;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer = null;
        int code = 404;
        try {
            for (Route route : ROUTES) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Req req = new Req(exchange, m);
                    synchronized (Server.class) {
                        answer = route.handler.handle(req);
                    }
                    code = answer == null ? 404 : 200;
                    break;
                }
            }
        } catch (Req.Refused e) {
            code = 200;
            answer = fail(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = null;
        }
        byte[] body;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            body = (answer == null ? "" : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    // envelopes

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("msg", "");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("msg", "");
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("msg", msg);
        return o;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
