// Stand-in for the app's backend: the HTTP API that ApiService calls, served on a free port of this
// machine. Its data starts from data.json beside it and changes with requests; every picture it
// names is img.png beside it, and uploaded head images.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class StubServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Set<String> retired = new HashSet<>();
    private final Map<String, Set<Integer>> collects = new HashMap<>();
    private final Map<String, Set<Integer>> praised = new HashMap<>();
    private final Map<String, Map<Integer, String>> history = new HashMap<>();
    private final Map<String, byte[]> heads = new HashMap<>();
    private int nextUserId = 1000;

    private StubServer(JsonObject data) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = data.toString().replace("{host}", url());
        this.data = JsonParser.parseString(text).getAsJsonObject();
        for (JsonElement user : this.data.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("token").getAsString(), user.getAsJsonObject());
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the data of data.json. */
    public static StubServer start() throws IOException {
        return start(defaultData());
    }

    public static StubServer start(JsonObject data) throws IOException {
        return new StubServer(data);
    }

    public static JsonObject defaultData() {
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("stub server at " + start().url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            // a retired token is refused everywhere but where a visitor token is asked for
            if (token != null && retired.contains(token) && !path.equals("/service/user/visitor")) {
                reply(exchange, 401, result(401, "登录已失效", null));
                return;
            }
            if (path.startsWith("/img/head/") && heads.containsKey(path.substring(10))) {
                send(exchange, 200, "image/jpeg", heads.get(path.substring(10)));
                return;
            }
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", StubServer.class.getResourceAsStream("img.png").readAllBytes());
                return;
            }
            // The body is 256 KiB of bytes that count 0 to 255 over and over, so it is not an
            // installable package despite its content type.
            if (path.startsWith("/download/")) {
                byte[] apk = new byte[256 * 1024];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = (byte) i;
                }
                send(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            JsonObject user = token == null ? null : users.get(token);
            reply(exchange, 200, route(exchange, path.substring(1), token, user));
        } catch (RuntimeException e) {
            reply(exchange, 500, result(500, String.valueOf(e), null));
        }
    }

    private JsonObject route(HttpExchange exchange, String path, String token, JsonObject user) throws IOException {
        switch (path) {
            case "service/system/info":
                return ok(data.get("platform"));
            case "service/system/version":
                return ok(data.get("version"));
            case "service/system/protocol": {
                JsonElement content = data.getAsJsonObject("protocols").get(query(exchange).get("protocolEnum"));
                if (content == null) {
                    return result(404, "协议不存在", null);
                }
                JsonObject protocol = new JsonObject();
                protocol.add("content", content);
                return ok(protocol);
            }
            case "service/video/type":
                return ok(data.get("types"));
            case "service/video/detail": {
                JsonObject body = body(exchange);
                int id = body.get("id").getAsInt();
                JsonObject drama = data.getAsJsonObject("dramas").getAsJsonObject(String.valueOf(id));
                if (drama == null) {
                    return result(404, "短剧不存在", null);
                }
                String key = user == null ? "" : user.get("id").getAsString();
                JsonObject detail = new JsonObject();
                detail.addProperty("id", id);
                detail.add("name", drama.get("name"));
                detail.add("typeId", drama.get("typeId"));
                detail.addProperty("isCollect", set(collects, key).contains(id) ? 1 : 0);
                detail.addProperty("currentEpisodeNum", history.computeIfAbsent(key, k -> new HashMap<>()).getOrDefault(id, ""));
                return ok(detail);
            }
            case "service/video/introduce": {
                JsonObject drama = data.getAsJsonObject("dramas").getAsJsonObject(body(exchange).get("id").getAsString());
                if (drama == null) {
                    return result(404, "短剧不存在", null);
                }
                JsonObject introduce = new JsonObject();
                introduce.add("cover", drama.get("cover"));
                return ok(introduce);
            }
            case "service/video/praiseTotal": {
                int episode = body(exchange).get("episodeId").getAsInt();
                JsonObject praise = new JsonObject();
                praise.addProperty("total", total(episode));
                praise.addProperty("isPraise", user != null && set(praised, user.get("id").getAsString()).contains(episode));
                return ok(praise);
            }
            case "service/task/config":
                return ok(data.get("taskConfig"));
            case "service/task/ids":
                return ok(data.get("taskIds"));
            case "service/search/hot":
                return ok(data.get("hotSearch"));
            case "service/user/visitor": {
                JsonObject visitor = new JsonObject();
                visitor.addProperty("id", nextUserId++);
                visitor.addProperty("nickName", "游客");
                visitor.addProperty("token", UUID.randomUUID().toString());
                users.put(visitor.get("token").getAsString(), visitor);
                return ok(visitor);
            }
            default:
                break;
        }
        if (!path.startsWith("service/user/")) {
            return result(404, "接口不存在", null);
        }
        if (user == null) {
            return result(403, "未获取用户信息", null);
        }
        String key = user.get("id").getAsString();
        switch (path) {
            case "service/user/info":
                return ok(user);
            case "service/user/watchTime":
                return ok(data.get("watchMinutes"));
            case "service/user/head": {
                heads.put(key, part(exchange, "file"));
                user.addProperty("headImg", url() + "img/head/" + key);
                return ok(user.get("headImg"));
            }
            case "service/user/praise": {
                JsonObject body = body(exchange);
                int episode = body.get("id").getAsInt();
                boolean changed = body.get("action").getAsInt() == 1 ? set(praised, key).add(episode) : set(praised, key).remove(episode);
                if (changed) {
                    data.getAsJsonObject("praiseTotals").addProperty(String.valueOf(episode),
                            total(episode) + (body.get("action").getAsInt() == 1 ? 1 : -1));
                }
                return result(200, "成功", null);
            }
            case "service/user/collect": {
                JsonObject body = body(exchange);
                int id = body.get("id").getAsInt();
                if (body.get("action").getAsInt() == 1) {
                    set(collects, key).add(id);
                } else {
                    set(collects, key).remove(id);
                }
                return result(200, "成功", null);
            }
            case "service/user/history": {
                JsonObject body = body(exchange);
                history.computeIfAbsent(key, k -> new HashMap<>()).put(body.get("id").getAsInt(), body.get("episode").getAsString());
                return result(200, "成功", null);
            }
            case "service/user/logout":
                users.remove(token);
                retired.add(token);
                return result(200, "注销成功", null);
            default:
                return result(404, "接口不存在", null);
        }
    }

    private int total(int episode) {
        JsonElement total = data.getAsJsonObject("praiseTotals").get(String.valueOf(episode));
        return total == null ? 0 : total.getAsInt();
    }

    private static Set<Integer> set(Map<String, Set<Integer>> sets, String user) {
        return sets.computeIfAbsent(user, k -> new HashSet<>());
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The bytes of the multipart part called name, or null when the request holds none. */
    private static byte[] part(HttpExchange exchange, String name) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String delimiter = "\r\n--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char, so the text keeps the body's bytes.
        String text = "\r\n" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"" + name + "\"")) {
                return part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static JsonObject ok(JsonElement data) {
        return result(200, "成功", data);
    }

    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        result.add("data", data == null ? null : data.deepCopy());
        return result;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
