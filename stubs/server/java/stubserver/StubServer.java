/*
 * Stand-in for the app's backend, which cannot be had here (README "Stand-ins"). Plain Java: the JDK's HTTP server and
 * Gson. It serves every path the app calls under <root>/cthpc_dz (OkGoHelper) and the static files the app fetches
 * (www/ beside this folder, and every uploaded file; the statistics page gets the figures of the user that its mobile
 * names, and the app's QR image is made with zxing core). Data live in memory, seeded at start from seed.json.
 * Envelope {"code":1,"msg":"...","data":...}; failures are HTTP 200 with a code other than 1.
 * Sign-in: passwords arrive RSA-encrypted with a public key only, so they cannot be checked; a known mobile with any
 * non-empty password signs in.
 * Start: java -cp <test class path> stubserver.StubServer [port]   (README).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public class StubServer {

    public static final String ROUTE = "/cthpc_dz";

    private final Gson mGson = new Gson();
    private final File mHome;
    private final JsonObject mDb;
    private final Map<String, byte[]> mUploads = new HashMap<>();
    private final AtomicLong mNextId = new AtomicLong(100000);
    private HttpServer mServer;

    /** @param home the folder holding seed.json and www/ (stubs/server) */
    public StubServer(File home) throws IOException {
        mHome = home;
        mDb = JsonParser.parseString(new String(Files.readAllBytes(new File(home, "seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = new StubServer(new File(args.length > 1 ? args[1] : "stubs/server"));
        server.start(port);
        System.out.println("stub server on " + server.getRoot() + " (-Dnet.server.root=" + server.getRoot() + ")");
    }

    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** scheme, host and port, for the app's net.server.root setting */
    public String getRoot() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    /** the stored data (seed.json's collections, changed by the requests) */
    public JsonObject data() {
        return mDb;
    }

    /** the stored records of one collection of seed.json (users, dcdw, cd, network_cd ...) */
    public synchronized JsonArray table(String name) {
        if (!mDb.has(name)) mDb.add(name, new JsonArray());
        return mDb.getAsJsonArray(name);
    }

    // ------------------------------------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonElement json = null;
            List<Part> parts = new ArrayList<>();
            if (type.startsWith("multipart/")) {
                parts = parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json")) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith(ROUTE + "/") && !mUploads.containsKey(path.substring(ROUTE.length()))) {
                JsonObject result;
                synchronized (this) {
                    result = api(path.substring(ROUTE.length()), params, json, parts);
                }
                if (result != null) {
                    send(ex, 200, "application/json;charset=utf-8", mGson.toJson(result).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            byte[] file = staticFile(path, params);
            if (file == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(path), file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] staticFile(String path, Map<String, String> params) throws IOException {
        if (path.equals("/app/SystemEngineering/GuangDongSport/androidCheckVersion/checkVersion.json")) {
            // the published version, with the download address on this server
            JsonObject version = mDb.getAsJsonObject("app_version").deepCopy();
            version.addProperty("downloadURL", getRoot() + str(version, "downloadURL"));
            return mGson.toJson(version).getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals("/app/SystemEngineering/AllSportFiles/qr_image/img_qr_10_guangdong.png")) {
            // the app's QR image: the official download page (FlavorBigVersionUtils.getAppOfficialDownloadWebUrl) on this server
            return qrPng(getRoot() + "/app/SystemEngineering/GuangDongSport/index.html");
        }
        if (path.startsWith(ROUTE) && mUploads.containsKey(path.substring(ROUTE.length()))) {
            return mUploads.get(path.substring(ROUTE.length()));
        }
        File www = new File(mHome, "www");
        File f = new File(www, path);
        if (!f.getCanonicalPath().startsWith(www.getCanonicalPath()) || !f.isFile()) return null;
        if (path.equals("/dcyStatistics/index.html")) {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replace("<!--figures-->", figures(params.get("mobile"))).getBytes(StandardCharsets.UTF_8);
        }
        return Files.readAllBytes(f.toPath());
    }

    /** the statistics (dcyStatisitc) of the user of that mobile as the page's lines: the user, then one line a figure */
    private synchronized String figures(String mobile) {
        JsonObject user = find("users", "mobile", mobile);
        JsonObject data = statistics(str(user, "id")).getAsJsonObject("data");
        StringBuilder html = new StringBuilder("<li>").append(user == null ? mobile : str(user, "realname")).append("</li>");
        for (JsonElement e : data.getAsJsonArray("numStatics")) {
            html.append("<li>").append(str(e.getAsJsonObject(), "title")).append("：").append(str(e.getAsJsonObject(), "num")).append("</li>");
        }
        for (JsonElement e : data.getAsJsonArray("chartData")) {
            JsonObject chart = e.getAsJsonObject();
            html.append("<li>").append(str(chart, "title"));
            for (int i = 0; i < chart.getAsJsonArray("axisX").size(); i++) {
                html.append(i == 0 ? "：" : "，").append(chart.getAsJsonArray("axisX").get(i).getAsString()).append(' ')
                        .append(chart.getAsJsonArray("data").get(i).getAsString()).append(str(chart, "unit"));
            }
            html.append("</li>");
        }
        return html.toString();
    }

    /** the text as a QR code (zxing core), black modules on white, in a PNG image */
    private static byte[] qrPng(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json;charset=utf-8";
        if (path.endsWith(".html")) return "text/html;charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }

    private static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String chunk : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = chunk.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = new String(chunk.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String data = chunk.substring(headerEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Part part = new Part();
            part.name = headerValue(headers, "name");
            part.fileName = headerValue(headers, "filename");
            part.data = data.getBytes(StandardCharsets.ISO_8859_1);
            parts.add(part);
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ------------------------------------------------------------------------------------------------ envelope

    private static JsonObject ok(JsonElement data) {
        JsonObject node = new JsonObject();
        node.addProperty("code", 1);
        node.addProperty("msg", "操作成功");
        node.add("data", data == null ? new JsonObject() : data);
        return node;
    }

    private static JsonObject fail(int code, String msg, JsonElement data) {
        JsonObject node = new JsonObject();
        node.addProperty("code", code);
        node.addProperty("msg", msg);
        if (data != null) node.add("data", data);
        return node;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<String> ids(JsonElement json, String key) {
        List<String> list = new ArrayList<>();
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has(key)) {
            for (JsonElement e : json.getAsJsonObject().getAsJsonArray(key)) list.add(e.getAsString());
        }
        return list;
    }

    /**
     * A record matches a filter when every key of the filter holds: "area_code" is a prefix, any other key one of
     * the comma-separated values.
     */
    private static boolean matches(JsonObject record, JsonObject filter) {
        for (Map.Entry<String, JsonElement> f : filter.entrySet()) {
            if (f.getValue().isJsonNull()) continue;
            String want = f.getValue().getAsString();
            String have = str(record, f.getKey());
            if (f.getKey().equals("area_code")) {
                if (have == null || !have.startsWith(want)) return false;
            } else if (have == null || !Arrays.asList(want.split(",")).contains(have)) {
                return false;
            }
        }
        return true;
    }

    private JsonArray select(String table, JsonObject filter) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table(table)) {
            if (matches(e.getAsJsonObject(), filter)) rows.add(e.deepCopy());
        }
        return rows;
    }

    // ------------------------------------------------------------------------------------------------ API

    private JsonObject api(String path, Map<String, String> p, JsonElement json, List<Part> parts) {
        if (path.startsWith("/dataManage/api/v1/upload/") || path.startsWith("/dataManage/api/v1/upload_zzcl/")) {
            return upload(path, parts);
        }
        switch (path) {
            case "/user/api/v1/appUser/login":
                return login(p.get("username"), p.get("password"));
            case "/user/api/v1/appUser/createOrUpdate":
                return updateUser(JsonParser.parseString(p.get("userInfo")).getAsJsonObject());
            case "/user/api/v1/appUser/regular_reset":
                return resetPassword(p.get("mobile"), p.get("password"));
            case "/user/api/v1/signUp":
                return signUp(p.get("dwId"), JsonParser.parseString(p.get("json")).getAsJsonObject());
            case "/user/api/v1/getCodeAndName":
                return ok(table("regions"));
            case "/user/api/v1/userAuthorityBj":
                return userAuthority(p.get("code"));
            case "/user/api/v1/recordLocation":
                table("locations").add(mGson.toJsonTree(p));
                return ok(null);
            case "/user/api/v1/dcyStatisitc":
                return statistics(p.get("dcy_id"));
            case "/task/api/v1/getTaskList":
                return ok(select("tasks", filter("zxr", p.get("zxr"))));
            case "/notice/api/v1/getYjsGbMessageList":
                return notices(p.get("code"));
            case "/disposition/api/v1/tbDispositionAndFields":
                return tableConfig(p.get("area_code"));
            case "/disposition/api/v1/cddm/getCddmList":
                return ok(table("cddm"));
            case "/xzqh/api/v1/getCode":
                return addressOfCode(p.get("code"));
            case "/xzqh/api/v1/getXzqhByCoordinate":
                return addressOfPoint(Double.parseDouble(p.get("longitude")), Double.parseDouble(p.get("latitude")));
            case "/xzqh/api/v1/getPcqListById":
                return ok(childrenOf(p.get("id")));
            case "/xzqh/api/v1/geojson":
                return areaGeojson(p.get("code"));
            case "/dataManage/api/v1/dcdw/dcdwEdit/dcdwList":
                return dcdwList(p.get("areaCode"), JsonParser.parseString(p.get("keys")).getAsJsonObject());
            case "/dataManage/api/v1/dcdw/dcdwEdit/createOrUpdateDcdwInfo":
            case "/dataManage/api/v1/dcdw/dcdwEdit/createDcdwInfoNoToken":
                return saveDcdw(JsonParser.parseString(p.get("json")).getAsJsonObject().getAsJsonObject("DCDWINFO"));
            case "/dataManage/api/v1/dcdw/dcdwEdit/dcdwTrash":
                return trash("dcdw", ids(json, "dwIds"), json.getAsJsonObject());
            case "/dataManage/api/v1/dcdw/dcdwEdit/dcdwUse":
                return setState("dcdw", ids(json, "dataIdArr"), "sjzt", "1");
            case "/dataManage/api/v1/dcdw/dcdwEdit/dcdwDelete":
                return remove("dcdw", ids(json, "dataIdArr"));
            case "/dataManage/api/v1/dcdw/checkDetail":
            case "/dataManage/api/v1/tycd/checkDetail":
                return checkDetail(p.get("data_id"));
            case "/dataManage/api/v1/getCheckDataDetail":
                return checkDetail(p.get("dataId"));
            case "/dataManage/api/v1/getCdListDynamic":
                return ok(select("cd", JsonParser.parseString(p.get("keys")).getAsJsonObject()));
            case "/dataManage/api/v1/createOrUpdateCdDynamic":
                return saveCd(JsonParser.parseString(p.get("json")).getAsJsonObject());
            case "/dataManage/api/v1/cdTrash":
                return trash("cd", ids(json, "cdIds"), json.getAsJsonObject());
            case "/dataManage/api/v1/useCdDynamic":
                return setState("cd", ids(json, "dataIdArr"), "sjzt", "1");
            case "/dataManage/api/v1/deleteCdDynamic":
                return remove("cd", ids(json, "dataIdArr"));
            case "/dataManage/api/v1/getDcdwOrCdDetail":
                return detail("2".equals(p.get("type")) ? "cd" : "dcdw", p.get("data_id"));
            case "/dataManage/api/v1/searchDc":
                return searchDcdw(p.get("key"), p.get("code"));
            case "/dataManage/api/v1/updateHyState":
                return updateHyState(json.getAsJsonObject());
            case "/dataManage/api/v1/network_cd/network_cd_list":
                return pushCourts(JsonParser.parseString(p.get("keys")).getAsJsonObject());
            case "/dataManage/api/v1/network_cd/use_network_cd":
                return usePushCourt(json.getAsJsonObject());
            case "/dataManage/api/v1/network_cd/update_network_cd":
                return updatePushCourt(json.getAsJsonObject());
            case "/dataManage/api/v1/appeal/dcdw_appeal":
                return appeal("dcdw", json.getAsJsonObject());
            case "/dataManage/api/v1/appeal/tycd_appeal":
                return appeal("cd", json.getAsJsonObject());
            case "/api/vi/credit_qr_parse":
                return creditQrParse(p.get("qr"));
            case "/get_QuestionnaireInvestigation_list":
                return ok(table("questionnaires"));
            default:
                return null;
        }
    }

    private static JsonObject filter(String key, String value) {
        JsonObject f = new JsonObject();
        f.addProperty(key, value == null ? "" : value);
        return f;
    }

    // users

    private JsonObject login(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) return fail(0, "用户不存在", null);
        if (password == null || password.isEmpty()) return fail(0, "密码错误", null);
        if ("1".equals(str(user, "must_reset"))) return fail(0, "初始密码需要修改之后才能登录", null);
        if ("0".equals(str(user, "sfjy"))) return fail(0, "账号已停用", null);
        user.addProperty("token", "token-" + str(user, "id") + "-" + mNextId.incrementAndGet());
        return ok(user.deepCopy());
    }

    private JsonObject updateUser(JsonObject info) {
        JsonObject user = find("users", "id", str(info, "id"));
        if (user == null) return fail(0, "用户不存在", null);
        for (Map.Entry<String, JsonElement> e : info.entrySet()) user.add(e.getKey(), e.getValue());
        return ok(user.deepCopy());
    }

    private JsonObject resetPassword(String mobile, String password) {
        JsonObject user = find("users", "mobile", mobile);
        if (user == null) return fail(0, "该手机号未注册", null);
        if (password == null || password.isEmpty()) return fail(0, "密码不能为空", null);
        user.addProperty("password", password);
        user.addProperty("must_reset", "0");
        return ok(null);
    }

    private JsonObject signUp(String dwId, JsonObject info) {
        if (find("users", "mobile", str(info, "mobile")) != null) return fail(0, "该手机号已注册", null);
        if (find("dcdw", "data_id", dwId) == null) return fail(0, "调查单位不存在", null);
        JsonObject user = info.deepCopy();
        user.addProperty("id", String.valueOf(mNextId.incrementAndGet()));
        user.addProperty("dwdm", dwId);
        user.addProperty("kwgw", "1");
        for (String permission : new String[]{"permission_create", "permission_update", "permission_trash", "permission_restore"}) {
            user.addProperty(permission, "1");
        }
        table("users").add(user);
        return ok(user.deepCopy());
    }

    private JsonObject userAuthority(String code) {
        JsonObject data = new JsonObject();
        JsonObject region = findRegion(table("regions"), code);
        data.addProperty("permission_create", region != null && region.has("permission_create")
                ? region.get("permission_create").getAsInt() : 1);
        return ok(data);
    }

    private JsonObject statistics(String dcyId) {
        JsonObject data = new JsonObject();
        JsonArray numStatics = new JsonArray();
        int units = select("dcdw", filter("dcy_id", dcyId)).size();
        int courts = select("cd", filter("dcy_id", dcyId)).size();
        numStatics.add(titled("调查单位", "num", new JsonPrimitive(String.valueOf(units))));
        numStatics.add(titled("场地", "num", new JsonPrimitive(String.valueOf(courts))));
        JsonArray chartData = new JsonArray();
        chartData.add(countBy("cd", dcyId, "cdtype", "按场地类型统计", "个"));
        chartData.add(countBy("dcdw", dcyId, "shzt", "按审核状态统计", "个"));
        data.add("chartData", chartData);
        data.add("numStatics", numStatics);
        return ok(data);
    }

    private static JsonObject titled(String title, String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add(key, value);
        return o;
    }

    private JsonObject countBy(String table, String dcyId, String key, String title, String unit) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement e : select(table, filter("dcy_id", dcyId))) {
            String value = String.valueOf(str(e.getAsJsonObject(), key));
            counts.put(value, counts.containsKey(value) ? counts.get(value) + 1 : 1);
        }
        JsonObject chart = titled(title, "unit", new JsonPrimitive(unit));
        chart.add("axisX", mGson.toJsonTree(new ArrayList<>(counts.keySet())));
        chart.add("data", mGson.toJsonTree(new ArrayList<>(counts.values())));
        return chart;
    }

    private JsonObject notices(String departmentId) {
        List<String> senders = Arrays.asList("0", departmentId.substring(0, Math.min(2, departmentId.length())), departmentId);
        JsonArray rows = new JsonArray();
        for (JsonElement e : table("notices")) {
            if (senders.contains(str(e.getAsJsonObject(), "sender"))) rows.add(e);
        }
        return ok(rows);
    }

    private JsonObject tableConfig(String areaCode) {
        String province = areaCode.substring(0, Math.min(2, areaCode.length()));
        JsonArray categories = new JsonArray();
        for (JsonElement e : table("cddlb")) {
            String area = str(e.getAsJsonObject(), "area_code");
            if ("0".equals(area) || province.equals(area)) categories.add(e);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : table("table_items")) {
            String area = str(e.getAsJsonObject(), "area_code");
            if ("0".equals(area) || area.contains("\"" + province + "\"")) items.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("CDDLB", categories);
        data.add("CDZDPZ", items);
        return ok(data);
    }

    // regions: a tree of {id, name, childList}; ids are the area codes (2, 4, 6, 9, 12 digits)

    private static JsonObject findRegion(JsonArray level, String id) {
        if (id == null || level == null) return null;
        for (JsonElement e : level) {
            JsonObject region = e.getAsJsonObject();
            String rid = str(region, "id");
            if (id.equals(rid)) return region;
            if (id.startsWith(rid)) {
                JsonObject found = findRegion(region.getAsJsonArray("childList"), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<JsonObject> regionPath(String code) {
        List<JsonObject> path = new ArrayList<>();
        JsonArray level = table("regions");
        while (level != null) {
            JsonObject next = null;
            for (JsonElement e : level) {
                if (code.startsWith(str(e.getAsJsonObject(), "id"))) next = e.getAsJsonObject();
            }
            if (next == null) break;
            path.add(next);
            level = next.getAsJsonArray("childList");
        }
        return path;
    }

    private JsonArray childrenOf(String id) {
        JsonArray rows = new JsonArray();
        JsonObject region = findRegion(table("regions"), id);
        if (region != null && region.has("childList")) {
            for (JsonElement e : region.getAsJsonArray("childList")) {
                JsonObject child = new JsonObject();
                child.addProperty("id", str(e.getAsJsonObject(), "id"));
                child.addProperty("code", str(e.getAsJsonObject(), "id"));
                child.addProperty("name", str(e.getAsJsonObject(), "name"));
                rows.add(child);
            }
        }
        return rows;
    }

    private JsonObject addressOfCode(String code) {
        List<JsonObject> path = regionPath(code);
        if (path.isEmpty()) return fail(0, "区划代码不存在", null);
        String[] names = {"省", "市", "县", "乡", "村"};
        JsonObject data = new JsonObject();
        for (int i = 0; i < names.length; i++) {
            data.addProperty(names[i], i < path.size() ? str(path.get(i), "name") : "");
        }
        data.addProperty("街道", path.size() > 3 ? str(path.get(3), "name") : "");
        data.addProperty("城乡分类码", str(path.get(path.size() - 1), "cxfldm"));
        data.addProperty("code", str(path.get(path.size() - 1), "id"));
        return ok(data);
    }

    private JsonObject addressOfPoint(double lng, double lat) {
        String code = null;
        for (Map.Entry<String, JsonElement> area : mDb.getAsJsonObject("area_geojson").entrySet()) {
            if ((code == null || area.getKey().length() > code.length()) && inside(area.getValue(), lng, lat)) {
                code = area.getKey();
            }
        }
        if (code == null) return fail(0, "该位置不在任何行政区内", null);
        JsonArray rows = new JsonArray();
        rows.add(field("cd_area_code", code));
        List<JsonObject> path = regionPath(code);
        for (int i = 0; i < 6; i++) {
            rows.add(field("cd_cddz_" + (i + 1), i < path.size() ? str(path.get(i), "name") : ""));
        }
        return ok(rows);
    }

    private static JsonObject field(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("field", name);
        o.addProperty("value", value);
        return o;
    }

    private JsonObject areaGeojson(String code) {
        JsonObject areas = mDb.getAsJsonObject("area_geojson");
        // a district's code padded by "000000" answers the district's villages, each feature with its NAME and
        // AREA_CODE (the app labels the areas with them and takes them for a point picked inside)
        if (code.length() == 12 && code.endsWith("000000")) {
            JsonArray features = new JsonArray();
            for (String key : areas.keySet()) {
                if (key.length() != 12 || !key.startsWith(code.substring(0, 6))) continue;
                JsonObject area = areas.getAsJsonObject(key);
                JsonArray parts = "FeatureCollection".equals(str(area, "type")) ? area.getAsJsonArray("features") : new JsonArray();
                if (parts.size() == 0) parts.add(area);
                for (JsonElement part : parts) {
                    JsonObject feature = new JsonObject();
                    feature.addProperty("type", "Feature");
                    JsonObject properties = new JsonObject();
                    JsonObject region = findRegion(table("regions"), key);
                    properties.addProperty("NAME", region == null ? key : str(region, "name"));
                    properties.addProperty("AREA_CODE", key);
                    feature.add("properties", properties);
                    JsonObject p = part.getAsJsonObject();
                    feature.add("geometry", "Feature".equals(str(p, "type")) ? p.get("geometry") : p);
                    features.add(feature);
                }
            }
            if (features.size() > 0) {
                JsonObject collection = new JsonObject();
                collection.addProperty("type", "FeatureCollection");
                collection.add("features", features);
                JsonObject data = new JsonObject();
                data.add("geojson", collection);
                return ok(data);
            }
        }
        // otherwise the longest stored code it starts with answers
        String best = null;
        for (String key : areas.keySet()) {
            if (code.startsWith(key) && (best == null || key.length() > best.length())) best = key;
        }
        if (best == null) return fail(0, "没有该区划的范围", null);
        JsonObject data = new JsonObject();
        data.add("geojson", areas.get(best));
        return ok(data);
    }

    /** point in a Feature / FeatureCollection / (Multi)Polygon, by ray casting over every ring */
    private static boolean inside(JsonElement geojson, double x, double y) {
        JsonObject o = geojson.getAsJsonObject();
        String type = str(o, "type");
        if ("FeatureCollection".equals(type)) {
            for (JsonElement f : o.getAsJsonArray("features")) if (inside(f, x, y)) return true;
            return false;
        }
        if ("Feature".equals(type)) return inside(o.get("geometry"), x, y);
        JsonArray polygons = o.getAsJsonArray("coordinates");
        if ("Polygon".equals(type)) {
            JsonArray one = new JsonArray();
            one.add(polygons);
            polygons = one;
        }
        for (JsonElement polygon : polygons) {
            boolean in = false;
            for (JsonElement ring : polygon.getAsJsonArray()) {
                JsonArray pts = ring.getAsJsonArray();
                for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
                    double xi = pts.get(i).getAsJsonArray().get(0).getAsDouble(), yi = pts.get(i).getAsJsonArray().get(1).getAsDouble();
                    double xj = pts.get(j).getAsJsonArray().get(0).getAsDouble(), yj = pts.get(j).getAsJsonArray().get(1).getAsDouble();
                    if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) in = !in;
                }
            }
            if (in) return true;
        }
        return false;
    }

    // survey units and courts

    private JsonObject dcdwList(String areaCode, JsonObject keys) {
        JsonObject filter = keys.deepCopy();
        filter.addProperty("area_code", areaCode == null ? "" : areaCode);
        return ok(select("dcdw", filter));
    }

    private JsonObject saveDcdw(JsonObject info) {
        if (str(info, "dwxxmc_02") == null || str(info, "dwxxmc_02").trim().isEmpty()) {
            return fail(0, "单位名称不能为空", null);
        }
        String code = str(info, "tyshxydm_01");
        JsonObject sameCode = code == null || code.isEmpty() ? null : find("dcdw", "tyshxydm_01", code);
        if (sameCode != null && !str(sameCode, "data_id").equals(str(info, "data_id"))) {
            return fail(0, "统一社会信用代码已存在", null);
        }
        // the review finds the unit's recorded check details again: it comes back with warnings
        if (str(info, "data_id") != null && mDb.getAsJsonObject("check_details").has(str(info, "data_id"))) info.addProperty("shzt", "3");
        return ok(store("dcdw", info));
    }

    /** inserts a new record (numeric id given here) or replaces the stored one; returns a copy */
    private JsonObject store(String table, JsonObject info) {
        JsonObject record = info.deepCopy();
        String id = str(record, "data_id");
        JsonObject old = id == null ? null : find(table, "data_id", id);
        if (old == null) {
            id = String.valueOf(mNextId.incrementAndGet());
            record.addProperty("data_id", id);
            record.addProperty("created_at", now());
        } else {
            table(table).remove(old);
            record.addProperty("created_at", str(old, "created_at"));
        }
        if (str(record, "sjzt") == null) record.addProperty("sjzt", "1");
        record.addProperty("updated_at", now());
        table(table).add(record);
        return record.deepCopy();
    }

    private JsonObject saveCd(JsonObject upload) {
        JsonObject info = upload.getAsJsonObject("CDINFO");
        JsonArray errors = new JsonArray();
        if (str(info, "cdmc") == null || str(info, "cdmc").trim().isEmpty()) errors.add("场地名称不能为空");
        if (str(info, "cddm") == null || str(info, "cddm").isEmpty()) errors.add("场地类型不能为空");
        if (find("dcdw", "data_id", str(info, "dcdw_dataid")) == null) errors.add("所属调查单位不存在");
        if (errors.size() > 0) return fail(0, "数据校验未通过", errors);
        JsonObject record = info.deepCopy();
        record.addProperty("fjlist", joinPaths(upload.getAsJsonArray("FJLIST")));
        if (upload.has("ZzclLIST")) record.addProperty("zzcllist", joinPaths(upload.getAsJsonArray("ZzclLIST")));
        JsonObject saved = store("cd", record);
        JsonArray subFields = new JsonArray();
        if (upload.has("FSCDLIST")) {
            for (JsonElement e : upload.getAsJsonArray("FSCDLIST")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                if (str(sub, "data_id") == null) sub.addProperty("data_id", String.valueOf(mNextId.incrementAndGet()));
                sub.addProperty("sscd_data_id", str(saved, "data_id"));
                subFields.add(sub);
            }
        }
        find("cd", "data_id", str(saved, "data_id")).add("fscdlist", subFields);
        saved.add("fscdlist", subFields.deepCopy());
        return ok(saved);
    }

    private static String joinPaths(JsonArray files) {
        if (files == null) return "";
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : files) {
            if (sb.length() > 0) sb.append(',');
            sb.append(str(e.getAsJsonObject(), "wjlj"));
        }
        return sb.toString();
    }

    /** op delete: sjzt 0 (in the trash); close: sjzt 2 with the close time and reason; restore: sjzt 1 */
    private JsonObject trash(String table, List<String> ids, JsonObject request) {
        String op = str(request, "op");
        String state = "delete".equals(op) ? "0" : "close".equals(op) ? "2" : "restore".equals(op) ? "1" : null;
        if (state == null) return fail(0, "未知操作", null);
        for (String id : ids) {
            JsonObject record = find(table, "data_id", id);
            if (record == null) return fail(0, "数据不存在：" + id, null);
            record.addProperty("sjzt", state);
            if ("close".equals(op)) {
                record.addProperty("zxTime", str(request, "zxTime"));
                record.addProperty("zxReason", str(request, "zxReason"));
            }
            if ("dcdw".equals(table) && request.has("withCd") && request.get("withCd").getAsBoolean()) {
                for (JsonElement cd : table("cd")) {
                    if (id.equals(str(cd.getAsJsonObject(), "dcdw_dataid"))) cd.getAsJsonObject().addProperty("sjzt", state);
                }
            }
        }
        return ok(null);
    }

    private JsonObject setState(String table, List<String> ids, String key, String value) {
        for (String id : ids) {
            JsonObject record = find(table, "data_id", id);
            if (record == null) return fail(0, "数据不存在：" + id, null);
            record.addProperty(key, value);
        }
        return ok(null);
    }

    private JsonObject remove(String table, List<String> ids) {
        for (String id : ids) {
            JsonObject record = find(table, "data_id", id);
            if (record == null) return fail(0, "数据不存在：" + id, null);
            table(table).remove(record);
        }
        return ok(null);
    }

    private JsonObject checkDetail(String dataId) {
        JsonObject details = mDb.has("check_details") ? mDb.getAsJsonObject("check_details") : new JsonObject();
        return ok(details.has(dataId) ? details.get(dataId) : new JsonObject());
    }

    private JsonObject detail(String table, String dataId) {
        JsonObject record = find(table, "data_id", dataId);
        return record == null ? fail(0, "数据不存在", null) : ok(record.deepCopy());
    }

    private JsonObject searchDcdw(String key, String code) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : table("dcdw")) {
            JsonObject unit = e.getAsJsonObject();
            String area = String.valueOf(str(unit, "area_code"));
            boolean hit = String.valueOf(str(unit, "dwxxmc_02")).contains(key)
                    || String.valueOf(str(unit, "tyshxydm_01")).contains(key);
            if (area.startsWith(code == null ? "" : code) && hit && "1".equals(str(unit, "sjzt"))) rows.add(unit.deepCopy());
        }
        return ok(rows);
    }

    private JsonObject updateHyState(JsonObject request) {
        String table = "2".equals(str(request, "type")) ? "cd" : "dcdw";
        for (String id : ids(request, "data_id")) {
            JsonObject record = find(table, "data_id", id);
            if (record == null) return fail(0, "数据不存在：" + id, null);
            record.addProperty("hy_state", "1");
            record.addProperty("hy_geom", str(request, "hy_geom"));
        }
        return ok(null);
    }

    // pushed courts: usage_state 1 ignored, 2 unused, 3 used

    private JsonObject pushCourts(JsonObject keys) {
        JsonArray rows = select("network_cd", keys);
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(rows.size()));
        data.add("rows", rows);
        return ok(data);
    }

    private JsonObject usePushCourt(JsonObject request) {
        if (find("dcdw", "data_id", str(request, "dcdw_dataid")) == null) return fail(0, "调查单位不存在", null);
        for (String id : ids(request, "dataIdArr")) {
            JsonObject court = find("network_cd", "data_id", id);
            if (court == null) return fail(0, "数据不存在：" + id, null);
            court.addProperty("usage_state", "3");
            court.addProperty("cddm", str(request, "cddm"));
            court.addProperty("dcdw_dataid", str(request, "dcdw_dataid"));
            court.addProperty("dwxxmc", str(find("dcdw", "data_id", str(request, "dcdw_dataid")), "dwxxmc_02"));
        }
        return ok(null);
    }

    private JsonObject updatePushCourt(JsonObject request) {
        for (String id : ids(request, "dataIdArr")) {
            JsonObject court = find("network_cd", "data_id", id);
            if (court == null) return fail(0, "数据不存在：" + id, null);
            for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("keys").entrySet()) {
                court.add(e.getKey(), e.getValue());
            }
        }
        return ok(null);
    }

    private JsonObject appeal(String table, JsonObject request) {
        if (str(request, "ssly") == null || str(request, "ssly").trim().isEmpty()) return fail(0, "申诉理由不能为空", null);
        for (String id : ids(request, "dataIdArr")) {
            JsonObject record = find(table, "data_id", id);
            if (record == null) return fail(0, "数据不存在：" + id, null);
            record.addProperty("shzt", "9");
            record.addProperty("ssly", str(request, "ssly"));
        }
        return ok(null);
    }

    /** a unified social credit code (18 characters) found in the scanned text, with the unit stored under it */
    private JsonObject creditQrParse(String qr) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}")
                .matcher(qr == null ? "" : qr);
        if (!m.find()) return fail(0, "无法识别的二维码", null);
        JsonObject unit = find("credit_registry", "tyshxydm_01", m.group());
        if (unit == null) {
            unit = new JsonObject();
            unit.addProperty("tyshxydm_01", m.group());
        }
        return ok(unit.deepCopy());
    }

    // uploads: /upload/{flag}/{dataId} and /upload_zzcl/{flag}/{dataId}; files kept and served under the route

    private JsonObject upload(String path, List<Part> parts) {
        String[] segments = path.split("/");
        String folder = "/files/" + segments[segments.length - 2] + "/" + segments[segments.length - 1] + "/";
        JsonArray rows = new JsonArray();
        for (Part part : parts) {
            if (part.fileName == null) continue;
            String name;
            try {
                name = URLDecoder.decode(part.fileName, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            String stored = mNextId.incrementAndGet() + "_" + name;
            mUploads.put(folder + stored, part.data);
            JsonObject file = new JsonObject();
            file.addProperty("yswjmc", name);
            file.addProperty("wjmc", stored);
            file.addProperty("wjlj", folder + stored);
            file.addProperty("wjdx", String.valueOf(part.data.length));
            rows.add(file);
        }
        if (rows.size() == 0) return fail(0, "没有上传的文件", null);
        return ok(rows);
    }
}
