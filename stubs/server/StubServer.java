// Stand-in for the merchant back end of the takeaway-merchant app (com.dorronor.waimaibiz),
// written for this app from its callers. Small HTTP server on 127.0.0.1; every answer is
// computed from in-memory state loaded from a JSON data file (see data.json).
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the app's merchant API from JSON loaded once at construction; the constructor turns each
 * order's day offset and due_in_minutes into dates relative to the current time in GMT+8, and
 * later requests read and change these in-memory arrays. One synchronized handler takes every
 * request: GET /photo/ serves a stored image, anything else has its url-encoded or multipart body
 * parsed, its JSON read from the "data" field and its "token" header compared with the stored
 * token before dispatch on the path. API answers are HTTP 200 with error "0" on success, "101" on
 * a token mismatch and "1" on any failure.
 */
public class StubServer {
    static final ZoneId ZONE = ZoneId.of("GMT+08:00");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    // list "type" codes -> order status; count keys -> status
    static final Map<String, String> TYPE_STATUS = Map.of("18", "new", "19", "deliver", "20", "pickup",
            "21", "cui", "22", "refund", "23", "yuding");
    static final String[][] COUNTS = {{"wait_jiedan", "new"}, {"wait_pei", "deliver"}, {"wait_ziti", "pickup"},
            {"cui", "cui"}, {"refund", "refund"}, {"yuding", "yuding"}};
    static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    static final Pattern NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final JsonArray orders, addresses, specs = new JsonArray();
    private final JsonArray photos;
    private final String token, minPei;
    private final File photoDir;
    private final LocalDate today;
    private File uploadDir;
    private HttpServer http;
    private int specSeq, orderSeq;

    /** A failure answered as error "1" with this message. */
    static class Fail extends RuntimeException { Fail(String msg) { super(msg); } }

    /** The one file part of a multipart body. */
    record Upload(String field, String filename, byte[] bytes) {}

    public StubServer(File dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(dataFile.toPath())).getAsJsonObject();
        token = str(root, "token");
        minPei = str(root, "min_pei");
        orders = arr(root, "orders");
        addresses = arr(root, "addresses");
        photos = arr(root, "photos");
        photoDir = new File(dataFile.getAbsoluteFile().getParentFile(), "photos");
        LocalDateTime now = LocalDateTime.now(ZONE);
        today = now.toLocalDate();
        for (JsonObject o : objs(orders)) {
            JsonElement day = o.remove("day");
            o.addProperty("dateline", today.plusDays(day == null ? 0 : day.getAsLong()).format(DAY));
            if (o.has("due_in_minutes")) {
                LocalDateTime due = now.plusMinutes(o.get("due_in_minutes").getAsLong());
                o.addProperty("yuding_time", due.format(TIME));
                o.addProperty("date", due.format(DAY));
            }
        }
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() { if (http != null) http.stop(0); }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        int port = new StubServer(data).start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/ (data " + data + ")");
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/photo/")) {
                servePhoto(ex, path.substring(7));
                return;
            }
            JsonObject res;
            try {
                Map<String, String> form = new HashMap<>();
                Upload up = parseBody(ex, form);
                String raw = form.getOrDefault("data", "").trim(), host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "127.0.0.1:" + http.getAddress().getPort();
                if (!token.equals(ex.getRequestHeaders().getFirst("token"))) res = reply("101", "登录已失效，请重新登录", new JsonObject());
                else res = dispatch(path.substring(1), raw.isEmpty() ? new JsonObject()
                        : JsonParser.parseString(raw).getAsJsonObject(), up, host);
            } catch (Fail f) {
                res = reply("1", f.getMessage(), new JsonObject());
            } catch (Exception e) {
                res = reply("1", "请求数据有误", new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8", res.toString().getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void servePhoto(HttpExchange ex, String name) throws IOException {
        File f = uploadDir != null && new File(uploadDir, name).isFile() ? new File(uploadDir, name) : new File(photoDir, name);
        if (!name.matches("\\w[\\w.-]*") || !f.isFile()) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, name.toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
    }

    /** Fills form fields from a url-encoded or multipart body; returns the file part, if any. */
    private static Upload parseBody(HttpExchange ex, Map<String, String> form) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher bm = BOUNDARY.matcher(ct);
        if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data") || !bm.find()) {
            for (String kv : new String(body, UTF_8).split("&")) {
                String[] a = kv.split("=", 2);
                if (!kv.isEmpty()) form.put(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
            }
            return null;
        }
        Upload up = null;
        // ISO-8859-1 maps bytes 1:1 to chars, so binary parts survive the split
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher n = NAME.matcher(head), fn = FILENAME.matcher(head);
            if (!n.find()) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            if (!fn.find()) form.put(n.group(1), new String(bytes, UTF_8));
            else if (up == null && bytes.length > 0) up = new Upload(n.group(1), fn.group(1), bytes);
        }
        return up;
    }

    // ---- modules ----

    private JsonObject dispatch(String module, JsonObject d, Upload up, String host) throws IOException {
        switch (module) {
            case "biz/waimai/order/order/items": return ok(orderItems(d));
            case "biz/waimai/order/order/search": return ok(search(d));
            case "biz/waimai/order/order/ziti": return ok(ziti(d));
            case "biz/waimai/order/yuding/products": return ok(yudingProducts(d));
            case "biz/sanfang/peisong/amount": return ok(kv("min_pei", minPei));
            case "biz/sanfang/peisong/fadan": return reply("0", "发单成功", fadan(d));
            case "biz/sanfang/address/items": return ok(obj("items", addresses));
            case "biz/shop/photo/items": return ok(photoItems(d, host));
            case "biz/waimai/product/product/spec/create": return reply("0", "添加成功", specCreate(d, up, host));
            case "biz/waimai/product/product/spec/update": return reply("0", "修改成功", specUpdate(d, up, host));
            default: throw new Fail("未知接口");
        }
    }

    private JsonObject orderItems(JsonObject d) {
        String type = str(d, "type"), date = str(d, "date"), soon = str(d, "soon"), group = str(d, "group");
        String start = str(d, "start"), end = str(d, "end"), orderType = str(d, "order_type");
        LocalDateTime now = LocalDateTime.now(ZONE);
        String from = now.format(TIME), to = now.plusMinutes(60).format(TIME); // these formats sort as text
        JsonArray items = new JsonArray();
        for (JsonObject o : objs(orders)) {
            String st = str(o, "status"), day = str(o, "dateline"), due = str(o, "yuding_time");
            boolean yuding = st.equals("yuding"), done = st.equals("refunded") || st.equals("cancel");
            if (!type.isEmpty() && !st.equals(TYPE_STATUS.get(type))) continue;
            if (!date.isEmpty() && !(yuding && date.equals(str(o, "date")))) continue;
            if (soon.equals("1") && !(yuding && due.compareTo(from) >= 0 && due.compareTo(to) <= 0)) continue;
            if (!group.isEmpty() && !(group.equals("doing") ? !done : st.equals(group))) continue;
            if (!start.isEmpty() && day.compareTo(start) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            if (!orderType.isEmpty() && !orderType.equals(str(o, "type"))) continue;
            items.add(o);
        }
        JsonObject count = new JsonObject();
        for (String[] c : COUNTS)
            count.addProperty(c[0], String.valueOf(objs(orders).stream().filter(o -> c[1].equals(str(o, "status"))).count()));
        JsonObject res = obj("items", items);
        res.add("count", count);
        return res;
    }

    private JsonObject search(JsonObject d) {
        String kw = str(d, "keyword").trim();
        if (kw.isEmpty()) throw new Fail("请输入订单号或手机号");
        JsonArray items = new JsonArray();
        for (JsonObject o : objs(orders))
            if (str(o, "order_id").contains(kw) || str(o, "mobile").contains(kw)) items.add(o);
        return obj("items", items);
    }

    private JsonObject ziti(JsonObject d) {
        String code = str(d, "code").trim();
        for (JsonObject o : objs(orders))
            if (!code.isEmpty() && str(o, "status").equals("pickup") && code.equals(str(o, "pickup_code"))) return o;
        throw new Fail("没有找到该自提订单");
    }

    private JsonObject yudingProducts(JsonObject d) {
        String date = str(d, "date");
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JsonObject o : objs(orders)) {
            if (!str(o, "status").equals("yuding") || (!date.isEmpty() && !date.equals(str(o, "date")))) continue;
            for (JsonObject p : objs(arr(o, "products"))) sums.merge(str(p, "product_name"), p.get("number").getAsInt(), Integer::sum);
        }
        JsonArray items = new JsonArray();
        sums.forEach((name, n) -> {
            JsonObject it = kv("product_name", name);
            it.addProperty("number", n);
            items.add(it);
        });
        return obj("items", items);
    }

    private JsonObject fadan(JsonObject d) {
        if (str(d, "contact").isEmpty() || str(d, "mobile").isEmpty() || str(d, "addr").isEmpty())
            throw new Fail("请填写联系人、电话和地址");
        List<String> ids = objs(orders).stream().map(o -> str(o, "order_id")).toList();
        String id;
        do id = today.format(DAY).replace("-", "") + String.format("%03d", ++orderSeq); while (ids.contains(id));
        JsonObject o = kv("order_id", id, "type", "other", "status", "deliver");
        for (String k : new String[] {"contact", "mobile", "addr", "lat", "lng", "tip", "intro"}) o.addProperty(k, str(d, k));
        o.addProperty("amount", String.format(Locale.ROOT, "%.2f", num(minPei) + num(str(d, "tip"))));
        o.add("products", new JsonArray());
        o.addProperty("dateline", today.format(DAY));
        orders.add(o);
        System.out.println("stored order " + o);
        return kv("order_id", id);
    }

    private JsonObject photoItems(JsonObject d, String host) {
        String type = str(d, "type");
        JsonArray items = new JsonArray();
        for (JsonObject p : objs(photos))
            if (str(p, "type").equals(type)) items.add(kv("photo_id", str(p, "photo_id"), "type", type, "photo", url(host, str(p, "name"))));
        return obj("items", items);
    }

    private JsonObject specCreate(JsonObject d, Upload up, String host) throws IOException {
        if (str(d, "product_id").isEmpty() || str(d, "spec_name").isEmpty()) throw new Fail("请将信息补充完整");
        String id = String.valueOf(++specSeq);
        JsonObject s = kv("spec_id", id);
        for (String k : new String[] {"product_id", "spec_name", "price", "package_price", "sale_type"}) s.addProperty(k, str(d, k));
        if (str(d, "sale_type").equals("1")) s.addProperty("sale_sku", str(d, "sale_sku"));
        if (up != null && up.field().equals("spec_photo")) s.addProperty("spec_photo", savePhoto(id, up, host));
        specs.add(s);
        System.out.println("stored spec " + s);
        return kv("spec_id", id);
    }

    private JsonObject specUpdate(JsonObject d, Upload up, String host) throws IOException {
        String id = str(d, "spec_id");
        JsonObject s = objs(specs).stream().filter(o -> str(o, "spec_id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail("规格不存在"));
        for (String k : new String[] {"spec_name", "price", "package_price", "sale_type", "sale_sku"})
            if (d.has(k) && !d.get(k).isJsonNull()) s.addProperty(k, str(d, k));
        if (str(s, "sale_type").equals("0")) s.remove("sale_sku");
        if (up != null && up.field().equals("spec_photo")) {
            String old = str(s, "spec_photo");
            if (!old.isEmpty()) new File(uploadDir, old.substring(old.lastIndexOf('/') + 1)).delete();
            s.addProperty("spec_photo", savePhoto(id, up, host));
        }
        System.out.println("updated spec " + s);
        return kv("spec_id", id);
    }

    // ---- helpers ----

    private String savePhoto(String id, Upload up, String host) throws IOException {
        if (uploadDir == null) uploadDir = Files.createTempDirectory("stub-uploads").toFile();
        String fn = up.filename(), ext = fn.substring(fn.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String name = "spec_" + id + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "png");
        Files.write(new File(uploadDir, name).toPath(), up.bytes());
        return url(host, name);
    }

    static String url(String host, String name) { return "http://" + host + "/photo/" + name; }

    static double num(String s) { return s.isBlank() ? 0 : Double.parseDouble(s.trim()); }

    /** A field as a string ("" when absent or null); numbers compare as their text. */
    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> objs(JsonArray a) { return a.asList().stream().map(JsonElement::getAsJsonObject).toList(); }

    static JsonArray arr(JsonObject o, String k) { return o.get(k) instanceof JsonArray a ? a : new JsonArray(); }

    /** A new object of string pairs k1, v1, k2, v2... */
    static JsonObject kv(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject obj(String k, JsonElement v) {
        JsonObject o = new JsonObject();
        o.add(k, v);
        return o;
    }

    static JsonObject ok(JsonObject data) { return reply("0", "成功", data); }

    static JsonObject reply(String error, String message, JsonObject data) {
        JsonObject r = kv("error", error, "message", message);
        r.add("data", data);
        return r;
    }
}
