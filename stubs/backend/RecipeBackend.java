/*
 * Replacement for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every endpoint the app calls (PostApiInterface) from its seed data (seed.json beside
 * this file) and from records it keeps in memory. SMS delivery, WeChat/QQ sign-in, billing and
 * the ad service are plain stand-ins inside it: a code "sent" by SMS is a log line, and an order
 * stays unpaid unless a test calls markOrderPaid.
 */
package backend;

import backend.RecipeApi.ApiError;
import backend.RecipeApi.Call;
import backend.RecipeApi.Page;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * 后端替代服务：启动、停止、HTTP 分发，以及测试用的查询与“支付成功”调用。
 */
public final class RecipeBackend {

    /** 占位图的颜色，按图片名选取，不同的图颜色不同 */
    private static final int[] PALETTE = {0xE57373, 0xF06292, 0xBA68C8, 0x7986CB, 0x4FC3F7,
            0x4DB6AC, 0x81C784, 0xFFB74D, 0xA1887F, 0x90A4AE};

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendData data;
    private final RecipeApi api;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new HashMap<>();

    private RecipeBackend(HttpServer server, ExecutorService executor, BackendData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        this.api = new RecipeApi(data);
    }

    /**
     * 读入种子数据并在 127.0.0.1 上启动；port 为 0 时用一个空闲端口
     */
    public static RecipeBackend start(int port) {
        try {
            BackendData data = BackendData.load();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "RecipeBackend");
                t.setDaemon(true);
                return t;
            });
            RecipeBackend backend = new RecipeBackend(server, executor, data);
            server.createContext("/", backend::handle);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** 基地址，如 http://127.0.0.1:12345/ ，交给应用的 recipe.api.baseUrl */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** 在 args[0] 给的端口（不给则空闲端口）上启动，打印基地址 */
    public static void main(String[] args) {
        RecipeBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    // ---------------- 测试用 ----------------

    /** 最近发给该号码、还没用掉的验证码；没有时为 null */
    public String lastVerifyCode(String mobile) {
        synchronized (data) {
            BackendData.VerifyCode code = data.codes.get(mobile);
            return code == null ? null : code.code;
        }
    }

    /** 把订单记为已支付（订单变为已支付的唯一途径），并延长下单用户的会员期 */
    public void markOrderPaid(String orderNo) {
        synchronized (data) {
            api.markPaid(orderNo);
        }
    }

    /** 最近创建的订单号；没有订单时为 null */
    public String lastOrderNo() {
        synchronized (data) {
            String last = null;
            for (String orderNo : data.orders.keySet()) {
                last = orderNo;
            }
            return last;
        }
    }

    /** 绑定该手机号的用户的收藏条数；没有这个用户时为 0 */
    public int collectCount(String mobile) {
        synchronized (data) {
            BackendData.User user = data.userByMobile(mobile);
            int count = 0;
            for (BackendData.Collect c : data.collects) {
                if (user != null && c.userId == user.id) {
                    count++;
                }
            }
            return count;
        }
    }

    /** 是否有绑定该手机号的用户 */
    public boolean userExists(String mobile) {
        synchronized (data) {
            return data.userByMobile(mobile) != null;
        }
    }

    /** 会话是否仍有效 */
    public boolean sessionLive(String sessionId) {
        synchronized (data) {
            return data.userOfSession(sessionId) != null;
        }
    }

    /** 收到的广告上报，每条为“接口 内容” */
    public List<String> adReports() {
        synchronized (data) {
            return new ArrayList<>(data.adReports);
        }
    }

    // ---------------- HTTP ----------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl() : "http://" + host + "/";
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/api/")) {
                answerApi(exchange, path.substring("/api/".length()), query, base);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", image(path.substring(5, path.length() - 4)));
            } else if (path.equals("/pay/page")) {
                payPage(exchange, query.get("orderNo"));
            } else if (path.equals("/download")) {
                BackendData.Version v = data.newestVersion;
                sendHtml(exchange, 200, "菜谱 " + v.version, "<h3>菜谱 " + v.version + "</h3><pre>" + v.desc + "</pre>");
            } else {
                sendHtml(exchange, 404, "404", "<p>Not found</p>");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** 回复 {"code":0,"message":"success","data":...,"pageInfo":...}；拒绝时 code 非 0 */
    private void answerApi(HttpExchange exchange, String path, Map<String, String> query, String base)
            throws IOException {
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        try {
            JsonElement json = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
            }
        } catch (JsonSyntaxException ignored) {
            // 不是 JSON 的请求体只作为原文记录（广告上报）
        }
        Map<String, String> headers = new HashMap<>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        Call call = new Call(params, headers, base, body);

        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        synchronized (data) {
            try {
                Object result = api.handle(path, call);
                reply.put("code", 0);
                reply.put("message", "success");
                if (result instanceof Page) {
                    reply.put("data", ((Page) result).items);
                    reply.put("pageInfo", ((Page) result).pageInfo);
                } else {
                    reply.put("data", result);
                }
            } catch (ApiError e) {
                reply.put("code", e.code);
                reply.put("message", e.getMessage());
                if (e.code == RecipeApi.NOT_FOUND) {
                    status = 404;
                }
            }
        }
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** 网页支付的替代页面：只显示订单，不能付款 */
    private void payPage(HttpExchange exchange, String orderNo) throws IOException {
        String html;
        synchronized (data) {
            BackendData.Order order = orderNo == null ? null : data.orders.get(orderNo);
            if (order == null) {
                html = null;
            } else {
                int cents = Integer.parseInt(order.product.discountPrice);
                html = "<h3>订单 " + order.orderNo + "</h3><p>" + order.product.name + "</p>"
                        + "<p>金额：￥" + String.format("%d.%02d", cents / 100, cents % 100) + "</p>"
                        + "<p>状态：" + (order.paid ? "已支付" : "待支付") + "</p>"
                        + "<p>这是支付服务的替代页面，不能在此付款。</p>";
            }
        }
        if (html == null) {
            sendHtml(exchange, 404, "订单不存在", "<p>订单不存在</p>");
        } else {
            sendHtml(exchange, 200, "收银台", html);
        }
    }

    /** 纯色占位 PNG（96×72），按名字选颜色，生成后缓存 */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            png = solidPng(96, 72, PALETTE[(name.hashCode() & 0x7fffffff) % PALETTE.length]);
            images.put(name, png);
        }
        return png;
    }

    static byte[] solidPng(int width, int height, int rgb) throws IOException {
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0; // 行过滤方式：无
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0}); // 8 位 RGB
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, content.length);
        out.write(typeBytes);
        out.write(content);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendHtml(HttpExchange exchange, int status, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        send(exchange, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
