/*
 * Stand-in for the app's backend and its SDK's backend (servers that can't be had): one small HTTP server on this
 * machine's loopback (127.0.0.1, an ephemeral or given port) serving the data files in stubs/backend/data (or the
 * folder named by the system property backend.data). The project's request code finds it through the setting
 * backend.host (unnamed.HostConfig: the SDK's net-mode hosts and the app's local host answer it when set).
 *
 * Most paths and keys are hidden in the project's code (StringDecoder.decode("")), so requests are told apart by
 * what they carry, not by a path: a protobuf body is an ad position's config request; a body in the SDK's AES text
 * (the scheme of stubs/native/encodeutils.c, key set 3) is a secured SDK request (the device activation carries
 * android_id); a gzip body is a statistics upload (stored under target/backend-uploads); a JSON body is an app
 * request (member info carries markId; a theme page carries categoryId/pageNum/pageSize; the wallpaper and ringtone
 * lists and the call-show/wallpaper categories are named by the plain paths the code gives them; a request with no
 * params is the main tabs). Answers use the names the client reads them by: where the client hides a key, the
 * stand-in hides it the same way. Theme and ringtone pages are URL-encoded JSON encrypted with the backend's RSA
 * private key; secured answers are AES text (key set 3). Media that the lists name are placeholders served here (a
 * blank PNG; an empty video).
 * Members: no device is one; only a test's own call (setMember) makes one.
 */
package backend;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.proto.bean.NetProtobuf;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {

    /** the setting that points the project's request code at this server */
    public static final String HOST_PROPERTY = "backend.host";

    // the backend's own keys of the scheme in stubs/native/encodeutils.c
    private static final String AES_KEY = "B7N6l0dbjT0pmV0n";
    private static final String AES_IV = "e4KdX9sB1uHa7GfR";
    private static final String RSA_PRIVATE_KEY =
            "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgEAAoGBAKuArMho2ixxH8Eg9wYOdz8nfKYl6ZyLHOzsytvlH4tjlEdYsgmTQ4OZ"
            + "iVEbUXqvZHop2T22vPOi3e1woBBtEPnWUbmGuB7/Oa2ZzYciWXjVQIctJeByV9Hj8rzoEBOmHkY3GlCMZA/7FYjomcxKA13uGwwAMp/5"
            + "4PTLupoZtKuZAgMBAAECgYAT73cmLJn/xH6OcoiEWbYezzY8EfgfzEPmfnfuK6oJB+A6kuLPHiEg8P33QZetDSo+0RKBi/ZW0728VfUl"
            + "M6hfUXzuulEca8cDbkrYvhfQHwPxGTJltHoJBcDD207ZWasVltbioMFe1m0XvFIze/Ve/EgC3ZxN8t4dsDOhCZifyQJBANmT8je2qpDB"
            + "Wo9a78eN3eoDQwTyajj7U8c8+F/2MkSLN/WmR8PQ4x2MLk6wZRXzpFR6xSLGFmS2/2T7mAzqf6MCQQDJyc0/jY+wSXBeC+2Nc9Kbhux6"
            + "WQBgfF3b3Dl5KCyA8lDuB9hnqMNajE5BIWUdUOLg1Zo3lFcRs1DLlTq7vyuTAkAok3yygzBf+o8m+PCKqJxgDeervoGsysIe//HaA5Hw"
            + "Un5HI5FypTwVwJTKO/8+DsfwsUyeZY67jZ0nefwrPHg9AkB4lsW2ziVph2nEekJbfzUERsx5jUihYJFCu8gI9I4r/SOKLFwSDpO4QBLf"
            + "71IbA+Sh0mTYBClIZa3KDANOgb9LAkAPzl25SHq/ZRhJTGMKqBUkrINjE+MCCG498S6RRCTwMViUjDA79q8WZktbMGplr+Zu6IRHrvPX"
            + "leDJE7bKYD5D";
    /** a 1x1 white PNG: the placeholder of every image the lists name */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    private final File dataDir;
    private final JSONObject catalog;
    private final JSONArray tabs;
    private final JSONObject positions;
    private final JSONObject settings;
    private final Map<String, Boolean> members = new HashMap<>();
    private final Map<String, String> adClicks = new HashMap<>();
    private final Map<String, Long> activations = new HashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private final File uploadDir;
    private ServerSocket socket;
    private ExecutorService workers;

    public BackendServer(File dataDir) throws IOException, JSONException {
        this.dataDir = dataDir;
        catalog = readJson("catalog.json");
        tabs = readJson("tabs.json").getJSONArray("tabs");
        positions = readJson("positions.json");
        settings = readJson("settings.json");
        uploadDir = new File("target/backend-uploads");
    }

    /** the data files that ship with the stand-in (stubs/backend/data, or the folder in the property backend.data) */
    public BackendServer() throws IOException, JSONException {
        this(new File(System.getProperty("backend.data", "stubs/backend/data")));
    }

    private JSONObject readJson(String name) throws IOException, JSONException {
        return new JSONObject(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
    }

    /** starts on 127.0.0.1 (port 0: any free one) and answers the address that the setting backend.host takes */
    public synchronized String start(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        workers.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    workers.execute(() -> serve(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
        return url();
    }

    /** runs alone: java backend.BackendServer [port]; prints the address that backend.host takes */
    public static void main(String[] args) throws Exception {
        System.out.println(new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public synchronized void stop() throws IOException {
        socket.close();
        workers.shutdownNow();
    }

    /** a test's own call: the device with this mark (the member request's markId) becomes a member, or stops being one */
    public synchronized void setMember(String markId, boolean member) {
        members.put(markId, member);
    }

    /** a test's own call, as an ad network's click report: the device came from an ad of this channel */
    public synchronized void recordAdClick(String androidId, String channel) {
        adClicks.put(androidId, channel);
    }

    public int uploadCount() {
        return uploads.get();
    }

    // ---- HTTP ----

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("content-length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0) break;
                read += n;
            }
            String path = requestLine.length > 1 ? requestLine[1] : "/";
            Answer answer = answer(requestLine[0], path, body);
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + answer.status + (answer.status == 200 ? " OK" : " Error")
                    + "\r\nContent-Type: " + answer.type + "\r\nContent-Length: " + answer.body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(answer.body);
            out.flush();
        } catch (Exception e) {
            // a broken connection ends only that request
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(JSONObject json) {
            return new Answer(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Answer text(String text) {
            return new Answer(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- telling requests apart by what they carry ----

    Answer answer(String method, String path, byte[] body) throws Exception {
        if (body.length == 0 && method.equals("GET")) {
            return media(path);
        }
        if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            return upload(body);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return Answer.json(appRequest(path, new JSONObject(text)));
        }
        String secured = aes(Cipher.DECRYPT_MODE, text);
        if (secured != null && secured.trim().startsWith("{")) {
            return Answer.text(aes(Cipher.ENCRYPT_MODE, securedRequest(new JSONObject(secured)).toString()));
        }
        try {
            return new Answer(200, "application/x-protobuf", positionConfig(AdConfigProto.AdConfigRequest.parseFrom(body)).toByteArray());
        } catch (com.google.protobuf.InvalidProtocolBufferException unknown) {
            return new Answer(400, "text/plain", new byte[0]);
        }
    }

    /** the first value of a field of this name anywhere in the request body (the params sit under hidden keys) */
    private static Object find(Object json, String name) {
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            if (o.has(name)) return o.opt(name);
            for (java.util.Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                Object found = find(o.opt(keys.next()), name);
                if (found != null) return found;
            }
        } else if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            for (int i = 0; i < a.length(); i++) {
                Object found = find(a.opt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int intField(JSONObject body, String name, int fallback) {
        Object value = find(body, name);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    // ---- the app's requests (JSON in, JSON out: the success flag under the key the client hides, data under "data") ----

    private JSONObject appRequest(String path, JSONObject body) throws Exception {
        Object markId = find(body, "markId");
        if (markId != null) {
            JSONObject info = new JSONObject();
            synchronized (this) {
                info.put("isMember", Boolean.TRUE.equals(members.get(String.valueOf(markId))));
            }
            return ok(info);
        }
        if (path.contains("lazyWallPaper/") && path.toLowerCase().contains("category")) {
            // the call-show / wallpaper category tabs (WallPaperCategoryApi): the categories of the type asked for
            JSONArray categories = catalog.getJSONArray("categories");
            JSONArray ofType = new JSONArray();
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                if (String.valueOf(category.opt("type")).equals(String.valueOf(find(body, "type")))) ofType.put(category);
            }
            return ok(ofType);
        }
        if (find(body, "pageNum") != null || find(body, "categoryId") != null) {
            return ok(page(intField(body, "categoryId", -1), intField(body, "pageNum", 1), intField(body, "pageSize", 18)));
        }
        if (carriesNothing(body)) {
            // the only request that sends no params (TabRepository.fetchTabs): the main tabs, icons served here
            JSONArray answer = new JSONArray();
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject tab = new JSONObject(tabs.getJSONObject(i).toString());
                for (String icon : new String[]{"iconSelected", "iconUnSelect"}) {
                    if (tab.has(icon)) tab.put(icon, url() + tab.getString(icon));
                }
                answer.put(tab);
            }
            return ok(answer);
        }
        if (path.contains("lazyWallPaper/new/")) {
            // the list's params go out under one hidden key, so only the first page of the first category can be read
            return ok(page(-1, 1, 18));
        }
        JSONObject failure = new JSONObject();
        failure.put(StringDecoder.decode(""), false);
        failure.put(StringDecoder.decode(""), 404);
        return failure;
    }

    private static boolean carriesNothing(JSONObject body) {
        if (body.length() != 1) return false;
        Object params = body.opt(body.keys().next());
        return params instanceof JSONObject && ((JSONObject) params).length() == 0;
    }

    private static JSONObject ok(Object data) throws JSONException {
        JSONObject answer = new JSONObject();
        answer.put(StringDecoder.decode(""), true);
        answer.put("data", data);
        return answer;
    }

    /** a page of a category's items (the first category when none is named), encrypted as the theme lists are */
    private String page(int categoryId, int pageNum, int pageSize) throws Exception {
        JSONArray categories = catalog.getJSONArray("categories");
        if (categoryId < 0) categoryId = categories.getJSONObject(0).getInt("id");
        JSONArray items = catalog.getJSONArray("items");
        JSONArray inCategory = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getInt("categoryId") == categoryId) inCategory.put(items.getJSONObject(i));
        }
        pageSize = Math.max(1, pageSize);
        pageNum = Math.max(1, pageNum);
        int pages = Math.max(1, (inCategory.length() + pageSize - 1) / pageSize);
        JSONArray records = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(inCategory.length(), pageNum * pageSize); i++) {
            JSONObject item = new JSONObject(inCategory.getJSONObject(i).toString());
            for (String media : new String[]{"coverUrl", "videoUrl", "ringUrl", "imageUrl"}) {
                if (item.has(media)) item.put(media, url() + item.getString(media));
            }
            records.put(item);
        }
        JSONObject list = new JSONObject();
        list.put("records", records);
        list.put("current", pageNum);
        list.put("total", inCategory.length());
        list.put("pages", pages);
        list.put("hasNext", pageNum < pages);
        return rsaPrivateEncrypt(URLEncoder.encode(list.toString(), "UTF-8"));
    }

    private static String rsaPrivateEncrypt(String text) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < plain.length; off += 117) {
            out.write(cipher.doFinal(plain, off, Math.min(117, plain.length - off)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- the SDK's secured requests (AES text in and out: code and data under the keys the client hides) ----

    private JSONObject securedRequest(JSONObject body) throws JSONException {
        JSONObject answer = new JSONObject();
        Object androidId = find(body, "android_id");
        if (androidId == null) {
            answer.put(StringDecoder.decode(""), 404);
            return answer;
        }
        answer.put(StringDecoder.decode(""), 0);
        answer.put(StringDecoder.decode(""), activate(String.valueOf(androidId)));
        return answer;
    }

    /** registers the device (first activation kept) and attributes it: to an ad click's channel, else nature */
    private synchronized JSONObject activate(String androidId) throws JSONException {
        if (!activations.containsKey(androidId)) activations.put(androidId, System.currentTimeMillis());
        String channel = adClicks.get(androidId);
        JSONObject bean = new JSONObject();
        bean.put("isNatureChannel", channel == null);
        bean.put("isAttributionSuccess", channel != null);
        bean.put("attributionType", channel == null ? 0 : 1);
        if (channel != null) bean.put("activityChannel", channel);
        bean.put("status", settings.optBoolean("review"));
        bean.put("isShowNotice", settings.has("notice"));
        if (settings.has("notice")) {
            bean.put("noticeTitle", settings.getJSONObject("notice").optString("title"));
            bean.put("noticeContent", settings.getJSONObject("notice").optString("content"));
        }
        return bean;
    }

    private static String aes(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.US_ASCII)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception notThisScheme) {
            return null;
        }
    }

    // ---- ad position configs (protobuf) ----

    private NetProtobuf.Response positionConfig(AdConfigProto.AdConfigRequest request) throws JSONException {
        JSONObject position = positions.optJSONObject(request.getPosition());
        if (position == null) {
            return NetProtobuf.Response.newBuilder().setCode(404).setMsg("no such position").build();
        }
        AdConfigProto.AdConfigResp.Builder config = AdConfigProto.AdConfigResp.newBuilder()
                .setStgId(position.getString("stgId"))
                .setAdPosName(position.optString("name"))
                .setAdPositionType(position.optInt("type"))
                .setIntervalTime(position.optInt("intervalTime"));
        addItems(position.optJSONArray("ads"), config, false);
        if (request.getBidSupport()) {
            addItems(position.optJSONArray("bidAds"), config, true);
        }
        return NetProtobuf.Response.newBuilder().setCode(0).setData(config.build().toByteString()).build();
    }

    private static void addItems(JSONArray items, AdConfigProto.AdConfigResp.Builder config, boolean bid) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            AdConfigProto.AdConfigItem built = AdConfigProto.AdConfigItem.newBuilder()
                    .setAdId(item.getString("adId"))
                    .setAdPlatform(item.getString("platform"))
                    .setAdType(item.optInt("adType"))
                    .setPriorityS(i + 1)
                    .build();
            if (bid) config.addBidConfigs(built); else config.addAdConfig(built);
        }
    }

    // ---- uploads and media ----

    private Answer upload(byte[] gzip) throws IOException, JSONException {
        uploadDir.mkdirs();
        Files.write(new File(uploadDir, "upload-" + uploads.incrementAndGet() + ".gz").toPath(), gzip);
        JSONObject answer = new JSONObject();
        answer.put(StringDecoder.decode(""), 0);
        return Answer.json(answer);
    }

    private Answer media(String path) {
        if (!path.startsWith("/media/")) {
            return new Answer(404, "text/plain", new byte[0]);
        }
        boolean image = path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".webp");
        return image ? new Answer(200, "image/png", PLACEHOLDER_PNG) : new Answer(200, "video/mp4", new byte[0]);
    }
}
