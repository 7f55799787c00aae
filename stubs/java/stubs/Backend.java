/*
 * Stands in for the app's own server (Api.APP_DOMAIN), which can't be had: a small HTTP server on
 * 127.0.0.1 that answers the paths of CommonService and LoginService. Test-side code only (tests
 * and the start), never compiled into the app.
 *
 * Data: kept in memory, read fresh from stubs/seed.json (or -Dstubs.seed=FILE) at each start().
 * Backend.list("rooms") is the live JsonArray under that top-level key (created empty when absent);
 * what one call writes there, the next reads. Users are objects of list("users") keyed by "uid";
 * groups hold member uids; ids in the seed stay below 100000 (nextId() hands out larger ones).
 *
 * Adding an area: one class per area, e.g. stubs/MeetingApi.java
 *     final class MeetingApi implements Backend.Api {
 *         static void register() {
 *             Backend.serve(new MeetingApi(), "/skyids/mobile/meeting/getMeetingById", ...);
 *         }
 *         public Object answer(Backend.Request request) throws Exception {
 *             switch (request.path) { ... return data; }
 *         }
 *     }
 * plus one line in register() below: MeetingApi.register();
 * - serve(api, paths...): the call must carry the uid and the ak issued to it (else 40001);
 *   serveOpen(api, paths...): no session needed (calls made before login).
 * - request.json: the decrypted ciphertext (or the JSON body); request.text(key) reads a value of
 *   it; request.fields: the plain form/query/multipart fields; request.user: the caller (served
 *   paths); request.files: multipart files by file name. sign is checked for every form (40000).
 * - Return the data: it is sent as {"code":"0","msg":"成功","data":...} (null: no data).
 *   throw new Backend.Fail(ApiErrorCode.X, "msg") for an error code; return reply(code, msg, data)
 *   for another envelope (the gateway paths' "1"); return json(x) for a bare JSON body.
 * - putFile(name, bytes) serves bytes at GET /files/name and returns that path ("/files/name").
 *
 * Tests: Backend.start(0), point pref api_service at Backend.url(), read Backend.lastSmsCode(phone)
 * for the code the app asked for, Backend.stop(). Alone: java stubs.Backend PORT (prints the URL
 * and each SMS it "sends").
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.app.helper.ApiErrorCode;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {

    public interface Api {
        Object answer(Request request) throws Exception;
    }

    public static final class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject json = new JsonObject();
        public JsonObject user;

        Request(String path) {
            this.path = path;
        }

        public String text(String key) {
            return Backend.text(json, key);
        }
    }

    public static final class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A body sent as it is. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new Gson();
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    static final Charset LATIN_1 = Charset.forName("ISO-8859-1");
    static final SecureRandom RANDOM = new SecureRandom();

    private static final Map<String, Api> served = new HashMap<>();
    private static final Map<String, Api> open = new HashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, Raw> files = new ConcurrentHashMap<>();
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private static final Map<String, String> smsTexts = new ConcurrentHashMap<>();
    private static JsonObject data;
    private static long lastId;
    private static HttpServer server;

    /** The areas' handlers: one line each. */
    private static void register() throws Exception {
        AccountApi.register();
        WhereApi.register();
        TeamApi.register();
        MeetingApi.register();
        TaskApi.register();
        GuestApi.register();
        GatewayApi.register();
    }

    public static synchronized void start(int port) throws Exception {
        byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("stubs.seed", "stubs/seed.json")));
        data = GSON.fromJson(new String(seed, UTF_8), JsonObject.class);
        lastId = 100000;
        served.clear();
        open.clear();
        sessions.clear();
        files.clear();
        smsCodes.clear();
        smsTexts.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange(exchange);
            }
        });
        register();
        server.start();
    }

    public static int port() {
        return server.getAddress().getPort();
    }

    public static String url() {
        return "http://127.0.0.1:" + port();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + url());
    }

    public static void serve(Api api, String... paths) {
        for (String path : paths) served.put(path, api);
    }

    public static void serveOpen(Api api, String... paths) {
        for (String path : paths) open.put(path, api);
    }

    public static JsonObject data() {
        return data;
    }

    public static JsonArray list(String key) {
        if (!data.has(key)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    /** The first object of list(key) whose field reads as value, or null. */
    public static JsonObject find(String key, String field, String value) {
        for (JsonElement element : list(key)) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) return element.getAsJsonObject();
        }
        return null;
    }

    public static JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    /** A string or number of object as text, else null. */
    public static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || !element.isJsonPrimitive() ? null : element.getAsString();
    }

    public static synchronized long nextId() {
        return ++lastId;
    }

    /** A new session for uid: the ak the next calls must carry (an earlier one stops working). */
    public static String issue(String uid) {
        String ak = new BigInteger(128, RANDOM).toString(16);
        sessions.put(uid, ak);
        return ak;
    }

    public static void drop(String uid, String ak) {
        if (ak != null && ak.equals(sessions.get(uid))) sessions.remove(uid);
    }

    /** "Sends" an SMS: a log line, and the code kept for lastSmsCode. */
    public static void sms(String phone, String text, String code) {
        System.out.println("SMS to " + phone + ": " + text);
        smsTexts.put(phone, text);
        if (code != null) smsCodes.put(phone, code);
    }

    public static String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static String lastSms(String phone) {
        return smsTexts.get(phone);
    }

    public static String putFile(String name, byte[] bytes) {
        String type = URLConnection.guessContentTypeFromName(name);
        files.put("/files/" + name, new Raw(type == null ? "application/octet-stream" : type, bytes));
        return "/files/" + name;
    }

    public static Raw json(Object body) {
        return new Raw("application/json;charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
    }

    public static Raw reply(String code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(body);
    }

    private static void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        try {
            Api api = served.containsKey(path) ? served.get(path) : open.get(path);
            if (files.containsKey(path)) {
                answer = files.get(path);
            } else if (api == null) {
                send(exchange, 404, new Raw("text/plain", ("no such path: " + path).getBytes(UTF_8)));
                return;
            } else {
                Request request = read(exchange, path);
                if (served.containsKey(path)) {
                    String ak = request.fields.get("ak");
                    if (ak == null || !ak.equals(sessions.get(request.fields.get("uid")))) {
                        throw new Fail(ApiErrorCode.TOKEN_ERROR, "登录已失效，请重新登录");
                    }
                    request.user = user(request.fields.get("uid"));
                }
                answer = api.answer(request);
            }
        } catch (Fail fail) {
            answer = reply(String.valueOf(fail.code), fail.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            answer = reply(String.valueOf(ApiErrorCode.SYSTEM_ERROR), String.valueOf(e), null);
        }
        send(exchange, 200, answer instanceof Raw ? (Raw) answer : reply("0", "成功", answer));
    }

    private static Request read(HttpExchange exchange, String path) throws IOException {
        Request request = new Request(path);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        byte[] body = out.toByteArray();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        form(request.fields, exchange.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(request.fields, new String(body, UTF_8));
        } else if (type.startsWith("application/json")) {
            request.json = GSON.fromJson(new String(body, UTF_8), JsonObject.class);
        } else if (type.startsWith("multipart/form-data")) {
            multipart(request, new String(body, LATIN_1), type.substring(type.indexOf("boundary=") + 9));
        }
        String sign = request.fields.remove("sign");
        String ciphertext = request.fields.remove("ciphertext");
        if (sign != null && !sign.equals(SignUtil.getSign(request.fields))) {
            throw new Fail(ApiErrorCode.ENABLE_REQUEST, "签名错误");
        }
        if (ciphertext != null) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes(UTF_8), "AES"));
                byte[] plain = cipher.doFinal(Base64.getDecoder().decode(ciphertext));
                request.json = GSON.fromJson(new String(plain, UTF_8), JsonObject.class);
            } catch (Exception e) {
                throw new Fail(ApiErrorCode.ENABLE_REQUEST, "密文无效");
            }
        }
        return request;
    }

    private static void form(Map<String, String> fields, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    /** body is read as ISO-8859-1 so that each char is one byte. */
    private static void multipart(Request request, String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(LATIN_1);
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            if (file != null) request.files.put(file, content);
            else if (name != null) request.fields.put(name, new String(content, UTF_8));
        }
    }

    private static String attribute(String head, String key) {
        Matcher matcher = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void send(HttpExchange exchange, int status, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        exchange.sendResponseHeaders(status, raw.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(raw.bytes);
        out.close();
    }
}
