// Stands in for the company's backend (and the OSS object store): an in-memory HTTP server on this machine.
package im.lepu.stardecor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every call of the app's Retrofit services under "<service>/<method>" in the envelope
 * {"returnValue":0,"errMsg":"","data":...} (failure: returnValue 1 and a message). Accounts and each
 * user's records live in memory; the company's content comes from stubs/server/data.json, its
 * pictures from stubs/server/images/ (served at /images/). Uploaded objects are kept under
 * /oss/{bucket}/{key}. Pictures are answered as absolute URLs built from the request's Host header.
 */
public class StandInServer {

    static final String PICTURE_BUCKET = "stardecor-picture";

    /** A failure answered in the envelope with returnValue 1. */
    static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    interface Handler {
        Object handle(Call c) throws Fail;
    }

    private static class User {
        String id, phone, password, company, headKey;
    }

    /** One user's records with one company. */
    private static class Store {
        final List<JsonObject> notes = new ArrayList<>(), tallies = new ArrayList<>(), workers = new ArrayList<>(),
                csa = new ArrayList<>(), afterSales = new ArrayList<>(), bills = new ArrayList<>(),
                warrantyImages = new ArrayList<>();
        /** Pictures and panorama link by sketch type (0 renderings, 1 drawings). */
        final Map<Integer, List<JsonObject>> sketches = new HashMap<>();
        final Map<Integer, JsonObject> panoramas = new HashMap<>();
        JsonObject warranty;

        Store() {
            sketches.put(0, new ArrayList<>());
            sketches.put(1, new ArrayList<>());
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Path dataDir;
    private final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Store> stores = new HashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private long nextId = 1;
    private HttpServer server;
    private ExecutorService executor;
    boolean verbose;

    public static void main(String[] args) throws IOException {
        // args[0], else -Dstardecor.server.port, else 8089 (the port of the app's server_address)
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stardecor.server.port", "8089"));
        StandInServer s = new StandInServer(args.length > 1 ? Paths.get(args[1]) : findDataDir());
        s.verbose = true;
        s.start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.getPort() + "/ (content from " + s.dataDir
                + "); verification codes are printed here.");
    }

    public StandInServer() {
        this(findDataDir());
    }

    public StandInServer(Path dataDir) {
        this.dataDir = dataDir;
        try {
            data = new JsonParser().parse(new String(Files.readAllBytes(dataDir.resolve("data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataDir.resolve("data.json"), e);
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            addUser(str(u, "mobilePhone"), str(u, "password"), data.get("companyCode").getAsString());
        }
        routes();
    }

    /** stubs/server/ of the repository, looked up from the working directory upwards. */
    static Path findDataDir() {
        String dir = System.getProperty("stardecor.server.data");
        if (dir != null) return Paths.get(dir);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs").resolve("server");
            if (Files.isRegularFile(candidate.resolve("data.json"))) return candidate;
        }
        throw new IllegalStateException("stubs/server/data.json not found above " + Paths.get("").toAbsolutePath());
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** The last verification code sent to this phone (null if none is pending). */
    public String getLastCode(String phone) {
        return codes.get(phone);
    }

    /** The bookings (commitOrder) received so far. */
    public synchronized List<JsonObject> getBookings() {
        return new ArrayList<>(bookings);
    }

    /** The feedback received so far. */
    public synchronized List<JsonObject> getFeedback() {
        return new ArrayList<>(feedback);
    }

    /** The after-sale requests a user sent with a company. */
    public synchronized List<JsonObject> getAfterSales(String userId, String companyCode) {
        Store s = stores.get(userId + "|" + companyCode);
        return s == null ? Collections.<JsonObject>emptyList() : new ArrayList<>(s.afterSales);
    }

    /** Tests: an after-sales contact stored for a user as the company's back office would (tel may be empty). */
    public synchronized void addContact(String userId, String companyCode, String name, String tel, String address) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", nextId++);
        o.addProperty("name", name);
        o.addProperty("tel", tel);
        o.addProperty("address", address);
        stores.computeIfAbsent(userId + "|" + companyCode, k -> newStore()).csa.add(0, o);
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: its parameters (query and JSON body) and the base of absolute URLs. */
    class Call {
        final JsonObject args = new JsonObject();
        String base;

        String s(String name) {
            JsonElement e = args.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String name, String message) throws Fail {
            String v = s(name);
            if (v == null || v.trim().isEmpty()) throw new Fail(message);
            return v.trim();
        }

        long n(String name) throws Fail {
            String v = s(name);
            if (v == null || v.isEmpty()) return 0;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        double d(String name) throws Fail {
            try {
                return Double.parseDouble(need(name, "缺少参数: " + name));
            } catch (NumberFormatException e) {
                throw new Fail("参数错误: " + name);
            }
        }

        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = args.get(name);
            if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
            return out;
        }

        void company() throws Fail {
            String code = s("companyCode");
            if (!data.get("companyCode").getAsString().equals(code)) throw new Fail("未知的公司: " + code);
        }

        User user() throws Fail {
            User u = usersById.get(s("userId"));
            if (u == null) throw new Fail("用户不存在，请重新登录");
            return u;
        }

        Store store() throws Fail {
            company();
            User u = user();
            return stores.computeIfAbsent(u.id + "|" + s("companyCode"), k -> newStore());
        }

        /** Company content from data.json, with its "/images/..." paths made absolute. */
        JsonElement content(String name) throws Fail {
            company();
            return abs(data.get(name));
        }

        JsonElement abs(JsonElement e) {
            if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
            if (e.isJsonArray()) {
                JsonArray a = new JsonArray();
                for (JsonElement x : e.getAsJsonArray()) a.add(abs(x));
                return a;
            }
            if (e.isJsonObject()) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), abs(x.getValue()));
                return o;
            }
            String v = e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
            return v != null && v.startsWith("/images/") ? new JsonPrimitive(base + v) : e;
        }

        /** The URL of an uploaded picture, from the object key the app sent. */
        String picture(String key) {
            if (key == null || key.startsWith("http://") || key.startsWith("https://")) return key;
            return base + "/oss/" + PICTURE_BUCKET + "/" + key;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/oss/")) {
                oss(ex, method, decode(path.substring("/oss/".length())));
            } else if (path.startsWith("/images/") && "GET".equals(method)) {
                String name = decode(path.substring("/images/".length()));
                Path file = dataDir.resolve("images").resolve(name);
                if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                }
            } else {
                api(ex, path.substring(1));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route) throws IOException {
        Handler handler = routes.get(route);
        Call c = new Call();
        String host = ex.getRequestHeaders().getFirst("Host");
        c.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) c.args.addProperty(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            if (body.length > 0) {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) c.args.add(e.getKey(), e.getValue());
                }
            }
            if (handler == null) {
                status = 404;
                throw new Fail("没有这个接口: " + route);
            }
            JsonElement result;
            synchronized (this) {
                result = gson.toJsonTree(handler.handle(c)).deepCopy();
            }
            answer.addProperty("returnValue", 0);
            answer.addProperty("errMsg", "");
            answer.add("data", result);
        } catch (Fail f) {
            answer.addProperty("returnValue", 1);
            answer.addProperty("errMsg", f.getMessage());
            answer.add("data", JsonNull.INSTANCE);
        } catch (com.google.gson.JsonParseException e) {
            answer.addProperty("returnValue", 1);
            answer.addProperty("errMsg", "请求格式错误");
            answer.add("data", JsonNull.INSTANCE);
        }
        if (verbose) {
            System.out.println(ex.getRequestMethod() + " /" + route + " " + c.args + " -> "
                    + answer.get("returnValue") + " " + answer.get("errMsg").getAsString());
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The object store: PUT stores the bytes (answering an ETag), GET serves them. */
    private void oss(HttpExchange ex, String method, String name) throws IOException {
        // No signature or Authorization header is checked on any request here, unlike OSS, where a
        // private bucket refuses requests that are not signed.
        if (name.indexOf('/') <= 0 || name.endsWith("/")) {
            send(ex, 400, "text/plain", "bucket and key needed".getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(method)) {
            byte[] bytes = readAll(ex.getRequestBody());
            // Only the bytes are kept. The Content-Type and other headers sent with the PUT are
            // dropped, unlike OSS, which stores them with the object and answers them again on
            // GET.
            objects.put(name, bytes);
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            if (verbose) System.out.println("PUT /oss/" + name + " (" + bytes.length + " bytes)");
            send(ex, 200, "text/plain", new byte[0]);
        } else if ("GET".equals(method)) {
            byte[] bytes = objects.get(name);
            if (bytes == null) {
                send(ex, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
            } else {
                // The type answered is guessed from the object's first bytes (image/png,
                // image/jpeg, or else application/octet-stream). OSS instead answers the type that
                // was stored when the object was uploaded.
                boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
                boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
                send(ex, 200, png ? "image/png" : jpeg ? "image/jpeg" : "application/octet-stream", bytes);
            }
        } else {
            // Only PUT and GET are served. Other methods that OSS supports on objects, such as
            // HEAD or DELETE, get 405 here.
            send(ex, 405, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonElement o, String name) {
        JsonElement e = o.getAsJsonObject().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private User addUser(String phone, String password, String company) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.phone = phone;
        u.password = password;
        u.company = company;
        usersByPhone.put(phone, u);
        usersById.put(u.id, u);
        return u;
    }

    private JsonObject userJson(Call c, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("mobilePhone", u.phone);
        o.addProperty("headPicture", c.picture(u.headKey));
        o.addProperty("companyCode", u.company);
        return o;
    }

    /** A new user's records: the company's default contacts and workers. */
    private Store newStore() {
        Store s = new Store();
        s.warranty = data.getAsJsonObject("warranty").deepCopy();
        for (JsonElement w : data.getAsJsonArray("otherWorkers")) {
            JsonObject worker = w.getAsJsonObject().deepCopy();
            worker.addProperty("id", String.valueOf(nextId++));
            s.workers.add(worker);
        }
        return s;
    }

    private static JsonObject find(List<JsonObject> list, String field, long id, String what) throws Fail {
        for (JsonObject o : list) if (o.get(field).getAsLong() == id) return o;
        throw new Fail(what + "不存在");
    }

    private static void remove(List<JsonObject> list, String field, long id, String what) throws Fail {
        list.remove(find(list, field, id, what));
    }

    /** Stores the uploaded keys as pictures (newest first) and answers the added ones. */
    private JsonArray addPictures(Call c, List<JsonObject> pictures) {
        List<JsonObject> added = new ArrayList<>();
        for (String key : c.list("images")) {
            JsonObject p = new JsonObject();
            p.addProperty("id", nextId++);
            p.addProperty("key", key);
            added.add(p);
        }
        pictures.addAll(0, added);
        return pictures(c, added);
    }

    /** Pictures as ImageBeans {id, url}. */
    private JsonArray pictures(Call c, List<JsonObject> pictures) {
        JsonArray a = new JsonArray();
        for (JsonObject p : pictures) {
            JsonObject bean = new JsonObject();
            bean.addProperty("id", p.get("id").getAsLong());
            bean.addProperty("url", c.picture(p.get("key").getAsString()));
            a.add(bean);
        }
        return a;
    }

    /** One page (page counts from 1) of a list; past the end an empty list, or the end marker. */
    private static JsonArray page(Call c, JsonArray all, boolean endMarker) throws Fail {
        long page = c.n("page"), size = c.n("size");
        if (page < 1 || size < 1) throw new Fail("页码错误");
        JsonArray out = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get((int) i));
        if (out.size() == 0 && endMarker) out.add(new JsonObject());
        return out;
    }

    /** A design show as an entry of a "possible" list. */
    private JsonObject possible(Call c, JsonObject show) {
        JsonObject p = new JsonObject();
        p.add("id", show.get("id"));
        p.add("name", show.get("name"));
        p.add("visit", show.get("visit"));
        p.add("cover", show.get("image"));
        p.add("headPicture", c.abs(data.getAsJsonArray("designers").get(show.get("designer").getAsInt())
                .getAsJsonObject().get("headPicture")));
        return p;
    }

    private static void checkPhone(String phone) throws Fail {
        if (phone == null || !phone.matches("\\d{11}")) throw new Fail("请输入11位手机号");
    }

    private void on(String route, Handler h) {
        routes.put(route, h);
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // accounts
        on("user/sendVerificationCode", c -> {
            c.company();
            String phone = c.s("mobilePhone");
            checkPhone(phone);
            if ("0".equals(c.s("type")) && usersByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            System.out.println("[stand-in server] verification code for " + phone + ": " + code);
            return null;
        });
        on("user/register", c -> {
            c.company();
            String phone = c.s("mobilePhone");
            checkPhone(phone);
            if (usersByPhone.containsKey(phone)) throw new Fail("该手机号已注册");
            String code = codes.get(phone);
            if (code == null || !code.equals(c.s("code"))) throw new Fail("验证码错误");
            String password = c.need("password", "请输入密码");
            if (password.length() < 6 || password.length() > 14) throw new Fail("密码长度在6-14位");
            codes.remove(phone);
            return userJson(c, addUser(phone, password, c.s("companyCode")));
        });
        on("user/login", c -> {
            c.company();
            User u = usersByPhone.get(c.s("mobilePhone"));
            if (u == null) throw new Fail("该手机号未注册");
            if (!u.password.equals(c.s("password"))) throw new Fail("密码错误");
            return userJson(c, u);
        });
        on("user/modifyPassword", c -> {
            c.company();
            User u = c.user();
            if (!u.password.equals(c.s("oldPassword"))) throw new Fail("原密码错误");
            String password = c.need("newPassword", "请输入新密码");
            if (password.length() < 6 || password.length() > 14) throw new Fail("密码长度在6-14位");
            u.password = password;
            return null;
        });
        on("user/modifyUser", c -> {
            c.company();
            User u = c.user();
            u.headKey = c.need("headPicture", "缺少头像");
            return userJson(c, u);
        });
        on("user/feedBack", c -> {
            c.company();
            if (c.s("userId") != null) c.user();
            JsonObject f = c.args.deepCopy();
            c.need("content", "请输入反馈内容");
            f.addProperty("time", System.currentTimeMillis());
            feedback.add(f);
            return null;
        });

        // company content
        on("system/getIndex", c -> c.content("index"));
        on("system/getCompanyInfo", c -> c.content("company"));
        on("system/getHouseInfo", c -> {
            for (JsonElement h : c.content("houses").getAsJsonArray()) {
                if (h.getAsJsonObject().get("id").getAsLong() == c.n("projectId")) return h;
            }
            throw new Fail("房屋不存在");
        });
        on("system/getNearSite", c -> {
            double lat = c.d("latitude"), lng = c.d("longitude");
            JsonArray near = new JsonArray();
            for (JsonElement site : c.content("nearSites").getAsJsonArray()) {
                JsonObject s = site.getAsJsonObject();
                double dLat = s.get("latitude").getAsDouble() - lat, dLng = s.get("longitude").getAsDouble() - lng;
                // within about 50 km
                if (dLat * dLat + dLng * dLng <= 0.45 * 0.45) near.add(s);
            }
            return near;
        });
        on("decoration/getMaterialsList", c -> {
            // floor 1: main materials; any other (2): auxiliary materials
            int main = c.n("floor") == 1 ? 1 : 0;
            JsonArray out = new JsonArray();
            for (JsonElement m : c.content("materials").getAsJsonArray()) {
                if (m.getAsJsonObject().get("isMainMaterial").getAsInt() == main) out.add(m);
            }
            return out;
        });
        on("decoration/moreScheme", c -> c.content("schemes"));
        on("decoration/getDecoration", c -> c.content("decoration"));
        on("designShow/getFullViewList", c -> page(c, c.content("fullViews").getAsJsonArray(), false));
        on("designShow/getEffectList", c -> page(c, c.content("effects").getAsJsonArray(), false));
        on("designShow/getPossible", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement show : c.content("fullViews").getAsJsonArray()) all.add(possible(c, show.getAsJsonObject()));
            return page(c, all, true);
        });
        on("designShow/getDesignInfo", c -> {
            JsonArray shows = c.content("fullViews").getAsJsonArray();
            JsonObject show = null;
            JsonArray others = new JsonArray();
            for (JsonElement e : shows) {
                if (e.getAsJsonObject().get("id").getAsLong() == c.n("id")) show = e.getAsJsonObject();
                else others.add(possible(c, e.getAsJsonObject()));
            }
            if (show == null) throw new Fail("案例不存在");
            JsonObject designShow = new JsonObject();
            for (String f : new String[]{"name", "image", "introduction", "fullViewLink"}) designShow.add(f, show.get(f));
            JsonObject info = new JsonObject();
            info.add("designer", c.content("designers").getAsJsonArray().get(show.get("designer").getAsInt()));
            info.add("designShow", designShow);
            info.add("possible", page(c, others, true));
            return info;
        });
        on("video/getVideoList", c -> {
            c.store();
            return c.content("videos");
        });

        // bookings and after-sales
        on("decoration/commitOrder", c -> {
            c.company();
            if (c.s("userId") != null) c.user();
            c.need("name", "请输入姓名");
            checkPhone(c.s("phoneNumber"));
            c.need("address", "请输入地址");
            if (c.n("date") <= 0) throw new Fail("请选择预约时间");
            JsonObject b = c.args.deepCopy();
            b.addProperty("orderId", nextId++);
            bookings.add(b);
            return null;
        });
        on("csa/getCSAList", c -> c.store().csa);
        on("csa/addCSA", c -> {
            Store s = c.store();
            JsonObject o = new JsonObject();
            o.addProperty("customerId", nextId++);
            o.addProperty("name", c.need("name", "请输入姓名"));
            o.addProperty("tel", c.need("tel", "请输入电话"));
            o.addProperty("address", c.need("address", "请输入地址"));
            s.csa.add(0, o);
            return o.get("customerId").getAsLong();
        });
        on("csa/modifyCSA", c -> {
            JsonObject o = find(c.store().csa, "customerId", c.n("customerId"), "联系人");
            o.addProperty("name", c.need("name", "请输入姓名"));
            o.addProperty("tel", c.need("tel", "请输入电话"));
            o.addProperty("address", c.need("address", "请输入地址"));
            return null;
        });
        on("csa/removeCSA", c -> {
            remove(c.store().csa, "customerId", c.n("customerId"), "联系人");
            return null;
        });
        on("csa/addAfterSale", c -> {
            Store s = c.store();
            c.need("area", "请选择区域");
            c.need("address", "请输入地址");
            checkPhone(c.s("tel"));
            if (c.n("time") <= 0) throw new Fail("请选择时间");
            JsonObject o = c.args.deepCopy();
            o.addProperty("afterSaleId", nextId++);
            s.afterSales.add(o);
            return null;
        });

        // ledger (amounts in fen; the total is the sum of the balances)
        on("decoration/getTallyList", c -> {
            Store s = c.store();
            long sum = 0;
            JsonArray list = new JsonArray();
            for (JsonObject t : s.tallies) {
                sum += t.get("balance").getAsLong();
                list.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("sum", sum);
            o.add("list", list);
            return o;
        });
        on("decoration/saveTally", c -> {
            Store s = c.store();
            JsonObject t = new JsonObject();
            long now = System.currentTimeMillis();
            t.addProperty("tallyId", nextId++);
            t.addProperty("content", c.need("content", "请输入内容"));
            t.addProperty("inCome", c.n("inCome"));
            t.addProperty("spending", c.n("spending"));
            t.addProperty("balance", c.n("balance"));
            t.addProperty("createTime", now);
            t.addProperty("updateTime", now);
            s.tallies.add(0, t);
            return t.get("tallyId").getAsLong();
        });
        on("decoration/modifyTally", c -> {
            JsonObject t = find(c.store().tallies, "tallyId", c.n("tallyId"), "记账");
            t.addProperty("content", c.need("content", "请输入内容"));
            t.addProperty("inCome", c.n("inCome"));
            t.addProperty("spending", c.n("spending"));
            t.addProperty("balance", c.n("balance"));
            t.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        on("decoration/removeTally", c -> {
            remove(c.store().tallies, "tallyId", c.n("tallyId"), "记账");
            return null;
        });

        // bills and warranty slips
        on("decoration/getBills", c -> pictures(c, c.store().bills));
        on("decoration/addBills", c -> addPictures(c, c.store().bills));
        on("decoration/removeBill", c -> {
            remove(c.store().bills, "id", c.n("id"), "票据");
            return null;
        });
        on("decoration/getWarrantyImages", c -> pictures(c, c.store().warrantyImages));
        on("decoration/addWarrantyImage", c -> addPictures(c, c.store().warrantyImages));
        on("decoration/removeWarrantyImage", c -> {
            remove(c.store().warrantyImages, "id", c.n("imageId"), "保修单");
            return null;
        });

        // contacts: the four fixed roles and the other workers
        on("decoration/getMyWarranty", c -> {
            Store s = c.store();
            JsonObject w = s.warranty.deepCopy();
            JsonArray extend = new JsonArray();
            for (JsonObject worker : s.workers) extend.add(worker);
            w.add("extend", extend);
            return w;
        });
        on("decoration/modifyWarranty", c -> {
            Store s = c.store();
            boolean changed = false;
            for (String role : new String[]{"supervisor", "designer", "pm", "afterMarket"}) {
                String name = c.s(role), tel = c.s(role + "Tel");
                if (name == null && tel == null) continue;
                if (name == null || name.trim().isEmpty() || tel == null || tel.trim().isEmpty()) {
                    throw new Fail("请输入姓名和电话");
                }
                s.warranty.addProperty(role, name.trim());
                s.warranty.addProperty(role + "Tel", tel.trim());
                changed = true;
            }
            if (!changed) throw new Fail("没有要修改的联系人");
            return null;
        });
        on("decoration/addLinkMan", c -> {
            Store s = c.store();
            JsonObject w = new JsonObject();
            w.addProperty("id", String.valueOf(nextId++));
            w.addProperty("name", c.need("name", "请输入姓名"));
            w.addProperty("workType", c.need("workType", "请输入工种"));
            w.addProperty("tel", c.need("tel", "请输入电话"));
            s.workers.add(w);
            return w;
        });
        on("decoration/modifyOtherWorker", c -> {
            JsonObject w = find(c.store().workers, "id", c.n("id"), "联系人");
            w.addProperty("name", c.need("name", "请输入姓名"));
            w.addProperty("workType", c.need("workType", "请输入工种"));
            w.addProperty("tel", c.need("tel", "请输入电话"));
            return null;
        });
        on("decoration/delLinkMan", c -> {
            remove(c.store().workers, "id", c.n("id"), "联系人");
            return null;
        });

        // renderings (type 0) and drawings (type 1): pictures and one panorama link each
        on("decoration/getMySketchInfo", c -> {
            Store s = c.store();
            int type = sketchType(c);
            JsonObject info = new JsonObject();
            info.add("sketchImages", pictures(c, s.sketches.get(type)));
            info.add("sketchPanoramas", s.panoramas.get(type));
            return info;
        });
        on("decoration/addSketch", c -> {
            Store s = c.store();
            int type = sketchType(c);
            JsonObject info = new JsonObject();
            info.add("sketchImages", addPictures(c, s.sketches.get(type)));
            String url = c.s("panoramasUrl");
            if (url != null) {
                if (url.trim().isEmpty()) throw new Fail("请输入全景链接");
                JsonObject p = new JsonObject();
                p.addProperty("id", nextId++);
                p.addProperty("panoramasUrl", url.trim());
                s.panoramas.put(type, p);
            }
            info.add("sketchPanoramas", s.panoramas.get(type));
            return info;
        });
        on("decoration/modifySketch", c -> {
            JsonObject p = panorama(c, c.store(), sketchType(c));
            p.addProperty("panoramasUrl", c.need("panoramasUrl", "请输入全景链接"));
            return p;
        });
        on("decoration/removeSketch", c -> {
            Store s = c.store();
            int type = sketchType(c);
            if (c.n("imageId") > 0) {
                remove(s.sketches.get(type), "id", c.n("imageId"), "图片");
            } else {
                panorama(c, s, type);
                s.panoramas.remove(type);
            }
            return null;
        });

        // notes
        on("decoration/getNoteList", c -> c.store().notes);
        on("decoration/searchNoteList", c -> {
            String query = c.need("query", "请输入搜索内容").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonObject n : c.store().notes) {
                if (n.get("content").getAsString().toLowerCase().contains(query)) found.add(n);
            }
            return found;
        });
        on("decoration/saveNote", c -> {
            Store s = c.store();
            JsonObject n = new JsonObject();
            long now = System.currentTimeMillis();
            n.addProperty("noteId", nextId++);
            n.addProperty("content", c.need("content", "请输入内容"));
            n.addProperty("createTime", now);
            n.addProperty("updateTime", now);
            s.notes.add(0, n);
            JsonObject answer = n.deepCopy();
            answer.remove("updateTime");
            return answer;
        });
        on("decoration/modifyRecord", c -> {
            JsonObject n = find(c.store().notes, "noteId", c.n("noteId"), "记录");
            n.addProperty("content", c.need("content", "请输入内容"));
            n.addProperty("updateTime", System.currentTimeMillis());
            return null;
        });
        on("decoration/removeRecord", c -> {
            remove(c.store().notes, "noteId", c.n("noteId"), "记录");
            return null;
        });
    }

    /** The panorama link of this type that the request names by its panoramaId. */
    private static JsonObject panorama(Call c, Store s, int type) throws Fail {
        JsonObject p = s.panoramas.get(type);
        if (p == null || p.get("id").getAsLong() != c.n("panoramaId")) throw new Fail("全景不存在");
        return p;
    }

    private static int sketchType(Call c) throws Fail {
        long type = c.n("type");
        if (type != 0 && type != 1) throw new Fail("类型错误");
        return (int) type;
    }
}
