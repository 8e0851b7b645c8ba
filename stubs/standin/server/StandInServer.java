/*
 * Stand-in for the app's server (the remote backend behind RequestUrls.DOMAIN: the "api/" endpoints, the file
 * bases "files/user", "files/clear", "files/ano", "files/chats" and the blog page). It is a small in-memory
 * replacement for tests and local runs, not the real service: state is seeded from seed.json and lost on exit,
 * the "SMS" with the login code is printed to stdout, and uploaded files go to a temp directory.
 *
 * Run: java -cp <gson-2.8.9.jar> stubs/standin/server/StandInServer.java <port> [seed.json]
 * In-process: StandInServer s = StandInServer.start(0); ... s.domain() ... s.stop();
 */
package standin.server;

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
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * handle passes each "api/" request through parse, which gathers query, form or multipart
 * parameters and the bearer token into a Call. It then calls route inside a lock on this server,
 * and that lock guards the state maps and the file counter. route answers five keys without a
 * token; every other key first passes authenticate, which maps the token to a user and refuses
 * deleted or inactive users except on list and my-list. A Refusal carries its HTTP code, often
 * 200, and becomes a {"status":"0"} body. Login stores a five-digit code, and check-code consumes
 * it and issues a random token. The public synchronized methods change the same state for tests.
 */
public final class StandInServer {

    public static final String ROOT = "/test/";
    public static final Path DEFAULT_SEED = Path.of("stubs/standin/server/seed.json");
    /** Constants.GREGORIAN_TIMESTAMP_PATTERN of the app; written in UTC ("...000000UTC"). */
    static final DateTimeFormatter TIMESTAMP =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000000z", Locale.US);
    static final String[] FILE_KINDS = {"user", "clear", "ano", "chats"};
    static final String[] PROFILE_STRINGS = {"name", "family", "birthdate", "national_code", "birth_city", "mobile",
            "address", "degree", "reshte"};
    static final String[] PROFILE_OPTIONAL = {"lastWorkCompanyName", "lastWorkGrade", "lastWorkReceivedHistory",
            "lastWorkDurationOfEmployment", "lastWorkTelephone", "lastWorkChangeReason", "image", "national_image"};
    static final String[] REQUEST_PLAIN = {"id", "code", "name", "mobile", "mobile2", "address", "device_type",
            "device_brand", "problem", "description", "time", "status", "end", "created_at", "sum", "abzar",
            "abzar_details", "end_description", "cleared", "file1"};
    /** A 1x1 PNG, served for seeded file names that have no file. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Path files;

    // ---- state (guarded by this) ----
    private final Map<Integer, JsonObject> provinces = new LinkedHashMap<>(); // id -> {id,name,code}
    private final Map<Integer, JsonObject> cities = new LinkedHashMap<>();    // id -> {id,name,state_id}
    private final Map<Integer, JsonObject> users = new TreeMap<>();
    private final Map<Integer, JsonObject> requests = new TreeMap<>();
    private final Map<Integer, JsonObject> anos = new TreeMap<>();
    private final Map<Integer, JsonObject> messages = new TreeMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(); // mobile -> code not used yet
    private final Map<String, String> lastCodes = new HashMap<>();    // mobile -> last code sent
    private final Map<String, Integer> tokens = new HashMap<>();      // token -> user id
    private final Map<Integer, Set<String>> sent = new HashMap<>();   // user id -> "r1", "a2", "m3" already sent by check
    private final Map<Integer, Set<Integer>> rejected = new HashMap<>(); // user id -> new requests it turned down
    private final JsonObject card;
    private final JsonObject app;
    private final String blog;
    private final int supportId;
    private int fileCounter;

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;

        Refusal(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    private static final class Part {
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One API call: method, endpoint, query/form/multipart parameters and the logged-in user (if any). */
    private static final class Call {
        String method;
        String endpoint;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String bearer;
        JsonObject user;

        String param(String name) {
            return params.get(name);
        }
    }

    // ================================================================ lifecycle

    private StandInServer(int port, Path seed) throws IOException {
        JsonObject s = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement pe : s.getAsJsonArray("provinces")) {
            JsonObject p = pe.getAsJsonObject();
            int pid = p.get("id").getAsInt();
            JsonObject prov = new JsonObject();
            prov.addProperty("id", pid);
            prov.add("name", p.get("name"));
            prov.add("code", p.get("code"));
            provinces.put(pid, prov);
            for (JsonElement ce : p.getAsJsonArray("cities")) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject city = new JsonObject();
                city.add("id", c.get("id"));
                city.add("name", c.get("name"));
                city.addProperty("state_id", pid);
                cities.put(c.get("id").getAsInt(), city);
            }
        }
        for (JsonElement e : s.getAsJsonArray("users")) put(users, e.getAsJsonObject().deepCopy());
        for (JsonElement e : s.getAsJsonArray("requests")) put(requests, e.getAsJsonObject().deepCopy());
        for (JsonElement e : s.getAsJsonArray("announcements")) put(anos, e.getAsJsonObject().deepCopy());
        for (JsonElement e : s.getAsJsonArray("messages")) put(messages, e.getAsJsonObject().deepCopy());
        supportId = s.get("support_user_id").getAsInt();
        card = s.getAsJsonObject("card");
        app = s.getAsJsonObject("app");
        blog = s.get("blog").getAsString();

        files = Files.createTempDirectory("standin-server-files");
        for (String kind : FILE_KINDS) Files.createDirectories(files.resolve(kind));
        for (JsonObject u : users.values()) {
            placeholder("user", stringOf(u, "image"));
            placeholder("user", stringOf(u, "national_image"));
        }
        for (JsonObject r : requests.values()) placeholder("clear", stringOf(r, "file1"));
        for (JsonObject a : anos.values()) placeholder("ano", stringOf(a, "file"));
        for (JsonObject m : messages.values()) placeholder("chats", stringOf(m, "file"));

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext(ROOT, this::handle);
        http.start();
    }

    public static StandInServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static StandInServer start(int port, Path seed) {
        try {
            return new StandInServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** What RequestUrls.DOMAIN should be: "http://127.0.0.1:&lt;port&gt;/test/". */
    public String domain() {
        return "http://127.0.0.1:" + port() + ROOT;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (Stream<Path> walk = Files.walk(files)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Path.of(args[1]) : DEFAULT_SEED;
        StandInServer server = start(port, seed);
        System.out.println("Stand-in server for the app's server: " + server.domain());
        System.out.println("API base: " + server.domain() + "api/   blog: " + server.domain() + "blog/");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ================================================================ the stand-in's own admin side (for tests)

    /** The SMS stand-in's inbox: the last login code sent to that mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** A customer files a new request (status "0", no repairman) in the given city. Returns it as the app reads it. */
    public synchronized JsonObject addRequest(int cityId, String customerName, String mobile, String deviceType,
                                              String problem) {
        if (!cities.containsKey(cityId)) throw new IllegalArgumentException("no city " + cityId);
        int id = nextId(requests);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("code", String.valueOf(1000 + id)); // digits: the app's checkout accepts only digits
        r.add("repairman_id", JsonNull.INSTANCE);
        r.addProperty("name", customerName);
        r.addProperty("mobile", mobile);
        r.add("mobile2", JsonNull.INSTANCE);
        r.addProperty("city_id", cityId);
        r.addProperty("address", cities.get(cityId).get("name").getAsString());
        r.addProperty("device_type", deviceType);
        r.addProperty("device_brand", "");
        r.addProperty("problem", problem);
        r.addProperty("description", "");
        r.addProperty("time", ZonedDateTime.now(ZoneId.of("Iran")).plusDays(1).toLocalDate().toString());
        r.addProperty("status", "0");
        r.addProperty("end", "0");
        r.addProperty("created_at", now());
        r.addProperty("cleared", 0);
        requests.put(id, r);
        return requestJson(r);
    }

    /** Publishes an announcement (with a placeholder picture). Returns it as the app reads it. */
    public synchronized JsonObject addAnnouncement(String title, String text) {
        int id = nextId(anos);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("title", title);
        a.addProperty("text", text);
        a.addProperty("file", "/ano-" + id + ".png");
        a.addProperty("created_at", now());
        placeholder("ano", stringOf(a, "file"));
        anos.put(id, a);
        return a.deepCopy();
    }

    /** Support writes to a user's chat. Returns the message as the app reads it. */
    public synchronized JsonObject supportSays(int userId, String text) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
        return messageJson(addMessage(userId, supportId, text, null, null, null));
    }

    /** A repairman registered and already activated by an admin, living in the given city. Returns its id. */
    public synchronized int addUser(String mobile, String name, String family, int cityId) {
        if (userByMobile(mobile) != null) throw new IllegalArgumentException("mobile taken: " + mobile);
        if (!cities.containsKey(cityId)) throw new IllegalArgumentException("no city " + cityId);
        JsonObject u = new JsonObject();
        int id = nextId(users);
        u.addProperty("id", id);
        u.addProperty("role", 1);
        for (String k : PROFILE_STRINGS) u.addProperty(k, "");
        for (String k : PROFILE_OPTIONAL) u.add(k, JsonNull.INSTANCE);
        u.addProperty("name", name);
        u.addProperty("family", family);
        u.addProperty("mobile", mobile);
        u.addProperty("sarbazi", 1);
        u.addProperty("married", 0);
        u.addProperty("state_id", intOf(cities.get(cityId), "state_id"));
        u.addProperty("city_id", cityId);
        u.addProperty("active", 1);
        u.addProperty("delete", 0);
        users.put(id, u);
        return id;
    }

    /** Support sends a file (a voice is one too) to a user's chat. Returns the message as the app reads it. */
    public synchronized JsonObject supportSendsFile(int userId, String fileName, byte[] data) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
        String name = store("chats", new Part(fileName, null, data));
        return messageJson(addMessage(userId, supportId, null, name, (long) data.length, md5(data)));
    }

    /** Admin blocks (false) or activates (true) a user; registered users start not activated. */
    public synchronized void setActive(String mobile, boolean active) {
        userByMobileOrThrow(mobile).addProperty("active", active ? 1 : 0);
    }

    /** The app version GET update offers (seeded: app.latest_version and app.force), and whether it is forced. */
    public synchronized void setLatestVersion(int version, boolean force) {
        app.addProperty("latest_version", version);
        app.addProperty("force", force ? 1 : 0);
    }

    /** Admin deletes a user. */
    public synchronized void delete(String mobile) {
        userByMobileOrThrow(mobile).addProperty("delete", 1);
    }

    /** A request as the app reads it, or null. */
    public synchronized JsonObject request(int id) {
        JsonObject r = requests.get(id);
        return r == null ? null : requestJson(r);
    }

    /** The chat of a user with support, oldest first, as the app reads it. */
    public synchronized List<JsonObject> messages(int userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages.values()) if (m.get("user_id").getAsInt() == userId) list.add(messageJson(m));
        return list;
    }

    /** A user's profile as the app reads it, plus "role" and "fcm_token"; or null. */
    public synchronized JsonObject user(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u == null) return null;
        JsonObject p = profileJson(u);
        p.add("role", u.get("role"));
        p.add("fcm_token", u.has("fcm_token") ? u.get("fcm_token") : JsonNull.INSTANCE);
        return p;
    }

    // ================================================================ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String rest = path.substring(ROOT.length());
            if (rest.startsWith("api/")) {
                Call call = parse(ex, rest.substring(4));
                JsonObject reply;
                try {
                    synchronized (this) {
                        reply = route(call);
                    }
                } catch (Refusal r) {
                    sendJson(ex, r.http, fail(r.getMessage()));
                    return;
                }
                sendJson(ex, 200, reply);
            } else if (rest.startsWith("files/")) {
                serveFile(ex, rest.substring(6));
            } else if (rest.equals("blog") || rest.equals("blog/")) {
                send(ex, 200, "text/html; charset=utf-8", blog.getBytes(StandardCharsets.UTF_8));
            } else {
                sendJson(ex, 404, fail("not found"));
            }
        } catch (Refusal r) {
            sendJson(ex, r.http, fail(r.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("server error: " + e));
        } finally {
            ex.close();
        }
    }

    private Call parse(HttpExchange ex, String endpoint) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        call.endpoint = endpoint;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, call.params);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) call.bearer = auth.substring(7).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || body.length == 0) return call;
        String lower = type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), call.params);
        } else if (lower.startsWith("multipart/form-data")) {
            String boundary = headerParam(type, "boundary");
            if (boundary == null) throw new Refusal(400, "multipart body without boundary");
            parseMultipart(body, boundary, call);
        }
        return call;
    }

    private JsonObject route(Call c) {
        String key = c.method + " " + c.endpoint;
        switch (key) {
            case "POST login": return login(c);
            case "POST check-code": return checkCode(c);
            case "POST register": return register(c);
            case "GET cities": return cities(c);
            case "GET update": return update(c);
            default: break;
        }
        authenticate(c);
        switch (key) {
            case "GET profile": return getProfile(c);
            case "POST profile": return editProfile(c);
            case "GET check": return check(c);
            case "GET list": return list(c);
            case "GET my-list": return myList(c);
            case "GET detail": return detail(c);
            case "POST accept": return accept(c);
            case "POST end-request": return endRequest(c);
            case "POST clear": return clear(c);
            case "GET ano": return ano(c);
            case "GET messages": return getMessages(c);
            case "POST messages": return sendMessage(c);
            case "POST message-delete": return deleteMessage(c);
            default: throw new Refusal(404, "no such endpoint: " + key);
        }
    }

    private void authenticate(Call c) {
        Integer uid = c.bearer == null || c.bearer.isEmpty() ? null : tokens.get(c.bearer);
        if (uid == null || !users.containsKey(uid)) throw new Refusal(401, "Unauthenticated.");
        JsonObject u = users.get(uid);
        c.user = u;
        // the lists answer a deleted or blocked user too: the app reads "delete"/"active" of their "user"
        if (c.endpoint.equals("list") || c.endpoint.equals("my-list")) return;
        if (intOf(u, "delete") == 1) throw new Refusal(403, "این حساب کاربری حذف شده است");
        if (intOf(u, "active") == 0) throw new Refusal(403, "این حساب کاربری مسدود شده است");
    }

    // ================================================================ endpoints: auth and profile

    private JsonObject login(Call c) {
        String mobile = required(c, "mobile");
        JsonObject u = userByMobile(mobile);
        if (u == null) throw new Refusal(200, "کاربری با این شماره ثبت نشده است، ابتدا ثبت نام کنید");
        JsonObject reply = ok(null);
        reply.add("user", profileJson(u));
        reply.add("card", card.deepCopy());
        if (intOf(u, "delete") == 1) {
            reply.addProperty("message", "این حساب کاربری حذف شده است");
        } else if (intOf(u, "active") == 0) {
            reply.addProperty("message", "این حساب کاربری فعال نیست");
        } else {
            String code = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
            pendingCodes.put(mobile, code);
            lastCodes.put(mobile, code);
            System.out.println("SMS to " + mobile + ": " + code);
            reply.addProperty("message", "کد ورود پیامک شد");
        }
        return reply;
    }

    private JsonObject checkCode(Call c) {
        String mobile = required(c, "mobile");
        String code = required(c, "sms");
        JsonObject u = userByMobile(mobile);
        if (u == null) throw new Refusal(200, "کاربری با این شماره ثبت نشده است");
        if (intOf(u, "delete") == 1) throw new Refusal(200, "این حساب کاربری حذف شده است");
        if (intOf(u, "active") == 0) throw new Refusal(200, "این حساب کاربری فعال نیست");
        String expected = pendingCodes.get(mobile);
        if (expected == null || !expected.equals(code.trim())) throw new Refusal(200, "کد وارد شده صحیح نیست");
        pendingCodes.remove(mobile);
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
        int uid = intOf(u, "id");
        tokens.put(token, uid);
        String fcm = c.param("fcm_token");
        if (fcm != null) u.addProperty("fcm_token", fcm);
        JsonObject reply = ok("خوش آمدید");
        reply.addProperty("token", token);
        reply.addProperty("user", uid);
        reply.addProperty("role", intOf(u, "role"));
        return reply;
    }

    private JsonObject register(Call c) {
        String mobile = required(c, "mobile");
        if (userByMobile(mobile) != null) throw new Refusal(200, "این شماره قبلا ثبت نام کرده است");
        JsonObject u = new JsonObject();
        int id = nextId(users);
        u.addProperty("id", id);
        u.addProperty("role", 1);
        for (String k : PROFILE_OPTIONAL) u.add(k, JsonNull.INSTANCE);
        applyProfile(c, u, true);
        u.addProperty("active", 0); // an admin activates new repairmen
        u.addProperty("delete", 0);
        users.put(id, u);
        return ok("ثبت نام انجام شد، پس از تایید مدیر می‌توانید وارد شوید");
    }

    private JsonObject getProfile(Call c) {
        JsonObject reply = ok(null);
        reply.add("user", profileJson(c.user));
        reply.addProperty("pic", "files/user");
        return reply;
    }

    private JsonObject editProfile(Call c) {
        String mobile = required(c, "mobile");
        JsonObject other = userByMobile(mobile);
        if (other != null && other != c.user) throw new Refusal(200, "این شماره متعلق به کاربر دیگری است");
        applyProfile(c, c.user, false);
        return ok("پروفایل ذخیره شد");
    }

    /** Validates and stores the register/profile parts on u; pictures are required on register. */
    private void applyProfile(Call c, JsonObject u, boolean picturesRequired) {
        JsonObject values = new JsonObject();
        for (String k : PROFILE_STRINGS) values.addProperty(k, required(c, k).trim());
        int sarbazi = intParam(c, "sarbazi");
        int married = intParam(c, "married");
        int state = intParam(c, "state");
        int city = intParam(c, "city");
        if (!provinces.containsKey(state)) throw new Refusal(200, "استان انتخاب شده معتبر نیست");
        if (!cities.containsKey(city) || intOf(cities.get(city), "state_id") != state)
            throw new Refusal(200, "شهر انتخاب شده معتبر نیست");
        Part image = c.files.get("image");
        Part nationalImage = c.files.get("national_image");
        if (picturesRequired && (image == null || nationalImage == null))
            throw new Refusal(200, "تصویر چهره و تصویر کارت ملی لازم است");
        for (String k : PROFILE_STRINGS) u.add(k, values.get(k));
        u.addProperty("sarbazi", sarbazi);
        u.addProperty("married", married);
        u.addProperty("state_id", state);
        u.addProperty("city_id", city);
        if (image != null) u.addProperty("image", store("user", image));
        if (nationalImage != null) u.addProperty("national_image", store("user", nationalImage));
    }

    private JsonObject cities(Call c) {
        JsonObject reply = ok(null);
        JsonArray list = new JsonArray();
        if (c.param("id") != null) {
            int pid = intParam(c, "id");
            if (!provinces.containsKey(pid)) throw new Refusal(200, "استان پیدا نشد");
            for (JsonObject city : cities.values()) if (intOf(city, "state_id") == pid) list.add(city.deepCopy());
            reply.add("cities", list);
        } else {
            for (JsonObject p : provinces.values()) list.add(p.deepCopy());
            reply.add("states", list);
        }
        return reply;
    }

    private JsonObject update(Call c) {
        int version = intParam(c, "version");
        int latest = intOf(app, "latest_version");
        boolean newer = version < latest;
        JsonObject reply = ok(null);
        reply.addProperty("update", newer ? 1 : 0);
        reply.addProperty("force", newer && intOf(app, "force") == 1 ? 1 : 0);
        reply.add("link", app.get("link"));
        return reply;
    }

    // ================================================================ endpoints: requests

    private JsonObject check(Call c) {
        int uid = intOf(c.user, "id");
        Set<String> done = sent.computeIfAbsent(uid, k -> new HashSet<>());
        JsonObject reply = ok(null);
        JsonArray reqs = new JsonArray();
        for (JsonObject r : newRequestsFor(c.user)) if (done.add("r" + intOf(r, "id"))) reqs.add(requestJson(r));
        JsonArray chats = new JsonArray();
        for (JsonObject m : messages.values())
            if (intOf(m, "user_id") == uid && intOf(m, "sender_id") != uid && done.add("m" + intOf(m, "id"))) {
                JsonObject j = messageJson(m);
                j.add("sender", userJson(users.get(intOf(m, "sender_id"))));
                chats.add(j);
            }
        JsonArray news = new JsonArray();
        for (JsonObject a : anos.values()) if (done.add("a" + intOf(a, "id"))) news.add(a.deepCopy());
        if (reqs.size() > 0) reply.add("requests", reqs);
        if (chats.size() > 0) reply.add("chats", chats);
        if (news.size() > 0) reply.add("anos", news);
        return reply;
    }

    private JsonObject list(Call c) {
        JsonArray list = new JsonArray();
        List<JsonObject> found = newRequestsFor(c.user);
        for (int i = found.size() - 1; i >= 0; i--) list.add(requestJson(found.get(i)));
        JsonObject reply = ok(null);
        reply.add("requests", list);
        reply.add("user", profileJson(c.user));
        return reply;
    }

    private JsonObject myList(Call c) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>(requests.values());
        mine.removeIf(r -> !isOwn(c.user, r));
        for (int i = mine.size() - 1; i >= 0; i--) list.add(requestJson(mine.get(i)));
        JsonObject reply = ok(null);
        reply.add("requests", list);
        reply.add("user", profileJson(c.user));
        return reply;
    }

    private JsonObject detail(Call c) {
        JsonObject r = visibleRequest(c, intParam(c, "id"));
        JsonObject reply = ok(null);
        reply.add("request", requestJson(r));
        return reply;
    }

    private JsonObject accept(Call c) {
        JsonObject r = visibleRequest(c, intParam(c, "id"));
        int status = intParam(c, "status");
        int uid = intOf(c.user, "id");
        if (status == 1) {
            if (!isOpen(r)) throw new Refusal(200, "این درخواست قبلا پذیرفته شده است");
            r.addProperty("repairman_id", uid);
            r.addProperty("status", "1");
            r.addProperty("end", "0");
            return ok("درخواست پذیرفته شد");
        }
        if (status == 0) {
            if (isOwn(c.user, r) && "1".equals(stringOf(r, "status")) && "0".equals(stringOf(r, "end"))) {
                r.add("repairman_id", JsonNull.INSTANCE);
                r.addProperty("status", "0");
                return ok("درخواست لغو شد و به لیست درخواست‌ها برگشت");
            }
            if (isOpen(r)) {
                rejected.computeIfAbsent(uid, k -> new HashSet<>()).add(intOf(r, "id"));
                return ok("درخواست رد شد");
            }
            throw new Refusal(200, "وضعیت این درخواست قابل تغییر نیست");
        }
        throw new Refusal(200, "وضعیت نامعتبر است");
    }

    private JsonObject endRequest(Call c) {
        JsonObject r = visibleRequest(c, intParam(c, "id"));
        if (!isOwn(c.user, r) || !"1".equals(stringOf(r, "status")) || !"0".equals(stringOf(r, "end")))
            throw new Refusal(200, "این درخواست در حال انجام نیست");
        int end = intParam(c, "end");
        if (end == 1) {
            int sum = intParam(c, "sum");
            int abzar = intParam(c, "abzar");
            if (sum <= 0 || abzar < 0 || abzar > sum) throw new Refusal(200, "مبالغ وارد شده معتبر نیست");
            // the status stays "1" (accepted): the app reads the repairman's own end from "end" alone
            r.addProperty("end", "1");
            r.addProperty("sum", sum);
            r.addProperty("abzar", abzar);
            r.addProperty("abzar_details", c.param("abzar_details") == null ? "" : c.param("abzar_details"));
            return ok("درخواست با موفقیت به پایان رسید");
        }
        if (end == 2) {
            String reason = c.param("end_description");
            if (reason == null || reason.isBlank()) throw new Refusal(200, "دلیل لغو را وارد کنید");
            r.addProperty("end", "2");
            r.addProperty("end_description", reason.trim());
            return ok("درخواست لغو شد");
        }
        throw new Refusal(200, "وضعیت پایان نامعتبر است");
    }

    private JsonObject clear(Call c) {
        List<JsonObject> picked = new ArrayList<>();
        for (String k : new String[]{"text1", "text2", "text3"}) {
            String code = c.param(k);
            if (code == null || code.isBlank()) continue;
            JsonObject found = null;
            for (JsonObject r : requests.values())
                if (code.trim().equalsIgnoreCase(stringOf(r, "code")) && isOwn(c.user, r)) found = r;
            if (found == null) throw new Refusal(200, "درخواستی با کد " + code.trim() + " پیدا نشد");
            if (!"1".equals(stringOf(found, "end"))) throw new Refusal(200, "درخواست " + code.trim() + " پایان نیافته است");
            if (intOf(found, "cleared") == 1) throw new Refusal(200, "درخواست " + code.trim() + " قبلا تسویه شده است");
            if (!picked.contains(found)) picked.add(found);
        }
        if (picked.isEmpty()) throw new Refusal(200, "کد درخواست را وارد کنید");
        int sum = intParam(c, "sum");
        Part receipt = c.files.get("file1");
        if (receipt == null) throw new Refusal(200, "تصویر فیش واریزی لازم است");
        String name = store("clear", receipt);
        for (JsonObject r : picked) {
            r.addProperty("file1", name);
            r.addProperty("clear_sum", sum);
        }
        return ok("درخواست تسویه ثبت شد و پس از بررسی تایید می‌شود");
    }

    // ================================================================ endpoints: announcements and chat

    private JsonObject ano(Call c) {
        JsonObject reply = ok(null);
        if (c.param("id") != null) {
            JsonObject a = anos.get(intParam(c, "id"));
            if (a == null) throw new Refusal(200, "اطلاعیه پیدا نشد");
            reply.add("anos", a.deepCopy());
        } else {
            JsonArray list = new JsonArray();
            List<JsonObject> all = new ArrayList<>(anos.values());
            for (int i = all.size() - 1; i >= 0; i--) list.add(all.get(i).deepCopy());
            reply.add("anos", list);
        }
        return reply;
    }

    private JsonObject getMessages(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject m : messages(intOf(c.user, "id"))) list.add(m);
        JsonObject reply = ok(null);
        reply.add("messages", list);
        return reply;
    }

    private JsonObject sendMessage(Call c) {
        int uid = intOf(c.user, "id");
        String text = c.param("text");
        Part file = c.files.get("file");
        JsonObject m;
        if (file != null) {
            String name = store("chats", file);
            m = addMessage(uid, uid, text, name, (long) file.data.length, md5(file.data));
        } else {
            if (text == null || text.isBlank()) throw new Refusal(200, "متن پیام خالی است");
            m = addMessage(uid, uid, text, null, null, null);
        }
        JsonObject reply = ok("پیام ارسال شد");
        reply.add("text", messageJson(m));
        return reply;
    }

    private JsonObject deleteMessage(Call c) {
        int id = intParam(c, "id");
        int uid = intOf(c.user, "id");
        JsonObject m = messages.get(id);
        if (m == null || intOf(m, "user_id") != uid) throw new Refusal(200, "پیام پیدا نشد");
        if (intOf(m, "sender_id") != uid) throw new Refusal(200, "فقط پیام‌های خودتان را می‌توانید حذف کنید");
        messages.remove(id);
        return ok("پیام حذف شد");
    }

    // ================================================================ model helpers

    private List<JsonObject> newRequestsFor(JsonObject user) {
        Set<Integer> turnedDown = rejected.getOrDefault(intOf(user, "id"), Set.of());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : requests.values())
            if (isOpen(r) && stateOf(r) == intOf(user, "state_id") && !turnedDown.contains(intOf(r, "id"))) list.add(r);
        return list;
    }

    /** New or reactivated, and nobody has taken it. */
    private static boolean isOpen(JsonObject r) {
        String s = stringOf(r, "status");
        return ("0".equals(s) || "4".equals(s)) && isNull(r, "repairman_id");
    }

    private static boolean isOwn(JsonObject user, JsonObject r) {
        return !isNull(r, "repairman_id") && r.get("repairman_id").getAsInt() == user.get("id").getAsInt();
    }

    /** A request the user may look at: its own, or an open one in its province. */
    private JsonObject visibleRequest(Call c, int id) {
        JsonObject r = requests.get(id);
        if (r == null || !(isOwn(c.user, r) || (isOpen(r) && stateOf(r) == intOf(c.user, "state_id"))))
            throw new Refusal(200, "درخواست پیدا نشد");
        return r;
    }

    private int stateOf(JsonObject r) {
        return intOf(cities.get(intOf(r, "city_id")), "state_id");
    }

    private JsonObject requestJson(JsonObject r) {
        JsonObject o = new JsonObject();
        for (String k : REQUEST_PLAIN) o.add(k, r.has(k) ? r.get(k).deepCopy() : JsonNull.INSTANCE);
        o.add("repairman_model", isNull(r, "repairman_id") ? JsonNull.INSTANCE
                : userJson(users.get(r.get("repairman_id").getAsInt())));
        JsonObject city = cities.get(intOf(r, "city_id"));
        o.add("state_model", provinces.get(intOf(city, "state_id")).deepCopy());
        o.add("city_model", city.deepCopy());
        if (!isNull(r, "sum") && !isNull(r, "abzar")) o.addProperty("porsant", intOf(r, "sum") - intOf(r, "abzar"));
        else o.add("porsant", JsonNull.INSTANCE);
        return o;
    }

    private JsonObject profileJson(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("id", u.get("id"));
        for (String k : PROFILE_STRINGS) o.addProperty(k, stringOf(u, k) == null ? "" : stringOf(u, k));
        o.add("sarbazi", u.has("sarbazi") ? u.get("sarbazi") : JsonNull.INSTANCE);
        o.add("married", u.has("married") ? u.get("married") : JsonNull.INSTANCE);
        for (String k : PROFILE_OPTIONAL) o.add(k, u.has(k) ? u.get(k) : JsonNull.INSTANCE);
        JsonObject city = cities.get(intOf(u, "city_id"));
        o.add("state_model", provinces.get(intOf(u, "state_id")).deepCopy());
        o.add("city_model", city.deepCopy());
        o.addProperty("active", intOf(u, "active"));
        o.addProperty("delete", intOf(u, "delete"));
        return o.deepCopy();
    }

    private static JsonObject userJson(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "family", "mobile", "image"})
            o.add(k, u.has(k) ? u.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject addMessage(int conversation, int sender, String text, String file, Long size, String hash) {
        JsonObject m = new JsonObject();
        int id = nextId(messages);
        m.addProperty("id", id);
        m.addProperty("user_id", conversation);
        m.addProperty("sender_id", sender);
        m.addProperty("text", text);
        m.addProperty("file", file);
        m.addProperty("size", size);
        m.addProperty("hash", hash);
        m.addProperty("created_at", now());
        messages.put(id, m);
        return m;
    }

    private static JsonObject messageJson(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "text", "file", "size", "hash", "sender_id", "created_at"})
            o.add(k, m.has(k) ? m.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users.values()) if (mobile.trim().equals(stringOf(u, "mobile"))) return u;
        return null;
    }

    private JsonObject userByMobileOrThrow(String mobile) {
        JsonObject u = userByMobile(mobile);
        if (u == null) throw new IllegalArgumentException("no user with mobile " + mobile);
        return u;
    }

    private static void put(Map<Integer, JsonObject> map, JsonObject o) {
        map.put(o.get("id").getAsInt(), o);
    }

    private static int nextId(Map<Integer, JsonObject> map) {
        return map.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
    }

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    private static String now() {
        return ZonedDateTime.now(ZoneId.of("UTC")).format(TIMESTAMP);
    }

    private static boolean isNull(JsonObject o, String k) {
        return !o.has(k) || o.get(k).isJsonNull();
    }

    private static String stringOf(JsonObject o, String k) {
        return isNull(o, k) ? null : o.get(k).getAsString();
    }

    private static int intOf(JsonObject o, String k) {
        return isNull(o, k) ? 0 : o.get(k).getAsInt();
    }

    private static String required(Call c, String name) {
        String v = c.param(name);
        if (v == null || v.isBlank()) throw new Refusal(200, "مقدار " + name + " لازم است");
        return v;
    }

    private static int intParam(Call c, String name) {
        String v = required(c, name).trim();
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal(200, "مقدار " + name + " باید عدد باشد");
        }
    }

    // ================================================================ files

    /** Saves an uploaded part under files/&lt;kind&gt;/ and returns the name as JSON holds it ("/12-photo.jpg"). */
    private String store(String kind, Part part) {
        String original = part.filename == null ? "file" : part.filename;
        original = original.substring(Math.max(original.lastIndexOf('/'), original.lastIndexOf('\\')) + 1);
        original = original.replaceAll("[^A-Za-z0-9._-]", "_");
        if (original.isEmpty() || original.startsWith(".")) original = "file" + original;
        if (original.length() > 80) original = original.substring(original.length() - 80);
        String name = (++fileCounter) + "-" + original;
        try {
            Files.write(files.resolve(kind).resolve(name), part.data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "/" + name;
    }

    private void placeholder(String kind, String name) {
        if (name == null || !name.matches("/[A-Za-z0-9._-]+")) return;
        Path p = files.resolve(kind).resolve(name.substring(1));
        try {
            if (!Files.exists(p)) Files.write(p, PLACEHOLDER_PNG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serveFile(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String kind = slash < 0 ? rest : rest.substring(0, slash);
        String name = slash < 0 ? "" : URLDecoder.decode(rest.substring(slash + 1), StandardCharsets.UTF_8);
        if (!List.of(FILE_KINDS).contains(kind) || !name.matches("[A-Za-z0-9._-]+") || name.startsWith("..")) {
            sendJson(ex, 404, fail("file not found"));
            return;
        }
        if (kind.equals("chats")) { // chat files are private: the app fetches them with its token
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            synchronized (this) {
                if (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7).trim())) {
                    sendJson(ex, 401, fail("Unauthenticated."));
                    return;
                }
            }
        }
        Path p = files.resolve(kind).resolve(name);
        if (!Files.isRegularFile(p)) {
            sendJson(ex, 404, fail("file not found"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    private void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format(Locale.ROOT, "%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================================================================ body parsing

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** application/x-www-form-urlencoded or a query string, UTF-8. */
    private static void parseForm(String raw, Map<String, String> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** A parameter of a header value such as {@code multipart/form-data; boundary="x"}; quotes removed. */
    private static String headerParam(String header, String name) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    /** multipart/form-data: text parts go to params, parts with a filename go to files. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw new Refusal(400, "malformed multipart body");
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return; // closing delimiter
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) throw new Refusal(400, "malformed multipart body");
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int dataStart = headerEnd + 4;
            if (headerEnd < 0 || headerEnd > end) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                dataStart = headerEnd + 2;
            }
            if (headerEnd < 0 || headerEnd > end) throw new Refusal(400, "malformed multipart part");
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r?\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String h = line.substring(0, colon).trim();
                String v = line.substring(colon + 1).trim();
                if (h.equalsIgnoreCase("Content-Disposition")) {
                    name = headerParam(v, "name");
                    filename = headerParam(v, "filename");
                } else if (h.equalsIgnoreCase("Content-Type")) {
                    type = v;
                }
            }
            byte[] data = new byte[Math.max(0, end - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (name != null) {
                if (filename != null) call.files.put(name, new Part(filename, type, data));
                else call.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int skipLineBreak(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
