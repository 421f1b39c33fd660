// Replacement of the app's backend server, for local runs and tests: serves every path that
// com.solririo.cons.InterfaceManager builds, keeps its state in memory, seeded from stubs/server/data.json.
// Needs only the JDK and Gson. SMS codes are printed on the console.
package parkserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every endpoint works on the in-memory lists and maps below, and each request runs through
 * handle, which is synchronized on this instance, so it never runs at the same time as smsCode.
 * Handlers return a four-slot array (success, message, obj, attributes) that handle wraps into the
 * JSON envelope; a null array means an unknown path and gives a 404.
 */
public class ParkServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * KEY_TTL is how long the key from a pay password check stays usable: five minutes, in
     * milliseconds like every time value here.
     */
    static final long MIN = 60_000L, KEY_TTL = 5 * MIN;
    static final int MAX_PLATES = 3;

    /**
     * free is the number of empty spaces; price is per started hour; lat and lng are degrees,
     * compared with dist in metres.
     */
    static class Park { int id, total, free; String name, address, district, city; double lat, lng, price; }
    /**
     * leave is 0 while the car is still parked; payer, cost and ticket are filled only when a
     * wallet payment settles the order, ticket being the coupon value taken off.
     */
    static class Order { int id; String plate, payer; Park park; long start, leave; boolean paid; double cost; int ticket; }
    /**
     * useTime is a yyyy-MM-dd string, so comparing it with today's date as text orders the dates
     * correctly.
     */
    static class Ticket { int money; String useTime; boolean used; Ticket(int m, String t) { money = m; useTime = t; } }
    static class User {
        /**
         * payPwd is the six-digit PIN as sent; payKey and keyTime hold the one-time key from the
         * last PIN check, cleared by takeKey.
         */
        String phone, imei, nickname, birthday, userImg, sex = "N", payPwd, payKey;
        double money; long keyTime; boolean shared; int imgVer;
        /**
         * Plate text maps to its binding id; the LinkedHashMap keeps binding order, which getPlate
         * reports.
         */
        Map<String, Integer> plates = new LinkedHashMap<>();
        List<Ticket> tickets = new ArrayList<>();
        /**
         * Transactions are kept newest first, since tx adds at the front, so paging in
         * getTransaction starts from the latest entry.
         */
        LinkedList<Map<String, Object>> txs = new LinkedList<>();
        Map<String, String> card;
        User(String p) { phone = p; }
    }

    final HttpServer http;
    final JsonObject cfg;
    final List<Park> parks = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    /**
     * Coupon codes still redeemable by /ticket/add; a code is removed once any user redeems it.
     */
    final Map<String, Ticket> codes = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    /**
     * Key is phone + "#" + SMS type; the value is {code, expiry in epoch milliseconds as text}.
     */
    final Map<String, String[]> sms = new HashMap<>();
    /**
     * Latest code per phone regardless of type, kept only for smsCode; checkSms never reads it.
     */
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> avatars = new HashMap<>();
    final List<String> feedback = new ArrayList<>();
    final Random rnd = new SecureRandom();
    final byte[] apk;
    /**
     * One counter shared by order ids, plate ids, transaction ids and trade numbers, so each is
     * unique across all of them; the first seeded order gets 1001.
     */
    int seq = 1000;

    ParkServer(int port, Path data) throws IOException {
        // The data file must hold parks, orders, tickets, newUserMoney, apk and shareTicket; a
        // missing section makes startup or the endpoint that reads it fail.
        cfg = GSON.fromJson(Files.readString(data, UTF_8), JsonObject.class);
        for (JsonElement e : cfg.getAsJsonArray("parks")) parks.add(GSON.fromJson(e, Park.class));
        long now = System.currentTimeMillis();
        for (JsonElement e : cfg.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order r = new Order();
            r.id = ++seq;
            r.plate = o.get("plate").getAsString();
            // park throws for an id that no seeded car park has, so a bad order entry stops the
            // constructor.
            r.park = park(o.get("park").getAsInt());
            // Seeded orders start minutesAgo before server start, e.g. 90 gives a car parked for
            // an hour and a half at launch, billed as two started hours.
            r.start = now - o.get("minutesAgo").getAsLong() * MIN;
            orders.add(r);
        }
        for (JsonElement e : cfg.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            codes.put(t.get("code").getAsString(), new Ticket(t.get("money").getAsInt(), t.get("validUntil").getAsString()));
        }
        // The served apk is a small ZIP built in memory, since an apk is a ZIP archive.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("placeholder.txt"));
            z.write("Placeholder apk served by the local test server.\n".getBytes(UTF_8));
        }
        apk = b.toByteArray();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port); the data file is -Dparkserver.data or stubs/server/data.json. */
    public static ParkServer start(int port) throws IOException {
        // The default data path is relative, so it resolves against the working directory.
        return new ParkServer(port, Path.of(System.getProperty("parkserver.data", "stubs/server/data.json")));
    }

    /**
     * Reads the bound port from the socket, so it is correct even when the server was started on
     * port 0.
     */
    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS code made for a phone (any type), or null. */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }

    public static void main(String[] args) throws IOException {
        // The port comes from the first argument, else the parkserver.port system property, else
        // 8080.
        ParkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("parkserver.port", 8080));
        System.out.println("ParkServer listening on " + s.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    synchronized void handle(HttpExchange ex) throws IOException {
        // Parameters merge in a fixed order: the raw query first, then a form body overwrites keys
        // with the same name, while multipart fields only fill keys the query lacks and the file
        // part stays in parts only.
        try {
            String path = ex.getRequestURI().getPath();
            // URLs in responses use the Host the client actually reached, so a device or emulator
            // reaching the server through another address gets links it can follow.
            String base = ex.getRequestHeaders().containsKey("Host") ? "http://" + ex.getRequestHeaders().getFirst("Host") : baseUrl();
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery(), false);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, byte[]> parts = Map.of();
            if (ct.startsWith("multipart/form-data")) {
                parts = multipart(body, ct);
                for (Map.Entry<String, byte[]> e : parts.entrySet())
                    if (!e.getKey().equals("file")) p.putIfAbsent(e.getKey(), new String(e.getValue(), UTF_8));
            } else if (body.length > 0) {
                p.putAll(parse(new String(body, UTF_8), true));
            }
            // Static and upload paths are served as raw bytes and never reach route, so they need
            // no telephone parameter.
            if (path.startsWith("/static/") || path.startsWith("/upload/")) { file(ex, path); return; }
            Object[] r = route(path, p, parts, base);
            String json = GSON.toJson(r == null ? env(false, "接口不存在", null, null) : env((Boolean) r[0], (String) r[1], r[2], r[3]));
            // The app detects an empty list by the text "obj": {} with one space.
            send(ex, r == null ? 404 : 200, "application/json;charset=UTF-8", json.replace("\"obj\":{}", "\"obj\": {}").getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown by a handler becomes a 500 with the same JSON envelope, and the
            // stack trace goes to the console.
            send(ex, 500, "application/json;charset=UTF-8", GSON.toJson(env(false, "服务器错误", null, null)).getBytes(UTF_8));
        }
    }

    static Map<String, Object> env(boolean ok, String msg, Object obj, Object attrs) {
        // A LinkedHashMap keeps the key order success, msg, obj, attributes in the JSON;
        // serializeNulls on GSON makes null fields appear as null rather than being dropped.
        return m("success", ok, "msg", msg, "obj", obj, "attributes", attrs);
    }

    static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        // HttpServer takes -1 as the length for a response with no body; otherwise the exact
        // length is sent instead of chunked transfer.
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    void file(HttpExchange ex, String path) throws IOException {
        byte[] b = null;
        String type = "image/png";
        // Only banners 1 to 3 exist; the digit minus '1' gives the colour index, e.g. 2.png picks
        // the second colour.
        Matcher bm = Pattern.compile("/static/banner/([1-3])\\.png").matcher(path);
        if (bm.matches()) b = png(new int[]{0x1E88E5, 0x43A047, 0xFB8C00}[bm.group(1).charAt(0) - '1']);
        else if (path.equals("/static/app.apk")) { b = apk; type = "application/vnd.android.package-archive"; }
        else if (path.startsWith("/upload/avatar/")) {
            // The key is the path after the prefix; getPath leaves out the ?v= query, so every
            // version of an avatar URL serves the current bytes.
            b = avatars.get(path.substring("/upload/avatar/".length()));
            if (b != null) type = imageType(b);
        }
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, type, b);
    }

    /** Query/form parser. In a raw query a '+' stays '+', since the app sends Base64 unencoded. */
    static Map<String, String> parse(String raw, boolean form) {
        // A key without '=' maps to an empty string, and a repeated key keeps its last value.
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i), form), i < 0 ? "" : dec(kv.substring(i + 1), form));
        }
        return m;
    }

    static String dec(String s, boolean form) {
        try {
            // In a raw query '+' is turned into %2B before decoding so it survives as '+'; in a
            // form body URLDecoder turns '+' into a space as usual.
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), UTF_8);
        } catch (IllegalArgumentException e) {
            // A malformed percent escape leaves the text undecoded instead of failing the request.
            return s;
        }
    }

    static Map<String, byte[]> multipart(byte[] body, String ct) {
        Map<String, byte[]> res = new HashMap<>();
        // The boundary is read from the Content-Type header, quoted or not; without one no parts
        // are returned and the fields are absent.
        Matcher bd = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bd.find()) return res;
        // ISO-8859-1 maps each byte to one char and back, so splitting as text keeps binary file
        // bytes unchanged when turned back into bytes below.
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bd.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" piece have no blank line after headers, so they
            // are skipped here.
            if (h < 0) continue;
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, h));
            if (!n.find()) continue;
            String c = part.substring(h + 4);
            // The CRLF before the next boundary belongs to the delimiter, not the content, so it
            // is trimmed.
            if (c.endsWith("\r\n")) c = c.substring(0, c.length() - 2);
            res.put(n.group(1), c.getBytes(ISO_8859_1));
        }
        return res;
    }

    /** A parameter, Base64-decoded when the request says type=base64 (line breaks and spaces dropped). */
    static String text(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || !"base64".equals(p.get("type"))) return v;
        // Padding is restored to a multiple of four, e.g. a value of length 6 gets two '='
        // appended, so unpadded Base64 from the client still decodes.
        v = v.replaceAll("\\s", "");
        while (v.length() % 4 != 0) v += "=";
        try {
            return new String(Base64.getDecoder().decode(v), UTF_8);
        } catch (IllegalArgumentException e) {
            // Invalid Base64 gives null, which each caller treats as a missing parameter.
            return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    static Object[] res(boolean ok, String msg, Object obj, Object attrs) { return new Object[]{ok, msg, obj, attrs}; }
    /**
     * ok and fail are shorthands for res without attributes; fail also leaves obj null.
     */
    static Object[] ok(String msg, Object obj) { return res(true, msg, obj, null); }
    static Object[] fail(String msg) { return res(false, msg, null, null); }

    Object[] route(String path, Map<String, String> p, Map<String, byte[]> parts, String base) {
        // Every user endpoint identifies its user by this telephone parameter alone.
        String phone = p.get("telephone");
        long now = System.currentTimeMillis();
        switch (path) {
            case "/appUser/SmsCode.action": {
                // A phone must be exactly eleven digits; the code is six digits with leading
                // zeros, e.g. 4217 becomes 004217, valid for five minutes.
                if (phone == null || !phone.matches("\\d{11}")) return fail("手机号码错误");
                String code = String.format("%06d", rnd.nextInt(1_000_000)), type = p.getOrDefault("type", "1");
                // A new request for the same phone and type replaces the earlier code.
                sms.put(phone + "#" + type, new String[]{code, String.valueOf(now + 5 * MIN)});
                lastSms.put(phone, code);
                System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
                return ok("发送成功", null);
            }
            case "/appUser/appLogin.action": {
                // Login uses SMS type 1; checkSms consumes the code, so each code logs in once.
                if (phone == null || !checkSms(phone, "1", p.get("smsCode"), now)) return fail("验证码错误");
                User u = users.get(phone);
                boolean reg = u == null;
                // An unknown phone is registered on first login and gets the configured bonus as
                // balance with a matching transaction; a bonus of 0 or less adds neither.
                if (reg) {
                    users.put(phone, u = new User(phone));
                    double bonus = cfg.get("newUserMoney").getAsDouble();
                    if (bonus > 0) { u.money = bonus; tx(u, "新用户注册奖励", bonus, now); }
                }
                u.imei = p.get("imei");
                // The attributes type tells the app whether this login created the account.
                return res(true, "登录成功", profile(u, now), m("type", reg ? "register" : "login"));
            }
            case "/appBanner/getBanner.action":
                return ok("获取成功", List.of(base + "/static/banner/1.png", base + "/static/banner/2.png", base + "/static/banner/3.png"));
            case "/apk/apkVersion.action": {
                JsonObject a = cfg.getAsJsonObject("apk");
                return ok("获取成功", m("versionCode", a.get("versionCode").getAsString(), "description", a.get("description").getAsString(), "url", base + "/static/app.apk"));
            }
            case "/parking/getParkingNearby.action": {
                double lat = num(p, "lat"), lng = num(p, "lng"), pla = num(p, "latPhone"), plo = num(p, "lngPhone"), r = num(p, "distance");
                // Missing or unparsable coordinates read as 0, so a 0,0 search centre falls back
                // to the phone's position and vice versa; distance is a radius in metres.
                if (lat == 0 && lng == 0) { lat = pla; lng = plo; }
                if (pla == 0 && plo == 0) { pla = lat; plo = lng; }
                List<Park> found = new ArrayList<>();
                for (Park k : parks) if (dist(lat, lng, k.lat, k.lng) <= r) found.add(k);
                // The list is sorted and measured from the phone's position, not from the search
                // centre.
                return parkList(found, pla, plo);
            }
            case "/parking/selectParking.action": {
                String k = text(p, "parameter");
                if (k == null) return fail("参数错误");
                k = k.trim().toLowerCase();
                List<Park> found = new ArrayList<>();
                for (Park pk : parks)
                    for (String f : new String[]{pk.name, pk.address, pk.district, pk.city})
                        if (f.toLowerCase().contains(k) || k.contains(pk.name.toLowerCase())) { found.add(pk); break; }
                return parkList(found, num(p, "lat"), num(p, "lng"));
            }
        }
        // These prefixes need a registered user; a path under them that userRoute does not know
        // still ends as a 404.
        if (path.startsWith("/appUser/") || path.startsWith("/appPlate/") || path.startsWith("/appOrder/")
                || path.startsWith("/appIndex/") || path.startsWith("/pay/") || path.startsWith("/ticket/") || path.startsWith("/appCard/") || path.startsWith("/feedback/")) {
            User u = phone == null ? null : users.get(phone);
            if (u == null) return fail("用户不存在");
            return userRoute(path, p, parts, base, u, now);
        }
        return null;
    }

    Object[] userRoute(String path, Map<String, String> p, Map<String, byte[]> parts, String base, User u, long now) {
        switch (path) {
            case "/appUser/appLoginValidateB.action": {
                String im = p.get("imei");
                // Login from another device is refused only when both the stored and the sent IMEI
                // are known and differ.
                if (known(u.imei) && known(im) && !u.imei.equals(im)) return fail("账号已在其他设备登录");
                return ok("验证成功", profile(u, now));
            }
            case "/appUser/setUserInfo.action": {
                String nick = text(p, "nickname"), sex = p.get("sex"), birth = p.get("birthday");
                // Only one field changes per request, chosen in the order nickname, sex, birthday;
                // sex must be N, M or W.
                if (nick != null && !nick.trim().isEmpty()) u.nickname = nick.trim();
                else if (sex != null && sex.matches("[NMW]")) u.sex = sex;
                else if (birth != null && !birth.isEmpty()) u.birthday = birth;
                else return fail("参数错误");
                return ok("修改成功", profile(u, now));
            }
            case "/appUser/setUserImg.action": {
                byte[] img = parts.get("file");
                // The upload must be a multipart part named file whose first bytes match a known
                // image format.
                if (img == null || imageType(img) == null) return fail("图片无效");
                avatars.put(u.phone, img);
                // The version counter in the query changes the URL after every upload, so clients
                // do not show a cached older avatar.
                u.userImg = base + "/upload/avatar/" + u.phone + "?v=" + ++u.imgVer;
                return ok("上传成功", profile(u, now));
            }
            case "/appUser/getMoney.action":
                return ok("获取成功", m("money", u.money, "payPwdSet", u.payPwd != null));
            case "/appUser/payPwdValidate.action": {
                if (u.payPwd == null || !u.payPwd.equals(pin(p.get("payPwd")))) return fail("支付密码错误");
                // The key is two random longs in hex, usable once within KEY_TTL for updatePayPwd
                // or walletPay.
                u.payKey = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
                u.keyTime = now;
                return res(true, "验证成功", null, m("payKey", u.payKey));
            }
            case "/appUser/updatePayPwd.action": {
                String pw = pin(p.get("payPwd")), key = p.get("payKey");
                if (pw == null) return fail("密码格式错误");
                // Without a key the PIN can only be set for the first time; with a key, it must
                // match the issued key and be fresh, and takeKey then uses it up.
                if (key == null ? u.payPwd != null : !takeKey(u, key, now)) return fail(key == null ? "已设置支付密码" : "验证已失效");
                u.payPwd = pw;
                return ok("设置成功", null);
            }
            case "/appUser/resetPayPwd.action": {
                String pw = pin(p.get("payPwd"));
                // Resetting needs a type 2 SMS code sent to the account's phone instead of the old
                // PIN.
                if (pw == null || !checkSms(u.phone, "2", p.get("smsCode"), now)) return fail("验证码或密码错误");
                u.payPwd = pw;
                return ok("重置成功", null);
            }
            case "/appPlate/getPlate.action": {
                List<Object> l = new ArrayList<>();
                u.plates.forEach((k, v) -> l.add(m("id", v, "plate", k)));
                return ok("获取成功", l);
            }
            case "/appPlate/addPlate.action": {
                String pl = text(p, "plate");
                // A plate is trimmed and must be 1 to 10 characters; it can be bound to only one
                // account at a time.
                if (pl == null || (pl = pl.trim()).isEmpty() || pl.length() > 10) return fail("车牌号错误");
                if (u.plates.size() >= MAX_PLATES) return fail("最多绑定" + MAX_PLATES + "辆车");
                for (User o : users.values()) if (o.plates.containsKey(pl)) return fail("该车牌已被绑定");
                u.plates.put(pl, ++seq);
                return res(true, "绑定成功", null, m("plate", pl));
            }
            case "/appPlate/delPlate.action": {
                String pl = text(p, "plate");
                // Removing a plate does not touch its orders; order and getOrder match unpaid
                // orders by current plate ownership.
                return pl != null && u.plates.remove(pl.trim()) != null ? ok("删除成功", null) : fail("车牌不存在");
            }
            case "/appIndex/getIndexB.action": {
                String city = text(p, "parameter");
                city = city == null ? "" : city.trim();
                int amount = 0;
                // amount sums free spaces over parks whose city and the given text contain one
                // another, or over all parks when no city is given.
                for (Park k : parks) if (city.isEmpty() || k.city.contains(city) || city.contains(k.city)) amount += k.free;
                List<Object> info = new ArrayList<>();
                for (String pl : u.plates.keySet()) {
                    Order o = null;
                    // For each plate the unpaid order with the latest start is shown, with its fee
                    // after the best coupon.
                    for (Order x : orders) if (!x.paid && x.plate.equals(pl) && (o == null || x.start > o.start)) o = x;
                    info.add(o == null ? m("plateNo", pl, "orderId", 0, "parkingName", "", "parkCost", 0.0)
                            : m("plateNo", pl, "orderId", o.id, "parkingName", o.park.name, "parkCost", due(u, o, now)[0]));
                }
                return ok("获取成功", m("amount", amount, "couponNum", valid(u).size(), "money", u.money, "plateNoInfo", info));
            }
            case "/appOrder/getOrder.action": {
                List<Object> unpaid = new ArrayList<>(), paid = new ArrayList<>();
                // Walking backwards lists newest orders first, since orders only grow by
                // appending.
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (!o.paid && u.plates.containsKey(o.plate))
                        unpaid.add(m("id", o.id, "parkName", o.park.name, "startTime", time(o.start), "parkCost", due(u, o, now)[0]));
                    else if (o.paid && u.phone.equals(o.payer))
                        paid.add(m("id", o.id, "parkName", o.park.name, "leaveTime", time(o.leave), "parkCost", o.cost));
                }
                return ok("获取成功", m("unpaidOrder", unpaid, "paidOrder", paid));
            }
            case "/appOrder/orderDetails.action": {
                Order o = order(u, p.get("id"), false);
                if (o == null) return fail("订单不存在");
                // A paid order shows the cost and coupon stored at payment; an unpaid one is
                // priced now, so the shown fee grows while the car stays.
                double[] d = o.paid ? new double[]{o.cost, o.ticket} : due(u, o, now);
                // Elapsed whole minutes, e.g. 135 minutes shows as 2 hours 15 minutes.
                long mins = ((o.paid ? o.leave : now) - o.start) / MIN;
                return ok("获取成功", m("id", o.id, "orderNo", "P" + fmt("yyyyMMddHHmm", o.start) + o.id, "plateNo", o.plate,
                        "parkName", o.park.name, "price", money(o.park.price) + "元/小时", "startTime", time(o.start),
                        "leaveTime", o.leave == 0 ? "" : time(o.leave), "parkCostTime", mins / 60 + "小时" + mins % 60 + "分",
                        "parkCost", d[0], "parkPaid", 0.0, "ticketMoney", (int) d[1], "payPwdSet", u.payPwd != null));
            }
            case "/pay/walletPay.htm": {
                Order o = order(u, p.get("id"), true);
                if (o == null) return fail("订单不存在或已支付");
                // A wallet payment needs a PIN check within the last five minutes; any fresh key
                // is accepted and is used up here.
                if (!takeKey(u, null, now)) return fail("请先验证支付密码");
                double[] d = due(u, o, now);
                if (!(u.money >= d[0] || (u.money >= -20 && u.money <= 0))) return fail("余额不足");
                // pick is called with the same gross fee that due used, so it returns the coupon
                // already priced in, which is then marked used.
                Ticket t = pick(u, gross(o, now));
                if (t != null) t.used = true;
                u.money = round(u.money - d[0]);
                o.paid = true;
                o.payer = u.phone;
                o.cost = d[0];
                o.ticket = (int) d[1];
                // An order still open is closed now, and its space is given back to the park,
                // capped at the park's total.
                if (o.leave == 0) { o.leave = now; o.park.free = Math.min(o.park.total, o.park.free + 1); }
                tx(u, "停车缴费", -d[0], now);
                return ok("支付成功", m("userMoney", u.money));
            }
            // These three only build the parameters for the client's payment SDK call, from an
            // order's current due amount or from a top-up amount; besides seq no order, balance or
            // transaction changes here.
            case "/pay/alipay.htm": case "/pay/wxPay.htm": case "/pay/unionPay.htm": {
                double amt;
                String subject;
                if (p.containsKey("id")) {
                    Order o = order(u, p.get("id"), true);
                    if (o == null) return fail("订单不存在或已支付");
                    amt = due(u, o, now)[0];
                    subject = "停车缴费-" + o.park.name;
                } else {
                    amt = round(num(p, "money"));
                    subject = "账户充值";
                }
                // Written as !(amt > 0) so that zero, negative and NaN amounts are all refused.
                if (!(amt > 0)) return fail("金额错误");
                String no = fmt("yyyyMMddHHmmss", now) + ++seq, fee = String.format("%.2f", amt);
                if (path.equals("/pay/alipay.htm"))
                    return ok("下单成功", m("partner", "local", "seller_id", "local", "out_trade_no", no, "subject", subject, "body", subject,
                            "total_fee", fee, "notify_url", "", "service", "mobile.securitypay.pay", "payment_type", "1",
                            "_input_charset", "utf-8", "sign_type", "RSA", "private_key", ""));
                if (path.equals("/pay/wxPay.htm"))
                    return ok("下单成功", m("appid", "local", "partnerid", "local", "prepayid", no, "package", "Sign=WXPay",
                            "noncestr", Long.toHexString(rnd.nextLong()), "timestamp", String.valueOf(now / 1000), "sign", "", "total_fee", fee));
                return ok("下单成功", m("tn", no, "orderNO", no, "qyOrderNO", no, "sign", ""));
            }
            case "/pay/getTransaction.action": {
                // offset is a 1-based page number, not a row offset: page 2 with limit 10 starts
                // at entry 10; zero or missing values read as page 1 and limit 10.
                int page = Math.max(1, (int) num(p, "offset")), limit = p.containsKey("limit") ? Math.max(1, (int) num(p, "limit")) : 10;
                int from = (page - 1) * limit;
                // An empty map here serializes as {}, which handle rewrites into the empty-list
                // form the app looks for.
                if (from >= u.txs.size()) return ok("没有更多", m());
                return ok("获取成功", u.txs.subList(from, Math.min(u.txs.size(), from + limit)));
            }
            case "/ticket/getList.action":
                return ok("获取成功", tickets(u));
            case "/ticket/add.action": {
                String code = p.getOrDefault("ticketCode", "").trim();
                Ticket t = codes.get(code);
                // A code is refused when unknown, already redeemed, or when its validUntil date is
                // before today.
                if (t == null || t.useTime.compareTo(fmt("yyyy-MM-dd", now)) < 0) return fail("无效或已使用的停车券");
                codes.remove(code);
                // The user gets a fresh Ticket copy, and removing the code makes it single-use
                // across all users.
                u.tickets.add(new Ticket(t.money, t.useTime));
                return ok("添加成功", tickets(u));
            }
            case "/ticket/addShare.action": {
                if (u.shared) return fail("已领取分享停车券");
                JsonObject s = cfg.getAsJsonObject("shareTicket");
                u.shared = true;
                // The share coupon is given once per user and expires days after now; 1440 minutes
                // make one day.
                u.tickets.add(new Ticket(s.get("money").getAsInt(), fmt("yyyy-MM-dd", now + s.get("days").getAsLong() * 1440 * MIN)));
                return ok("添加成功", tickets(u));
            }
            case "/appCard/get.action":
                return res(true, "获取成功", u.card == null ? null : m("bankName", u.card.get("bankName"), "cardNo", u.card.get("cardNo")), m("exist", u.card != null));
            case "/appCard/update.action": {
                String bank = text(p, "bankName"), name = text(p, "userName"), no = p.get("cardNo");
                // Card number must be 12 to 19 digits; bank and holder names may be Base64 like
                // other text fields.
                if (bank == null || bank.isEmpty() || name == null || name.isEmpty() || no == null || !no.matches("\\d{12,19}")) return fail("信用卡信息错误");
                // The type 3 SMS code is checked against reserveTelephone when given, else against
                // the account phone.
                if (!checkSms(p.getOrDefault("reserveTelephone", u.phone), "3", p.get("smsCode"), now)) return fail("验证码错误");
                // Only the last four digits of the card number are kept.
                u.card = Map.of("bankName", bank, "cardNo", no.substring(no.length() - 4), "userName", name,
                        "reserveTelephone", p.getOrDefault("reserveTelephone", ""), "periodValidity", p.getOrDefault("periodValidity", ""));
                return ok("保存成功", null);
            }
            case "/appCard/delete.action":
                if (u.card == null) return fail("未绑定信用卡");
                u.card = null;
                return ok("删除成功", null);
            case "/feedback/add.action": {
                String f = text(p, "feedback");
                if (f == null || f.trim().isEmpty()) return fail("内容为空");
                feedback.add(time(now) + " " + u.phone + ": " + f);
                System.out.println("Feedback from " + u.phone + ": " + f);
                return ok("提交成功", null);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- rules

    boolean checkSms(String phone, String type, String code, long now) {
        String[] s = sms.get(phone + "#" + type);
        // Wrong or late codes leave the entry in place, so the user can retry until it expires; a
        // match consumes it.
        if (s == null || code == null || !s[0].equals(code) || now > Long.parseLong(s[1])) return false;
        sms.remove(phone + "#" + type);
        return true;
    }

    /** Uses up the key from the last pay password check; key null accepts whichever was issued. */
    static boolean takeKey(User u, String key, long now) {
        if (u.payKey == null || now - u.keyTime > KEY_TTL || (key != null && !key.equals(u.payKey))) return false;
        u.payKey = null;
        return true;
    }

    /** A 6-digit PIN, read as sent (its leading zeros are part of it). */
    static String pin(String s) {
        // Exactly six digits; anything else, including null, gives null, which callers treat as a
        // bad PIN.
        if (s == null || !s.matches("\\d{6}")) return null;
        return s;
    }

    /**
     * The literal text "null" counts as absent too, as it can arrive from a client that sent a
     * null value as text.
     */
    static boolean known(String s) { return s != null && !s.isEmpty() && !s.equals("null"); }

    Order order(User u, String id, boolean unpaidOnly) {
        for (Order o : orders)
            if (String.valueOf(o.id).equals(id) && (o.paid ? !unpaidOnly && u.phone.equals(o.payer) : u.plates.containsKey(o.plate))) return o;
        return null;
    }

    /** Fee by started hour at the car park's hourly price. */
    static double gross(Order o, long now) {
        // Adding MIN - 1 before dividing rounds up to whole minutes, at least 1; then (mins + 59)
        // / 60 rounds up to started hours, e.g. 61 minutes at price 5 gives 2 hours and 10.0.
        long mins = Math.max(1, ((o.leave == 0 ? now : o.leave) - o.start + MIN - 1) / MIN);
        return round((mins + 59) / 60 * o.park.price);
    }

    /** {amount due, coupon value}: the smallest coupon that covers the fee, else the largest one. */
    double[] due(User u, Order o, long now) {
        double g = gross(o, now);
        Ticket t = pick(u, g);
        // The coupon never makes the due amount negative: a 20 coupon on a 15 fee gives {0, 20}.
        return t == null ? new double[]{g, 0} : new double[]{round(Math.max(0, g - t.money)), t.money};
    }

    Ticket pick(User u, double fee) {
        List<Ticket> l = valid(u);
        // Sorting by value makes the first covering coupon the smallest one, e.g. coupons 5, 10,
        // 20 on a fee of 8 give 10; on a fee of 25 none covers, so 20 is used.
        l.sort(Comparator.comparingInt(t -> t.money));
        for (Ticket t : l) if (t.money >= fee) return t;
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    List<Ticket> valid(User u) {
        // Coupons expire at the end of their useTime day, compared as yyyy-MM-dd text against
        // today.
        String today = fmt("yyyy-MM-dd", System.currentTimeMillis());
        List<Ticket> l = new ArrayList<>();
        for (Ticket t : u.tickets) if (!t.used && t.useTime.compareTo(today) >= 0) l.add(t);
        return l;
    }

    Object tickets(User u) {
        List<Object> l = new ArrayList<>();
        for (Ticket t : valid(u)) l.add(m("ticketMoney", t.money, "useTime", t.useTime));
        // No coupons gives an empty map instead of an empty list, which handle writes as "obj":
        // {}.
        return l.isEmpty() ? m() : l;
    }

    void tx(User u, String title, double amt, long now) {
        // The amount is signed text with two decimals, e.g. -12.5 becomes "-12.50".
        u.txs.addFirst(m("id", ++seq, "title", title, "money", (amt >= 0 ? "+" : "-") + String.format("%.2f", Math.abs(amt)), "payTime", fmt("yyyy-MM-dd HH:mm:ss", now)));
    }

    Object profile(User u, long now) {
        // couponNum counts only unused coupons that have not expired.
        return m("telephone", u.phone, "nickname", u.nickname, "sex", u.sex, "birthday", u.birthday, "userImg", u.userImg,
                "money", u.money, "couponNum", valid(u).size());
    }

    Object[] parkList(List<Park> l, double lat, double lng) {
        l.sort(Comparator.comparingDouble(k -> dist(lat, lng, k.lat, k.lng)));
        List<Object> out = new ArrayList<>();
        for (Park k : l)
            out.add(m("id", k.id, "parkingName", k.name, "parkingAddress", k.address, "city", k.city, "lat", k.lat, "lng", k.lng,
                    "distance", round(dist(lat, lng, k.lat, k.lng) / 1000), "blank", k.free, "total", k.total, "money", k.price));
        return res(true, "查询成功", out, m("amount", out.size()));
    }

    Park park(int id) {
        for (Park k : parks) if (k.id == id) return k;
        throw new IllegalArgumentException("no car park " + id);
    }

    /** Great-circle distance in metres. */
    static double dist(double la1, double lo1, double la2, double lo2) {
        // Haversine formula on a sphere of radius 6371 km; inputs in degrees.
        double a = Math.pow(Math.sin(Math.toRadians(la2 - la1) / 2), 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Arguments alternate key and value; the LinkedHashMap keeps that order in the JSON.
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double num(Map<String, String> p, String k) {
        try {
            // A missing parameter (null) or an unparsable one reads as 0.
            return Double.parseDouble(p.get(k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Rounds to cents, e.g. 3.456 becomes 3.46.
     */
    static double round(double v) { return Math.round(v * 100) / 100.0; }

    /**
     * Whole prices print without a decimal part, e.g. 5.0 as "5" and 5.5 as "5.5".
     */
    static String money(double v) { return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /**
     * A new SimpleDateFormat per call, in the JVM's default time zone.
     */
    static String fmt(String pattern, long ms) { return new SimpleDateFormat(pattern).format(new Date(ms)); }

    static String time(long ms) { return fmt("yyyy-MM-dd HH:mm", ms); }

    static String imageType(byte[] b) {
        // The magic bytes decide the type: PNG starts 0x89 'P', JPEG 0xFF 0xD8, GIF "GIF", WebP
        // "RIFF" with "WE" at offset 8.
        if (b.length > 4 && (b[0] & 0xFF) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "image/jpeg";
        if (b.length > 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[8] == 'W' && b[9] == 'E') return "image/webp";
        return null;
    }

    static byte[] png(int rgb) throws IOException {
        // A plain 640 by 240 image filled with one colour, encoded as PNG in memory.
        BufferedImage im = new BufferedImage(640, 240, BufferedImage.TYPE_INT_RGB);
        Graphics g = im.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 640, 240);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(im, "png", b);
        return b.toByteArray();
    }
}
