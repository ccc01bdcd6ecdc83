// Stand-in for the laundry service's backend (the real one can't be had): server, routing, envelope, sessions, data.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A small working replacement of the laundry service's backend, listening on 127.0.0.1 only.
 * It answers every ApiStores endpoint (except WeChat's own hosts) from in-memory state seeded by
 * one data file, stubs/server/data.json (or the system property standin.data).
 *
 * <ul>
 * <li>Envelope (what retrofit/MyHttpResponseDeserializer reads): {httpCode, msg, data, timestamp},
 * plus current/size/total/pages for paged lists. Business errors are answered with HTTP 200 and
 * httpCode 409 (wrong input, Chinese message), 401 (member endpoint without a session cookie), 304
 * (a session cookie this server does not know, e.g. after logout), 403 (disabled member) or 600
 * (internal error). Raw endpoints (no envelope in ApiStores) answer the bare body, and their
 * errors as the HTTP status.</li>
 * <li>Session: POST /front/login (and the WeChat logins) set the cookie SESSION; /logout ends it.</li>
 * <li>SMS gateway stand-in: every SMS code is printed on the console ("[standin SMS] ...") and
 * read by tests with {@link #lastSmsCode(String)}.</li>
 * <li>Picture code: its image is served by the service's own host, which can't be served here, so
 * POST /front/sys_msg/login/app accepts any non-empty picture code, and the member-side code
 * requests (bind_phone, identity_auth) do not check it (the app's withdraw flow sends none).</li>
 * <li>Storage stand-in (for OSS): POST /ali/front/key/code answers an OssBean whose endpoint is
 * this server's /oss; PUT or POST of the bytes to {endpoint}/{bucketName}/{objectKey} keeps them,
 * GET of the same URL serves them back. /img/{name}.png serves a generated picture (seed images).</li>
 * <li>The shop's and WeChat's part (never called by the app): test API below, and the admin routes
 * GET /standin/sms?phone=, POST /standin/order/status?id=&amp;status=, POST /standin/trade/paid?id=.</li>
 * </ul>
 */
public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PUBLIC = 0, MEMBER = 1, RAW = 2;

    interface Handler {
        Object handle(Req r);
    }

    /** A business error, answered with this code in the envelope. */
    static final class Biz extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Biz(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Biz err(String msg) {
        return new Biz(409, msg);
    }

    /** One page of a list: the envelope carries current/size/total/pages beside the rows. */
    static final class Page {
        final List<JsonObject> rows;
        final int current, size, total;

        Page(List<JsonObject> rows, int current, int size, int total) {
            this.rows = rows;
            this.current = current;
            this.size = size;
            this.total = total;
        }
    }

    /** A body sent as is, for the endpoints ApiStores reads without the envelope. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }

        static Raw text(String s) {
            return new Raw("text/plain;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }

        static Raw json(JsonElement e) {
            return new Raw("application/json;charset=UTF-8", GSON.toJson(out(e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its parameters (query and form), path variables, session and member. */
    static final class Req {
        String method, path, sessionId;
        byte[] body;
        JsonObject session, member;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> vars = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();

        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            List<String> v = params.get(k);
            return v == null ? new ArrayList<String>() : v;
        }

        String need(String k, String msg) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw err(msg);
            return v;
        }

        Long optNum(String k) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) return null;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw err("参数格式错误：" + k);
            }
        }

        long num(String k, String msg) {
            Long v = optNum(k);
            if (v == null) throw err(msg);
            return v;
        }

        int intp(String k, int def) {
            Long v = optNum(k);
            return v == null ? def : v.intValue();
        }

        String var(String k) {
            return vars.get(k);
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final int flags;
        final Handler h;

        Route(String method, String path, int flags, Handler h) {
            this.method = method;
            this.parts = path.substring(1).split("/");
            this.flags = flags;
            this.h = h;
        }

        boolean match(String method, String[] p, Map<String, String> vars) {
            if (!this.method.equals(method)) return false;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) {
                    vars.put("**", String.join("/", java.util.Arrays.copyOfRange(p, i, p.length)));
                    return i < p.length;
                }
                if (i >= p.length) return false;
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), p[i]);
                else if (!parts[i].equals(p[i])) return false;
            }
            return parts.length == p.length;
        }
    }

    // ---------------------------------------------------------------- state (all in memory)
    final JsonObject data;
    final String base;
    final List<JsonObject> members = new ArrayList<>(), addresses = new ArrayList<>(), orders = new ArrayList<>(),
            trades = new ArrayList<>(), coupons = new ArrayList<>(), rewards = new ArrayList<>(),
            evaluations = new ArrayList<>(), records = new ArrayList<>(), checks = new ArrayList<>(),
            washSteps = new ArrayList<>();
    final Map<String, JsonObject> sessions = new HashMap<>(), tickets = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Long> lastSent = new HashMap<>();
    final Map<Long, List<Long>> baskets = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Long, Runnable> onPaid = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private final boolean verbose = Boolean.getBoolean("standin.verbose");

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String file = System.getProperty("standin.data", "stubs/server/data.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("\"/img/", "\"" + base + "/img/")).getAsJsonObject();
        Catalogue.register(this);
        Accounts.register(this);
        Orders.register(this);
        Accounts.seedMembers(this);
        server.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
    }

    // ---------------------------------------------------------------- start, stop, main

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port; see {@link #port()}). */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            // Started from a daemon thread, so the server's own thread is a daemon too and an
            // in-process stand-in never keeps the JVM alive (main() waits on its own).
            Thread starter = new Thread(b.server::start, "standin-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return b;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("backend stand-in start interrupted", e);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start: " + e, e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", 18080);
        Backend b = start(port);
        System.out.println("[standin] backend stand-in listening on " + b.base + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test API (the shop's and WeChat's part)

    /** The last SMS code sent to this phone (the SMS gateway's stand-in), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The live member with this phone (changes to it are seen by the app), or null. */
    public synchronized JsonObject member(String phone) {
        return find(members, "phone", phone);
    }

    /** The live seed data (catalogue, config, cards, ...); e.g. data().getAsJsonObject("config"). */
    public synchronized JsonObject data() {
        return data;
    }

    /** The member's orders, newest first (live objects). */
    public synchronized List<JsonObject> orders(String phone) {
        JsonObject m = member(phone);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders) if (m != null && l(o, "memberId") == l(m, "id")) list.add(0, o);
        return list;
    }

    /** The member's trade orders (recharges, payments, refunds, reward moves), newest first (live objects). */
    public synchronized List<JsonObject> trades(String phone) {
        JsonObject m = member(phone);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : trades) if (m != null && l(t, "memberId") == l(m, "id")) list.add(0, t);
        return list;
    }

    /** The shop moves an order to a status (adds the record, check results and wash steps it implies). */
    public synchronized void setOrderStatus(long orderId, int status) {
        Orders.setStatus(this, Orders.order(this, orderId), status);
    }

    /** WeChat reports the trade order paid (what WXPayEntryActivity's success stands for). */
    public synchronized void markTradePaid(String tradeOrderId) {
        JsonObject t = find(trades, "id", Long.parseLong(tradeOrderId));
        if (t == null) throw new IllegalArgumentException("no trade order " + tradeOrderId);
        Accounts.wechatPaid(this, t);
    }

    /** An order of the older flow that the shop has picked up and checked (status 3, to confirm and pay). */
    public synchronized long placeCheckedOrder(String phone, long... clothesIds) {
        return Orders.placeChecked(this, member(phone), clothesIds);
    }

    /** The shop swaps one garment of an order for another: a dearer one asks a top-up, a cheaper one refunds. */
    public synchronized void changeClothes(long orderId, long orderDetailId, long newClothesId) {
        Orders.changeClothes(this, Orders.order(this, orderId), orderDetailId, newClothesId);
    }

    /** The shop adds an inspection photo and remark to one garment of an order. */
    public synchronized void addCheckResult(long orderDetailId, String imageUrl, String result) {
        checks.add(obj("id", id(), "orderDetailId", orderDetailId, "imageUrl", imageUrl, "result", result, "createTime", now()));
    }

    /** Gives reward gold (type 1/2/4 earned) to a member: withdrawable and total reward grow. */
    public synchronized void giveReward(String phone, int type, long amount) {
        Accounts.reward(this, member(phone), type, amount);
    }

    /** Gives a coupon of a template to a member; a negative validDays gives an expired one. */
    public synchronized long giveCoupon(String phone, long templateId, int validDays) {
        return l(Orders.grantCoupon(this, member(phone), templateId, validDays), "id");
    }

    /** Moves an order's creation time back, e.g. past the 30-minute pay window. */
    public synchronized void ageOrder(long orderId, int minutes) {
        JsonObject o = Orders.order(this, orderId);
        o.addProperty("createTime", time(millis(s(o, "createTime")) - minutes * 60000L));
    }

    // ---------------------------------------------------------------- routing

    void route(String method, String path, int flags, Handler h) {
        routes.add(new Route(method, path, flags, h));
    }

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        Route rt = null;
        int code = 200;
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            r.body = readAll(ex);
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded"))
                parseQuery(new String(r.body, StandardCharsets.UTF_8), r.params);
            r.sessionId = cookie(ex, "SESSION");
            String[] parts = r.path.length() > 1 ? r.path.substring(1).split("/") : new String[]{""};
            for (Route x : routes) {
                r.vars.clear();
                if (x.match(r.method, parts, r.vars)) {
                    rt = x;
                    break;
                }
            }
            if (rt == null) {
                code = 404;
                send(ex, 404, Raw.text("没有这个接口: " + r.method + " " + r.path), r);
                return;
            }
            Object result;
            synchronized (this) {
                r.session = r.sessionId == null ? null : sessions.get(r.sessionId);
                if (r.session != null) r.member = find(members, "id", l(r.session, "memberId"));
                if ((rt.flags & MEMBER) != 0) {
                    if (r.sessionId == null) throw new Biz(401, "请先登录");
                    if (r.member == null) throw new Biz(304, "登录已失效，请重新登录");
                    if (r.member.has("_disabled")) throw new Biz(403, "账号已被禁用");
                }
                result = rt.h.handle(r);
            }
            if (result instanceof Raw) send(ex, 200, (Raw) result, r);
            else send(ex, 200, Raw.json(envelope(200, "成功", result)), r);
        } catch (Biz b) {
            code = b.code;
            if (rt != null && (rt.flags & RAW) != 0) send(ex, b.code, Raw.text(b.getMessage()), r);
            else send(ex, 200, Raw.json(envelope(b.code, b.getMessage(), null)), r);
        } catch (RuntimeException e) {
            code = 600;
            e.printStackTrace();
            send(ex, 200, Raw.json(envelope(600, "服务内部异常", null)), r);
        } finally {
            if (verbose) System.out.println("[standin] " + r.method + " " + r.path + " " + r.params + " -> " + code);
        }
    }

    private static JsonObject envelope(int code, String msg, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("httpCode", code);
        env.addProperty("msg", msg);
        if (data instanceof Page) {
            Page p = (Page) data;
            env.add("data", json(p.rows));
            env.addProperty("current", p.current);
            env.addProperty("size", p.size);
            env.addProperty("total", p.total);
            env.addProperty("pages", p.size == 0 ? 0 : (p.total + p.size - 1) / p.size);
        } else if (data != null) {
            env.add("data", json(data));
        }
        env.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return env;
    }

    private static void send(HttpExchange ex, int status, Raw raw, Req r) throws IOException {
        for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.body);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) bo.write(buf, 0, n);
        return bo.toByteArray();
    }

    private static void parseQuery(String q, Map<String, List<String>> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = decode(eq < 0 ? kv : kv.substring(0, eq));
            String v = eq < 0 ? "" : decode(kv.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers)
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        return null;
    }

    // ---------------------------------------------------------------- sessions

    void login(Req r, JsonObject member) {
        if (r.sessionId != null) sessions.remove(r.sessionId);
        String token = hex(16);
        sessions.put(token, obj("memberId", l(member, "id"), "createTime", now()));
        r.sessionId = token;
        r.session = sessions.get(token);
        r.member = member;
        r.setCookies.add("SESSION=" + token + "; Path=/; HttpOnly");
    }

    void logout(Req r) {
        if (r.sessionId != null) sessions.remove(r.sessionId);
        r.setCookies.add("SESSION=; Path=/; Max-Age=0; HttpOnly");
    }

    // ---------------------------------------------------------------- JSON and list helpers

    /** Converts a result to JSON; keys starting with "_" are this server's own and are left out. */
    static JsonElement json(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return out((JsonElement) o);
        if (o instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) o) a.add(json(x));
            return a;
        }
        if (o instanceof Map) {
            JsonObject m = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.add(String.valueOf(e.getKey()), json(e.getValue()));
            return m;
        }
        return GSON.toJsonTree(o);
    }

    static JsonElement out(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject c = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                if (!x.getKey().startsWith("_")) c.add(x.getKey(), out(x.getValue()));
            return c;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(out(x));
            return a;
        }
        return e;
    }

    /** Builds an object from key/value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) o.remove(k);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JsonObject find(List<JsonObject> list, String k, Object v) {
        for (JsonObject o : list) {
            JsonElement e = o.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (v instanceof Number ? e.getAsLong() == ((Number) v).longValue() : e.getAsString().equals(String.valueOf(v)))
                return o;
        }
        return null;
    }

    static List<JsonObject> where(Iterable<?> list, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (Object o : list) {
            JsonObject j = o instanceof JsonObject ? (JsonObject) o : ((JsonElement) o).getAsJsonObject();
            if (p.test(j)) r.add(j);
        }
        return r;
    }

    static List<JsonObject> list(JsonArray a) {
        return where(a, x -> true);
    }

    /** The member's own rows of a list, newest first. */
    static List<JsonObject> mine(List<JsonObject> list, JsonObject member) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list) if (l(o, "memberId") == l(member, "id")) r.add(0, o);
        return r;
    }

    /** The page asked for by the request's page/rows (page below 1 counts as 1). */
    static Page page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.intp("page", 1));
        int rows = Math.max(1, r.intp("rows", 10));
        long from = (long) (page - 1) * rows;
        List<JsonObject> slice = from >= all.size() ? new ArrayList<JsonObject>()
                : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + rows)));
        return new Page(slice, page, rows, all.size());
    }

    JsonObject config() {
        return data.getAsJsonObject("config");
    }

    long id() {
        return ++seq;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- time

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- pictures for the seed's image URLs

    /** A small PNG of one colour, picked from the name, so the seed's image URLs load. */
    static byte[] png(String name) {
        int w = 96, h = 96, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xff);
                    raw.write(rgb >> 8 & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        png.write(new byte[]{(byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length});
        png.write(t);
        png.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
