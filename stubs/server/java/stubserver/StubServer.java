// Stand-in for the app's backend, which cannot be had here: the superscene API (key exchange, SMS and WeChat login, cities, home, likes, live rooms, media), the Tencent COS/VOD upload and playback endpoints, stored files and the H5 pages; state in memory over stubs/server/data/seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class StubServer {
    private static final long MIN = 60_000L;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Map<String, String> MSG = Map.ofEntries(
            Map.entry("0000", "成功"), Map.entry("1000", "参数错误"), Map.entry("1001", "请先登录"),
            Map.entry("1002", "签名错误"), Map.entry("1003", "密钥交换失败"), Map.entry("2001", "验证码错误"),
            Map.entry("2002", "验证码已过期"), Map.entry("2003", "手机号格式错误"), Map.entry("3001", "请勿重复操作"),
            Map.entry("3002", "尚未操作"), Map.entry("3003", "作品不存在"), Map.entry("4001", "活动不存在"),
            Map.entry("4002", "直播不存在"), Map.entry("5001", "图片无效"), Map.entry("5002", "城市不存在"),
            Map.entry("5003", "位置不存在"), Map.entry("6001", "视频不存在"), Map.entry("A005", "授权失败"),
            Map.entry("A006", "请先绑定手机号"), Map.entry("A007", "该微信已绑定其他账号"));
    /** superscene call -> HTTP method (as the app's Retrofit interface sends it). */
    private static final Map<String, String> CALLS = Map.ofEntries(
            Map.entry("city/list", "POST"), Map.entry("city/info", "GET"), Map.entry("client/channel", "POST"),
            Map.entry("sms/send", "POST"), Map.entry("sms/check", "POST"), Map.entry("home/portals", "GET"),
            Map.entry("home/videos", "GET"), Map.entry("media/sign", "POST"), Map.entry("comment/submit", "POST"),
            Map.entry("comment/list", "GET"), Map.entry("tag/submit", "POST"), Map.entry("tag/cancel", "POST"),
            Map.entry("file/upload", "POST"), Map.entry("wechat/register", "POST"), Map.entry("wechat/bind", "POST"),
            Map.entry("message/count", "GET"), Map.entry("poi/list", "GET"), Map.entry("media/submit", "POST"),
            Map.entry("live/list", "GET"), Map.entry("live/secret", "GET"), Map.entry("like/commit", "POST"),
            Map.entry("like/delete", "POST"), Map.entry("player/sign", "GET"), Map.entry("collection/cancel", "POST"),
            Map.entry("cust/main", "GET"), Map.entry("collection/add", "POST"), Map.entry("cos/secret", "GET"));
    private static final Set<String> NEEDS_USER = Set.of("message/count", "like/commit", "like/delete",
            "collection/add", "collection/cancel", "media/sign", "media/submit", "wechat/bind", "cust/main",
            "cos/secret", "comment/submit", "tag/submit", "tag/cancel", "file/upload");

    // ---- seed / state types (field names of the DTO-shaped ones match the app's DTOs) ----
    static final class City { String cityCode = ""; int hot; int id; double lat; int level; double lng; String name = ""; int parentId; String pinyin = ""; int state; String zipCode = ""; int type = 0; String sortName = ""; String sortId = ""; }
    static final class Banner { int cityId; String createTime = ""; int id; String imgUrl = ""; int order; int status; String target = ""; int type; String updateTime = ""; }
    static final class Portal { int cityId; String createTime = ""; int id; String logo = ""; int order; String target = ""; String title = ""; int type; String updateTime = ""; }
    static final class Poi { int cityId; String createTime = ""; List<String> detailsPicture = new ArrayList<>(); String id = ""; String inform = ""; double lat; double lng; String name = ""; List<String> poiBanner = new ArrayList<>(); String poiCover = ""; int status; String updateTime = ""; String address = ""; }
    static final class Tab { String name = ""; String target = ""; int type; }
    static final class Live { String liveId = ""; String name = ""; String logo = ""; }
    static final class Room { String id = ""; String poiId = ""; String name = ""; String sceneCode = ""; int status; String createTime = ""; String updateTime = ""; List<Tab> tabs = new ArrayList<>(); List<Live> lives = new ArrayList<>(); }
    static final class Content { String coverUrl = ""; String createTime = ""; double duration; String id = ""; String updateTime = ""; String videoUrl = ""; String vodFileId = ""; int vodStatus; }
    static final class Material { String id = ""; int cityId; int custId; String message = ""; String poiId = ""; int type = 1; int status = 1; String thumbImgUrl = ""; String createTime = ""; String updateTime = ""; int likesCount; int collectionCount; int commentCount; Content content = new Content(); }
    static final class User { int id; String nickname = ""; String phone = ""; String headimg = ""; String wxOpenId = ""; String wxUnionId = ""; String createTime = ""; String updateTime = ""; transient int unread; transient Set<String> seenRooms = new HashSet<>(); }
    static final class Ticket { String phone = ""; String name = ""; String code = ""; boolean used; }
    static final class Seed { List<City> cities = new ArrayList<>(); List<User> custs = new ArrayList<>(); List<Banner> banners = new ArrayList<>(); List<Portal> portals = new ArrayList<>(); List<Poi> pois = new ArrayList<>(); List<Room> rooms = new ArrayList<>(); List<Material> materials = new ArrayList<>(); List<Ticket> tickets = new ArrayList<>(); }
    record Client(String aesKey, String signKey) {}
    record Session(int userId, long expire) {}
    record Sms(String code, long expire, boolean used) {}
    record MediaSign(int userId, int cityId, String message, String poiId, long expire) {}
    record CosSecret(String secretId, String sessionToken, long expire) {}
    record PSign(String fileId, long expire) {}
    record StoredFile(byte[] bytes, String contentType) {}
    record Part(String name, String filename, String contentType, byte[] data) {}

    /** A refusal of the backend: becomes {"resCode": code, "resMsg": …}. */
    static final class Refuse extends RuntimeException {
        final String code;
        Refuse(String code) { super(MSG.getOrDefault(code, "请求失败"), null, false, false); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final Path dir;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final KeyPair rsa;
    private final String publicKey;
    private final String liveKey;
    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Client> clients = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, String> lastToken = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    private final Set<String> likes = new HashSet<>(), collections = new HashSet<>(), tags = new LinkedHashSet<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, MediaSign> mediaSigns = new HashMap<>();
    private final Map<String, CosSecret> cosSecrets = new HashMap<>();
    private final Map<String, PSign> psigns = new HashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> media = new ArrayList<>();
    private int nextUserId, nextMaterial;

    private StubServer(int port) throws Exception {
        dir = Path.of(System.getProperty("viiiu.stub.dir", "stubs/server"));
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024, rnd);
        rsa = g.generateKeyPair();
        publicKey = Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
        liveKey = randomText(32);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        String text = Files.readString(dir.resolve("data/seed.json")).replace("{server}", url);
        seed = gson.fromJson(text, Seed.class);
        for (User u : seed.custs) users.put(u.id, u);
        nextUserId = users.keySet().stream().mapToInt(i -> i).max().orElse(0) + 1;
        nextMaterial = seed.materials.size() + 1;
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        System.setProperty("viiiu.publicKey", publicKey);
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8070);
        System.out.println("Stub server at " + s.url());
    }

    public String url() { return url; }
    public String publicKey() { return publicKey; }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    // ---- inspection (reads the server's own state) ----
    /** The last SMS code sent to that phone, or null. */
    public synchronized String smsCode(String phone) { Sms s = sms.get(phone); return s == null ? null : s.code(); }
    /** What the WeChat app hands the client once the user authorises: a fresh single-use code for that account. */
    public synchronized String issueWechatCode(String openId) { String c = randomText(32); wechatCodes.put(c, openId); return c; }
    /** The last token issued to the user with that phone, or null. */
    public synchronized String tokenOf(String phone) { User u = userByPhone(phone); return u == null ? null : lastToken.get(u.id); }
    /** Phone of the user a valid token belongs to, or null. */
    public synchronized String userOfToken(String token) { User u = userOf(token); return u == null ? null : u.phone; }
    public synchronized int unreadCount(String phone) { User u = userByPhone(phone); return u == null ? -1 : u.unread; }
    public synchronized int likesCount(String materialId) { return material(materialId).likesCount; }
    public synchronized int collectionCount(String materialId) { return material(materialId).collectionCount; }
    public synchronized int commentCount(String materialId) { return material(materialId).commentCount; }
    /** Media posted (media/submit images, vod/publish videos): type, phone, cityId, message, poiId, urls, materialId. */
    public synchronized List<Map<String, Object>> mediaRecords() { return new ArrayList<>(media); }
    /** Paths (under {server}files/) of stored files. */
    public Set<String> storedFiles() { return new TreeSet<>(files.keySet()); }
    /** The check a live CDN makes of "?txSecret=…&txTime=…" for a stream. */
    public boolean liveSecretValid(String streamName, String txSecret, String txTime) {
        try {
            return Long.parseLong(txTime, 16) * 1000 > System.currentTimeMillis() && md5(liveKey + streamName + txTime).equals(txSecret);
        } catch (NumberFormatException e) { return false; }
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            if (path.startsWith("/superscene/")) api(ex, path.substring("/superscene/".length()));
            else if (path.startsWith("/cos/") && method.equals("PUT")) cosPut(ex, path.substring("/cos/".length()));
            else if (path.equals("/vod/publish") && method.equals("POST")) vodPublish(ex);
            else if (path.equals("/vod/playinfo") && method.equals("GET")) vodPlayInfo(ex);
            else if (path.startsWith("/files/") && method.equals("GET")) serveFile(ex, path.substring("/files/".length()));
            else if (Set.of("/index.html", "/agreement.html", "/privacy.html").contains(path) && method.equals("GET")) {
                Path p = dir.resolve("h5").resolve(path.substring(1));
                if (Files.isRegularFile(p)) send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(p));
                else send(ex, 404, "text/plain; charset=utf-8", "not found");
            } else send(ex, 404, "text/plain; charset=utf-8", "not found");
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e)); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String call) throws IOException {
        String want = CALLS.get(call);
        if (want == null) { send(ex, 404, "text/plain; charset=utf-8", "not found"); return; }
        if (!want.equals(ex.getRequestMethod())) { send(ex, 405, "text/plain; charset=utf-8", "method not allowed"); return; }
        Headers h = ex.getRequestHeaders();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject res = new JsonObject();
        synchronized (this) {
            try {
                checkSign(h.getFirst("sign"), h.getFirst("timestamp"));
                User user = userOf(h.getFirst("token"));
                if (user == null && NEEDS_USER.contains(call)) throw new Refuse("1001");
                if (call.equals("cos/secret")) { send(ex, 200, "application/json; charset=utf-8", gson.toJson(cosSecret())); return; }
                Object data = call(call, q, body, h.getFirst("Content-Type"), user);
                if (data != null) res.add("data", data instanceof JsonElement je ? je : gson.toJsonTree(data));
                res.addProperty("resCode", "0000");
                res.addProperty("resMsg", MSG.get("0000"));
            } catch (Refuse r) {
                if (call.equals("cos/secret")) {
                    send(ex, r.code.equals("1001") ? 401 : 403, "application/json; charset=utf-8", "{\"resCode\":\"" + r.code + "\",\"resMsg\":\"" + r.getMessage() + "\"}");
                    return;
                }
                res.addProperty("resCode", r.code);
                res.addProperty("resMsg", r.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(res));
    }

    private Object call(String call, Map<String, String> q, byte[] body, String contentType, User user) {
        switch (call) {
            case "client/channel": return channel(json(body));
            case "city/info": return nearestCity(num(q.get("lat")), num(q.get("lng")));
            case "city/list": {
                JsonObject b = json(body), r = new JsonObject();
                r.add("cities", gson.toJsonTree(seed.cities.stream().sorted(Comparator.comparing((City c) -> c.pinyin)).toList()));
                r.add("hotCities", gson.toJsonTree(seed.cities.stream().filter(c -> c.hot == 1).toList()));
                r.add("locationCity", gson.toJsonTree(nearestCity(num(str(b, "lat")), num(str(b, "lng")))));
                return r;
            }
            case "sms/send": return sendSms(str(json(body), "phone"));
            case "sms/check": { JsonObject b = json(body); return checkSms(str(b, "phone"), str(b, "code")); }
            case "wechat/register": {
                String openId = useWechatCode(q.get("code"));
                User u = users.values().stream().filter(x -> x.wxOpenId.equals(openId)).findFirst().orElse(null);
                if (u == null) throw new Refuse("A006");
                return issueToken(u);
            }
            case "wechat/bind": {
                String openId = useWechatCode(q.get("code"));
                if (users.values().stream().anyMatch(x -> x != user && x.wxOpenId.equals(openId))) throw new Refuse("A007");
                user.wxOpenId = openId;
                user.updateTime = now();
                return issueToken(user);
            }
            case "home/portals": {
                int cityId = intParam(q.get("cityId"));
                JsonObject r = new JsonObject();
                r.add("banners", gson.toJsonTree(seed.banners.stream().filter(b -> b.cityId == cityId && b.status == 1).sorted(Comparator.comparingInt(b -> b.order)).toList()));
                r.add("portals", gson.toJsonTree(seed.portals.stream().filter(p -> p.cityId == cityId).sorted(Comparator.comparingInt(p -> p.order)).toList()));
                return r;
            }
            case "home/videos": return videos(q, user);
            case "like/commit": { JsonObject b = json(body); return toggle(likes, user, str(b, "materialId"), true, true); }
            case "like/delete": return toggle(likes, user, q.get("materialId"), true, false);
            case "collection/add": return toggle(collections, user, q.get("id"), false, true);
            case "collection/cancel": return toggle(collections, user, q.get("id"), false, false);
            case "message/count": return user.unread;
            case "cust/main": {
                JsonObject r = new JsonObject();
                r.addProperty("activityTips", seed.rooms.stream().anyMatch(m -> m.status == 1 && !user.seenRooms.contains(m.id)));
                r.addProperty("ticketTips", seed.tickets.stream().anyMatch(t -> t.phone.equals(user.phone) && !t.used));
                return r;
            }
            case "poi/list": {
                int cityId = intParam(q.get("cityId"));
                City city = seed.cities.stream().filter(c -> c.id == cityId).findFirst().orElse(null);
                JsonArray a = new JsonArray();
                if (city != null) for (Poi p : seed.pois) if (p.cityId == cityId) {
                    JsonObject o = gson.toJsonTree(p).getAsJsonObject();
                    o.addProperty("distance", Math.round(metres(city.lat, city.lng, p.lat, p.lng)));
                    JsonArray rooms = new JsonArray();
                    for (Room r : seed.rooms) if (r.poiId.equals(p.id)) rooms.add(roomDto(r));
                    o.add("rooms", rooms);
                    a.add(o);
                }
                return a;
            }
            case "live/list": {
                Room room = seed.rooms.stream().filter(r -> r.id.equals(q.get("activityId"))).findFirst().orElseThrow(() -> new Refuse("4001"));
                if (user != null) user.seenRooms.add(room.id);
                JsonObject r = new JsonObject();
                r.add("activityLiveTabs", gson.toJsonTree(room.tabs));
                JsonArray infos = new JsonArray();
                for (Live l : room.lives) infos.add(liveInfo(l));
                r.add("liveInfos", infos);
                return r;
            }
            case "live/secret": {
                String liveId = q.getOrDefault("liveId", "");
                if (seed.rooms.stream().flatMap(r -> r.lives.stream()).noneMatch(l -> l.liveId.equals(liveId))) throw new Refuse("4002");
                String txTime = Long.toHexString(System.currentTimeMillis() / 1000 + 24 * 3600).toUpperCase(Locale.ROOT);
                return "?txSecret=" + md5(liveKey + liveId + txTime) + "&txTime=" + txTime;
            }
            case "media/sign": {
                JsonObject b = json(body);
                int cityId = knownCity(str(b, "cityId"));
                String poiId = knownPoi(str(b, "poiId"), cityId);
                String sign = Base64.getEncoder().encodeToString(randomBytes(36));
                mediaSigns.put(sign, new MediaSign(user.id, cityId, str(b, "message"), poiId, System.currentTimeMillis() + 60 * MIN));
                return Map.of("sign", sign);
            }
            case "media/submit": {
                JsonObject b = json(body);
                int cityId = knownCity(str(b, "cityId"));
                String poiId = knownPoi(str(b, "poiId"), cityId);
                List<String> urls = new ArrayList<>();
                if (b.has("imageUrls") && b.get("imageUrls").isJsonArray()) for (JsonElement e : b.getAsJsonArray("imageUrls")) urls.add(e.isJsonNull() ? "" : e.getAsString());
                if (urls.isEmpty() || !urls.stream().allMatch(this::servesFile)) throw new Refuse("5001");
                record("image", user, cityId, str(b, "message"), poiId, urls, "");
                return Map.of("imgUrl", urls.get(0));
            }
            case "file/upload": {
                List<String> urls = new ArrayList<>();
                for (Part p : multipart(contentType, body)) if (p.name().equals("file") && p.filename() != null && p.data().length > 0)
                    urls.add(store("upload/" + LocalDateTime.now(ZONE).format(DateTimeFormatter.BASIC_ISO_DATE) + "/" + randomHex(12) + ext(p.filename(), ".jpg"), p.data(), p.contentType()));
                if (urls.isEmpty()) throw new Refuse("1000");
                return Map.of("imgUrl", urls.get(0));
            }
            case "player/sign": {
                String fileId = q.getOrDefault("fileId", "");
                if (byFileId(fileId) == null) throw new Refuse("6001");
                String psign = randomText(48);
                psigns.put(psign, new PSign(fileId, System.currentTimeMillis() + 60 * MIN));
                return psign;
            }
            case "comment/submit": {
                JsonObject b = json(body), c = new JsonObject();
                String materialId = str(b, "materialId");
                c.addProperty("id", "cm" + randomHex(8));
                c.addProperty("materialId", materialId);
                c.addProperty("content", str(b, "content"));
                c.addProperty("responseTo", str(b, "responseTo"));
                c.addProperty("userId", String.valueOf(user.id));
                c.addProperty("createTime", now());
                comments.computeIfAbsent(materialId, k -> new ArrayList<>()).add(c);
                Material m = seed.materials.stream().filter(x -> x.id.equals(materialId)).findFirst().orElse(null);
                if (m != null) m.commentCount++;
                return null;
            }
            case "comment/list": return page(comments.getOrDefault(q.getOrDefault("materialId", ""), List.of()), q);
            case "tag/submit": { JsonObject b = json(body); tags.add(str(b, "materialId") + "|" + str(b, "id") + "|" + user.id); return null; }
            case "tag/cancel": tags.remove(q.getOrDefault("materialId", "") + "|" + q.getOrDefault("id", "") + "|" + user.id); return null;
            default: throw new Refuse("1000");
        }
    }

    // ---- superscene pieces ----
    private void checkSign(String sign, String timestamp) {
        if (sign == null || sign.isEmpty()) return;
        long ts;
        try { ts = Long.parseLong(timestamp); } catch (NumberFormatException | NullPointerException e) { throw new Refuse("1002"); }
        if (Math.abs(System.currentTimeMillis() - ts) > 10 * MIN) throw new Refuse("1002");
        for (Map.Entry<String, Client> c : clients.entrySet())
            if (md5(c.getKey() + timestamp + c.getValue().signKey() + c.getValue().aesKey()).equals(sign)) return;
        throw new Refuse("1002");
    }

    private Object channel(JsonObject b) {
        String ts = str(b, "timestamp");
        String text;
        try {
            byte[] enc = Base64.getDecoder().decode(str(b, "clientDataEnc"));
            Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsaCipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < enc.length; off += 128) out.write(rsaCipher.doFinal(enc, off, Math.min(128, enc.length - off)));
            text = out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) { throw new Refuse("1003"); }
        if (ts.isEmpty() || !text.endsWith(ts) || text.length() < ts.length() + 17) throw new Refuse("1003");
        try { if (Math.abs(System.currentTimeMillis() - Long.parseLong(ts)) > 10 * MIN) throw new Refuse("1003"); } catch (NumberFormatException e) { throw new Refuse("1003"); }
        String head = text.substring(0, text.length() - ts.length());
        String clientNo = head.substring(0, head.length() - 16), aesKey = head.substring(head.length() - 16);
        String signKey = randomText(16);
        try {
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            String enc = Base64.getEncoder().encodeToString(aes.doFinal(signKey.getBytes(StandardCharsets.UTF_8)));
            clients.put(clientNo, new Client(aesKey, signKey));
            return Map.of("signKeyEnc", enc);
        } catch (Exception e) { throw new Refuse("1003"); }
    }

    private Object sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Refuse("2003");
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(phone, new Sms(code, System.currentTimeMillis() + 5 * MIN, false));
        System.out.println("SMS to " + phone + ": " + code);
        return new JsonObject();
    }

    private Object checkSms(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || s.used() || s.expire() < System.currentTimeMillis()) throw new Refuse("2002");
        if (!s.code().equals(code)) throw new Refuse("2001");
        sms.put(phone, new Sms(s.code(), s.expire(), true));
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.createTime = u.updateTime = now();
            u.unread = 1; // the welcome message
            users.put(u.id, u);
        }
        return issueToken(u);
    }

    private String useWechatCode(String code) {
        // Codes here are single-use but never expire, whereas WeChat OAuth codes also lapse five
        // minutes after issue.
        String openId = code == null ? null : wechatCodes.remove(code);
        if (openId == null) throw new Refuse("A005");
        return openId;
    }

    private JsonObject issueToken(User u) {
        String token = randomHex(32);
        long expire = System.currentTimeMillis() + 30L * 24 * 60 * MIN;
        sessions.put(token, new Session(u.id, expire));
        lastToken.put(u.id, token);
        JsonObject r = new JsonObject();
        r.addProperty("expire", expire);
        r.addProperty("token", token);
        return r;
    }

    private JsonObject videos(Map<String, String> q, User user) {
        String cityId = q.getOrDefault("cityId", ""), poiId = q.getOrDefault("poiId", "");
        int city = cityId.equals("0") ? 0 : intParam(cityId);
        List<Material> all = seed.materials.stream()
                .filter(m -> m.type == 1 && m.status == 1 && (city == 0 || m.cityId == city) && (poiId.isEmpty() || m.poiId.equals(poiId)))
                .sorted(Comparator.comparing((Material m) -> m.createTime).thenComparing(m -> m.id).reversed()).toList();
        JsonArray list = new JsonArray();
        for (Material m : page(all, q)) {
            JsonObject item = new JsonObject();
            item.addProperty("collected", user != null && collections.contains(user.id + "|" + m.id));
            item.addProperty("liked", user != null && likes.contains(user.id + "|" + m.id));
            item.add("material", materialDto(m));
            list.add(item);
        }
        JsonObject r = new JsonObject();
        r.addProperty("count", all.size());
        r.add("list", list);
        return r;
    }

    private Object toggle(Set<String> set, User user, String materialId, boolean like, boolean add) {
        Material m = seed.materials.stream().filter(x -> x.id.equals(materialId) && x.status == 1).findFirst().orElseThrow(() -> new Refuse("3003"));
        String key = user.id + "|" + m.id;
        if (add ? !set.add(key) : !set.remove(key)) throw new Refuse(add ? "3001" : "3002");
        int d = add ? 1 : -1;
        if (like) m.likesCount += d; else m.collectionCount += d;
        if (add && m.custId != user.id && users.containsKey(m.custId)) users.get(m.custId).unread++;
        JsonObject r = new JsonObject();
        r.addProperty("name", m.message);
        return r;
    }

    private JsonObject cosSecret() {
        long now = System.currentTimeMillis() / 1000, exp = now + 30 * 60;
        // The tmpSecretKey built below is a fresh random string that is never stored, so no
        // signature made with it can be checked later, whereas COS verifies requests signed with
        // that key.
        CosSecret s = new CosSecret("AKID" + randomText(32), randomHex(40), exp * 1000);
        cosSecrets.put(s.sessionToken(), s);
        JsonObject cred = new JsonObject(), r = new JsonObject();
        cred.addProperty("sessionToken", s.sessionToken());
        cred.addProperty("tmpSecretId", s.secretId());
        cred.addProperty("tmpSecretKey", randomText(32));
        r.add("credentials", cred);
        r.addProperty("expiration", Instant.ofEpochSecond(exp).toString());
        r.addProperty("expiredTime", exp);
        r.addProperty("requestId", UUID.randomUUID().toString());
        r.addProperty("startTime", now);
        return r;
    }

    private JsonObject materialDto(Material m) {
        JsonObject o = new JsonObject();
        o.addProperty("cityId", m.cityId);
        o.addProperty("cityName", seed.cities.stream().filter(c -> c.id == m.cityId).map(c -> c.name).findFirst().orElse(""));
        o.addProperty("collectionCount", m.collectionCount);
        o.addProperty("commentCount", m.commentCount);
        o.add("content", gson.toJsonTree(m.content));
        o.addProperty("createTime", m.createTime);
        User u = users.get(m.custId);
        JsonObject c = new JsonObject();
        c.addProperty("createTime", u == null ? "" : u.createTime);
        c.addProperty("headimg", u == null ? "" : u.headimg);
        c.addProperty("id", m.custId);
        c.addProperty("nickname", u == null ? "" : u.nickname);
        c.addProperty("phone", u == null ? "" : u.phone.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
        c.addProperty("updateTime", u == null ? "" : u.updateTime);
        c.addProperty("wxOpenId", "");
        c.addProperty("wxUnionId", "");
        o.add("cust", c);
        o.addProperty("id", m.id);
        o.addProperty("likesCount", m.likesCount);
        o.addProperty("message", m.message);
        o.addProperty("poiId", m.poiId);
        o.addProperty("poiName", seed.pois.stream().filter(p -> p.id.equals(m.poiId)).map(p -> p.name).findFirst().orElse(""));
        o.addProperty("status", m.status);
        o.addProperty("thumbImgUrl", m.thumbImgUrl);
        o.addProperty("type", m.type);
        o.addProperty("updateTime", m.updateTime);
        return o;
    }

    private JsonObject roomDto(Room r) {
        JsonObject cfg = new JsonObject(), o = new JsonObject();
        cfg.add("activityLiveTabs", gson.toJsonTree(r.tabs));
        cfg.add("conditions", new JsonArray());
        cfg.addProperty("createTime", r.createTime);
        cfg.addProperty("id", r.id);
        cfg.addProperty("name", r.name);
        cfg.addProperty("order", seed.rooms.indexOf(r));
        cfg.add("properties", new JsonArray());
        cfg.addProperty("sceneCode", r.sceneCode);
        cfg.addProperty("status", r.status);
        cfg.addProperty("updateTime", r.updateTime);
        JsonArray cams = new JsonArray();
        for (int i = 0; i < r.lives.size(); i++) {
            Live l = r.lives.get(i);
            JsonObject c = new JsonObject();
            c.addProperty("createTime", r.createTime);
            c.addProperty("id", l.liveId);
            c.addProperty("logo", l.logo);
            c.addProperty("name", l.name);
            c.addProperty("order", i);
            c.addProperty("status", r.status);
            c.addProperty("updateTime", r.updateTime);
            cams.add(c);
        }
        o.add("activityConfig", cfg);
        o.add("cameras", cams);
        o.addProperty("createTime", r.createTime);
        o.addProperty("id", r.id);
        o.addProperty("name", r.name);
        o.addProperty("status", r.status);
        o.addProperty("updateTime", r.updateTime);
        return o;
    }

    private JsonObject liveInfo(Live l) {
        JsonObject o = new JsonObject();
        String host = url.substring("http://".length(), url.length() - 1);
        o.addProperty("liveId", l.liveId);
        for (String net : List.of("local", "public")) {
            String seg = net.equals("local") ? "live-local/" : "live/";
            o.addProperty(net + "_stream_hls_HD", url + seg + l.liveId + ".m3u8");
            o.addProperty(net + "_stream_hls_SD", url + seg + l.liveId + "_sd.m3u8");
            o.addProperty(net + "_stream_rtmp_HD", "rtmp://" + host + "/" + seg + l.liveId);
            o.addProperty(net + "_stream_rtmp_SD", "rtmp://" + host + "/" + seg + l.liveId + "_sd");
        }
        o.addProperty("logo", l.logo);
        o.addProperty("name", l.name);
        o.addProperty("checked", false);
        return o;
    }

    // ---- COS / VOD / files ----
    private void cosPut(HttpExchange ex, String key) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String auth = Objects.toString(ex.getRequestHeaders().getFirst("Authorization"), "");
        String token = Objects.toString(ex.getRequestHeaders().getFirst("x-cos-security-token"), "");
        boolean ok;
        synchronized (this) {
            CosSecret s = cosSecrets.get(token);
            // Only the secret id is matched, either as the whole Authorization header or as its
            // q-ak field; the rest of the signature is ignored, whereas COS rejects a PUT whose
            // signature does not verify.
            ok = s != null && s.expire() > System.currentTimeMillis() && (auth.equals(s.secretId()) || auth.contains("q-ak=" + s.secretId()));
        }
        if (!ok) { send(ex, 403, "text/plain; charset=utf-8", "AccessDenied: invalid or expired temporary secret"); return; }
        int slash = key.indexOf('/');
        // The bucket is taken from the first path segment, whereas COS names the bucket in the
        // host name and keeps only the object key in the path.
        if (slash <= 0 || slash == key.length() - 1 || key.contains("..")) { send(ex, 400, "text/plain; charset=utf-8", "InvalidArgument: bucket and object key required"); return; }
        String u = store(key, body, ex.getRequestHeaders().getFirst("Content-Type"));
        // Replies with a JSON accessUrl body, whereas COS answers a successful PUT with an empty
        // body and an ETag header.
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(Map.of("accessUrl", u)));
    }

    private void vodPublish(HttpExchange ex) throws IOException {
        List<Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
        Map<String, Part> p = new HashMap<>();
        for (Part x : parts) p.putIfAbsent(x.name(), x);
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            MediaSign s = mediaSigns.get(text(p.get("signature")));
            Part video = p.get("video"), cover = p.get("cover");
            if (s == null || s.expire() < System.currentTimeMillis() || !users.containsKey(s.userId())) {
                r.put("retCode", 1001); r.put("descMsg", "签名无效");
            } else if (video == null || video.data().length == 0) {
                r.put("retCode", 1002); r.put("descMsg", "缺少视频文件");
            } else {
                String fileId;
                do { fileId = "5285890" + String.format("%012d", Math.floorMod(rnd.nextLong(), 1_000_000_000_000L)); } while (byFileId(fileId) != null);
                String videoUrl = store("vod/" + fileId + ".mp4", video.data(), "video/mp4");
                String coverUrl = cover == null || cover.data().length == 0 ? "" : store("vod/" + fileId + "_cover" + ext(cover.filename(), ".jpg"), cover.data(), cover.contentType());
                String message = text(p.get("message")).isEmpty() ? s.message() : text(p.get("message"));
                String given = text(p.get("poiId")).isEmpty() ? s.poiId() : text(p.get("poiId"));
                String poiId = seed.pois.stream().anyMatch(x -> x.id.equals(given)) ? given : "";
                Material m = new Material();
                do { m.id = "m" + String.format("%03d", nextMaterial++); } while (seed.materials.stream().anyMatch(x -> x.id.equals(m.id)));
                m.cityId = s.cityId(); m.custId = s.userId(); m.message = message; m.poiId = poiId;
                m.thumbImgUrl = coverUrl; m.createTime = m.updateTime = now();
                m.content.id = "c" + m.id.substring(1); m.content.coverUrl = coverUrl; m.content.videoUrl = videoUrl;
                m.content.vodFileId = fileId; m.content.vodStatus = 1; m.content.createTime = m.content.updateTime = m.createTime;
                seed.materials.add(m);
                record("video", users.get(s.userId()), s.cityId(), message, poiId, List.of(videoUrl), m.id);
                r.put("retCode", 0); r.put("descMsg", ""); r.put("videoId", fileId); r.put("videoURL", videoUrl); r.put("coverURL", coverUrl);
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r));
    }

    private void vodPlayInfo(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            String fileId = q.getOrDefault("fileId", "");
            PSign ps = psigns.get(q.getOrDefault("psign", ""));
            Material m = byFileId(fileId);
            if (ps == null || !ps.fileId().equals(fileId) || ps.expire() < System.currentTimeMillis() || m == null) {
                r.put("code", 1002); r.put("message", "psign无效");
            } else {
                r.put("code", 0); r.put("message", ""); r.put("playUrl", m.content.videoUrl);
                r.put("duration", m.content.duration); r.put("coverUrl", m.content.coverUrl); r.put("keyFrames", List.of());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(r));
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        StoredFile f = files.get(key);
        if (f != null) { send(ex, 200, f.contentType(), f.bytes()); return; }
        Path disk = dir.resolve("files").resolve(key).normalize();
        if (!key.contains("..") && disk.startsWith(dir.resolve("files")) && Files.isRegularFile(disk)) {
            send(ex, 200, contentType(key, null), Files.readAllBytes(disk));
        } else if (key.startsWith("seed/") && key.endsWith(".png") && !key.contains("..")) {
            // seed pictures: a plain colour picture drawn from the name (the seed's CDN images are not here)
            int rgb = key.hashCode() & 0x7f7f7f | 0x404040;
            BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 180; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, y < 150 ? rgb : rgb & 0x7f7f7f);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else send(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    private String store(String key, byte[] data, String contentType) {
        files.put(key, new StoredFile(data, contentType(key, contentType)));
        StringBuilder u = new StringBuilder(url).append("files");
        for (String seg : key.split("/")) u.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        return u.toString();
    }

    private boolean servesFile(String fileUrl) {
        if (fileUrl == null || !fileUrl.startsWith(url + "files/")) return false;
        return files.containsKey(URLDecoder.decode(fileUrl.substring(url.length() + 6).replace("+", "%2B"), StandardCharsets.UTF_8));
    }

    private void record(String type, User u, int cityId, String message, String poiId, List<String> urls, String materialId) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("type", type); r.put("phone", u.phone); r.put("cityId", cityId); r.put("message", message);
        r.put("poiId", poiId); r.put("urls", List.copyOf(urls)); r.put("materialId", materialId); r.put("time", now());
        media.add(r);
    }

    // ---- lookups ----
    private User userOf(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.expire() < System.currentTimeMillis() ? null : users.get(s.userId());
    }
    private User userByPhone(String phone) { return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }
    private Material material(String id) { return seed.materials.stream().filter(m -> m.id.equals(id)).findFirst().orElseThrow(() -> new NoSuchElementException(id)); }
    private Material byFileId(String fileId) { return seed.materials.stream().filter(m -> m.type == 1 && !fileId.isEmpty() && m.content.vodFileId.equals(fileId)).findFirst().orElse(null); }
    private int knownCity(String id) {
        int c = id.matches("\\d{1,9}") ? Integer.parseInt(id) : -1;
        if (seed.cities.stream().noneMatch(x -> x.id == c)) throw new Refuse("5002");
        return c;
    }
    private String knownPoi(String id, int cityId) {
        if (!id.isEmpty() && seed.pois.stream().noneMatch(p -> p.id.equals(id) && p.cityId == cityId)) throw new Refuse("5003");
        return id;
    }
    private City nearestCity(double lat, double lng) {
        return seed.cities.stream().min(Comparator.comparingDouble(c -> metres(lat, lng, c.lat, c.lng))).orElse(null);
    }
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- small helpers ----
    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) { }
        throw new Refuse("1000");
    }
    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException | NullPointerException e) { throw new Refuse("1000"); }
    }
    /** The part of a list that startNum and searchNum ask for; a negative start or no count is refused. */
    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int start = intParam(q.get("startNum")), count = intParam(q.get("searchNum"));
        if (start < 0 || count <= 0) throw new Refuse("1000");
        return all.subList(Math.min(start, all.size()), Math.min(start + count, all.size()));
    }
    private static int intParam(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new Refuse("1000"); }
    }
    private static String text(Part p) { return p == null ? "" : new String(p.data(), StandardCharsets.UTF_8).trim(); }
    private static String now() { return LocalDateTime.now(ZONE).truncatedTo(ChronoUnit.SECONDS).format(TIME); }
    private static String ext(String filename, String dflt) {
        int i = filename == null ? -1 : filename.lastIndexOf('.');
        String e = i < 0 ? "" : filename.substring(i).toLowerCase(Locale.ROOT);
        return e.matches("\\.[a-z0-9]{1,5}") ? e : dflt;
    }
    private static String contentType(String key, String given) {
        if (given != null && !given.isBlank() && !given.startsWith("application/octet-stream")) return given;
        String e = ext(key, "");
        return switch (e) {
            case ".jpg", ".jpeg" -> "image/jpeg"; case ".png" -> "image/png"; case ".gif" -> "image/gif"; case ".webp" -> "image/webp";
            case ".mp4" -> "video/mp4"; case ".m3u8" -> "application/vnd.apple.mpegurl"; case ".html" -> "text/html; charset=utf-8";
            case ".json" -> "application/json; charset=utf-8"; case ".txt" -> "text/plain; charset=utf-8";
            default -> "application/octet-stream";
        };
    }
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
    private byte[] randomBytes(int n) { byte[] b = new byte[n]; rnd.nextBytes(b); return b; }
    private String randomHex(int bytes) { return HexFormat.of().formatHex(randomBytes(bytes)); }
    private String randomText(int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(ALNUM.charAt(rnd.nextInt(ALNUM.length())));
        return b.toString();
    }
    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** multipart/form-data: split by the boundary; each part's name/filename from its Content-Disposition. */
    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) return parts;
        String boundary = param(contentType, "boundary");
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String name = null, filename = null, type = null;
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-disposition:")) { name = param(line, "name"); filename = param(line, "filename"); }
                else if (l.startsWith("content-type:")) type = line.substring(line.indexOf(':') + 1).trim();
            }
            if (name != null) parts.add(new Part(name, filename, type, Arrays.copyOfRange(body, headEnd + 4, next)));
            pos = next + 2;
        }
        return parts;
    }
    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String t = piece.trim();
            int i = t.indexOf('=');
            if (i > 0 && t.substring(0, i).trim().equalsIgnoreCase(key)) {
                String v = t.substring(i + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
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
