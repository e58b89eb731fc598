// Stand-in for the app's backend (its servers can't be had): one HTTP server that answers for every .example host
// (routed by path only) plus the guide upload socket of FileUploadThread. It keeps in memory, seeded from seed.json,
// the starter plans, users and their sessions, plans, travel notes, likes, pay infos, error reports and the version
// record, and answers every endpoint from that state. Start: BackendServer.start(httpPort, uploadPort, dataFile) or main.
// With -Dbackend.keystore (a PKCS12 file, password "changeit", made by the build's keytool) it also answers https on 443.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final String SIGN_SALT = "YOUR_SIGN_SALT";
    static final String JSON_TYPE = "application/json;charset=UTF-8";
    static final String HTML_TYPE = "text/html;charset=UTF-8";

    private final HttpServer http;
    private HttpsServer https;
    private final ServerSocket upload;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });
    private long nextId;
    private final List<JSONObject> starterPlans = new ArrayList<>();
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, JSONObject> plans = new LinkedHashMap<>();
    private final Map<Long, String> planDevice = new HashMap<>();
    private final Map<String, Long> devices = new LinkedHashMap<>();
    private final Map<Long, JSONObject> notes = new LinkedHashMap<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<JSONObject> likes = new ArrayList<>();
    private final Map<Long, JSONObject> payInfos = new LinkedHashMap<>();
    private final Map<String, Long> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> errorReports = new ArrayList<>();
    private final JSONObject version;

    private BackendServer(int httpPort, int uploadPort, JSONObject seed) throws IOException {
        for (Object o : seed.getJSONArray("starter_plans")) starterPlans.add((JSONObject) o);
        for (Object o : seed.getJSONArray("users")) users.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("plans")) plans.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("travel_notes")) notes.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        for (Object o : seed.getJSONArray("likes")) likes.add((JSONObject) o);
        for (Object o : seed.getJSONArray("pay_infos")) payInfos.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        version = seed.getJSONObject("version");
        long max = 0;
        for (Map<Long, ?> m : List.of(users, plans, notes, payInfos)) for (Long id : m.keySet()) max = Math.max(max, id);
        for (JSONObject n : notes.values()) for (Object s : n.getJSONArray("steps")) max = Math.max(max, ((JSONObject) s).getLongValue("id"));
        for (JSONObject l : likes) max = Math.max(max, l.getLongValue("id"));
        nextId = max + 1;
        InetAddress lo = InetAddress.getByName(System.getProperty("backend.address", "127.0.0.1"));
        upload = new ServerSocket(uploadPort, 50, lo);
        http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        String keystore = System.getProperty("backend.keystore");
        if (keystore == null) return;
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", this::handle);
        https.setExecutor(pool);
    }

    /** Starts the server; httpPort/uploadPort 0 take free ports; dataFile null = stubs/server/seed.json or the class path copy. */
    public static BackendServer start(int httpPort, int uploadPort, String dataFile) throws IOException {
        BackendServer s = new BackendServer(httpPort, uploadPort, loadSeed(dataFile));
        s.http.start();
        if (s.https != null) s.https.start();
        Thread t = new Thread(s::acceptUploads, "backend-upload-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        try {
            upload.close();
        } catch (IOException e) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? Integer.parseInt(args[1]) : 50008,
                args.length > 2 ? args[2] : null);
        System.out.println("[backend] http on port " + s.httpPort() + ", upload socket on port " + s.uploadPort());
    }

    static JSONObject loadSeed(String dataFile) throws IOException {
        Path p = Paths.get(dataFile != null ? dataFile : DEFAULT_SEED);
        if (Files.exists(p)) return JSON.parseObject(new String(Files.readAllBytes(p), StandardCharsets.UTF_8), Feature.OrderedField);
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (dataFile != null || in == null) throw new FileNotFoundException(p.toString());
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        }
    }

    // ---- accessors for tests ----
    public int httpPort() { return http.getAddress().getPort(); }
    public int uploadPort() { return upload.getLocalPort(); }
    public synchronized List<Map<String, String>> errorReports() { return new ArrayList<>(errorReports); }
    public synchronized JSONObject travelNote(long id) { return notes.containsKey(id) ? copy(notes.get(id)) : null; }
    public synchronized List<Long> travelNoteIds() { return new ArrayList<>(notes.keySet()); }
    public synchronized List<JSONObject> plans() { List<JSONObject> l = new ArrayList<>(); for (JSONObject p : plans.values()) l.add(copy(p)); return l; }
    public synchronized String deviceOfPlan(long planId) { return planDevice.get(planId); }
    public synchronized List<JSONObject> likes() { List<JSONObject> l = new ArrayList<>(); for (JSONObject k : likes) l.add(copy(k)); return l; }
    public synchronized Map<String, Long> orders() { return new LinkedHashMap<>(orders); }
    public synchronized byte[] media(String path) { return media.get(path); }
    public synchronized Long sessionUser(String token) { return token == null ? null : sessions.get(token); }

    /** What the login page's POST does: the session token (cookie sessionid) of that user, or null on a wrong mobile/password. */
    public synchronized String login(String mobile, String password) {
        for (JSONObject u : users.values()) {
            String pw = u.getString("password");
            if (u.getString("mobile").equals(mobile) && (pw == null || pw.equals(password))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                sessions.put(token, u.getLong("id"));
                return token;
            }
        }
        return null;
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        int status = 500;
        try {
            Map<String, String> p = params(ex);
            String secret = ex.getRequestHeaders().getFirst("appSecret");
            synchronized (this) {
                if (secret != null && !validSecret(secret)) {
                    status = send(ex, 403, JSON_TYPE, fail("appSecret does not match"));
                } else {
                    status = route(ex, p, sessionUser(ex));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON_TYPE, fail(String.valueOf(e)));
        } finally {
            System.out.println("[http] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private int route(HttpExchange ex, Map<String, String> p, Long user) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        boolean post = "POST".equals(ex.getRequestMethod());
        long now = System.currentTimeMillis();
        JSONObject r = new JSONObject(true);
        r.put("retcode", 1);
        switch (key) {
            case "/mobileapi/create_first_plan": {
                String dev = p.get("deviceId");
                if (empty(dev)) return send(ex, 200, JSON_TYPE, fail("deviceId missing"));
                if (!devices.containsKey(dev)) {
                    devices.put(dev, now);
                    for (JSONObject t : starterPlans) {
                        JSONObject c = copy(t);
                        Object offset = c.remove("start_offset_days");
                        long id = nextId++;
                        c.put("id", id);
                        c.put("user_id", "");
                        c.put("save_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now)));
                        c.put("start_date", offset == null ? "" : LocalDate.now().plusDays(((Number) offset).longValue()).toString());
                        plans.put(id, c);
                        planDevice.put(id, dev);
                    }
                }
                return send(ex, 200, JSON_TYPE, planList(id -> dev.equals(planDevice.get(id)) && "".equals(plans.get(id).getString("user_id"))));
            }
            case "/mobileapi/check_session":
                r.put("is_expire", user != null && String.valueOf(user).equals(p.get("user_id")) ? "false" : "true");
                return send(ex, 200, JSON_TYPE, r);
            case "/mobileapi/tourist_plan_list":
                if (user == null) return send(ex, 200, JSON_TYPE, fail("not logged in"));
                return send(ex, 200, JSON_TYPE, planList(id -> String.valueOf(user).equals(plans.get(id).getString("user_id"))));
            case "/mobileapi/save_and_get_useplan_list": {
                if (user == null) return send(ex, 200, JSON_TYPE, fail("not logged in"));
                for (String s : String.valueOf(p.get("useplan_id_list_str")).split(",")) {
                    JSONObject plan = plans.get(toLong(s.trim()));
                    if (plan != null && "".equals(plan.getString("user_id"))) plan.put("user_id", String.valueOf(user));
                }
                return send(ex, 200, JSON_TYPE, planList(id -> String.valueOf(user).equals(plans.get(id).getString("user_id"))));
            }
            case "/mobileapi/tourist_plan_delete": {
                Long id = toLong(p.get("user_plan_id"));
                JSONObject plan = plans.get(id);
                String uid = p.get("user_id"), dev = p.get("unique_code");
                if (plan == null) return send(ex, 200, JSON_TYPE, fail("no such plan"));
                if (!(!empty(uid) && uid.equals(plan.getString("user_id"))) && !(!empty(dev) && dev.equals(planDevice.get(id)))) {
                    return send(ex, 200, JSON_TYPE, fail("the plan belongs to another user"));
                }
                plans.remove(id);
                planDevice.remove(id);
                r.put("msg", "删除成功");
                return send(ex, 200, JSON_TYPE, r);
            }
            case "/mobileapi/apkVersion":
                r.put("json_str", version);
                return send(ex, 200, JSON_TYPE, r);
            case "/mobileapi/err_report":
                errorReports.add(new LinkedHashMap<>(p));
                System.out.println("[err_report] " + JSON.toJSONString(p));
                return send(ex, 200, JSON_TYPE, r);
            case "/mobileapi/get_payinfo_and_sign": {
                Long id = toLong(p.get("payinfo_id"));
                JSONObject info = payInfos.get(id);
                if (info == null) return send(ex, 200, JSON_TYPE, fail("no such pay info"));
                String tradeNo = "YJH" + id + "N" + (nextId++);
                orders.put(tradeNo, id);
                String order = "partner=\"2088000000000000\"&seller_id=\"pay@travel.example\"&out_trade_no=\"" + tradeNo
                        + "\"&subject=\"" + info.getString("subject") + "\"&body=\"" + info.getString("body")
                        + "\"&total_fee=\"" + info.getString("total_fee") + "\"&notify_url=\"http://travel.example/mobileapi/alipay_notify/\""
                        + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
                r.put("sign_data", order + "&sign=\"" + md5(order + SIGN_SALT) + "\"&sign_type=\"MD5\"");
                return send(ex, 200, JSON_TYPE, r);
            }
            case "/mobileapi/getTravelNote": {
                JSONObject note = notes.get(toLong(p.get("id")));
                if (note == null || note.getIntValue("del_status") != 0) return send(ex, 200, JSON_TYPE, fail("no such travel note"));
                r.put("json_str", note);
                return send(ex, 200, JSON_TYPE, r);
            }
            case "/mobileapi/get_travel_note_like":
            case "/mobileapi/travel_note_like": {
                Long noteId = toLong(p.get("id")), uid = toLong(p.get("user_id"));
                JSONObject note = notes.get(noteId);
                if (note == null || uid == null) return send(ex, 200, JSON_TYPE, fail(note == null ? "no such travel note" : "user_id missing"));
                JSONObject like = null;
                for (JSONObject l : likes) {
                    if (noteId.equals(l.getLong("travel_notes")) && uid.equals(l.getLong("user"))) like = l;
                }
                boolean toggle = key.endsWith("/travel_note_like");
                if (like == null) {   // del_status: 0 = liked, 1 = not liked
                    like = new JSONObject(true);
                    like.put("id", nextId++);
                    like.put("travel_notes", noteId);
                    like.put("user", uid);
                    like.put("create_time", now);
                    like.put("del_status", 1);
                    likes.add(like);
                }
                if (toggle) {
                    like.put("del_status", 1 - like.getIntValue("del_status"));
                    note.put("likeNum", note.getLongValue("likeNum") + (like.getIntValue("del_status") == 0 ? 1 : -1));
                }
                r.put("like", like);
                return send(ex, 200, JSON_TYPE, r);
            }
            case "/mviews/mlogin":
            case "/front/login": {
                if (!post) return sendPage(ex, 200, "登录", loginForm(""));
                String token = login(p.get("mobile"), p.get("password"));
                if (token == null) return sendPage(ex, 200, "登录", loginForm("<p>手机号或密码错误</p>"));
                JSONObject u = users.get(sessions.get(token));
                ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + token + "; Path=/");
                // The app's API hosts get the session cookie too (each image sets it on its host), then the app is told.
                return sendPage(ex, 200, "登录成功", "<p>登录成功: " + esc(u.getString("name")) + "</p>"
                        + "<img src=\"https://travel-api.example/session/?sid=" + token + "\" hidden>"
                        + "<img src=\"https://api.example/session/?sid=" + token + "\" hidden><script>window.onload=function(){if(window.AppClient)"
                        + "window.AppClient.login_success(" + js(u.getString("id")) + "," + js(u.getString("mobile")) + ","
                        + js(u.getString("header")) + "," + js(u.getString("name")) + ");}</script>");
            }
            case "/session":
                if (sessions.containsKey(p.get("sid"))) ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + p.get("sid") + "; Path=/");
                return send(ex, 200, HTML_TYPE, "");
            case "/front/logout":
                sessions.remove(sessionToken(ex));
                ex.getResponseHeaders().add("Set-Cookie", "sessionid=; Path=/; Max-Age=0");
                return sendPage(ex, 200, "退出", "<p>已退出</p><script>if(window.AppClient)window.AppClient.logout_success();</script>");
            case "/front/setting":
                return sendPage(ex, 200, "设置", user == null ? "<p>未登录</p>"
                        : "<form method=\"post\" action=\"/front/logout/\"><button type=\"submit\">退出登录</button></form>");
            case "/travel_notes/show_travel_notes": {
                StringBuilder b = new StringBuilder("<ul>");
                for (JSONObject n : notes.values()) {
                    if (n.getIntValue("del_status") == 0) b.append("<li><a href=\"javascript:AppClient.travel_notes_detail('").append(n.getLongValue("id"))
                            .append("')\">").append(esc(n.getString("name"))).append("</a></li>");
                }
                return sendPage(ex, 200, "游记", b.append("</ul>").toString());
            }
            case "/user/detail": {
                JSONObject u = user == null ? null : users.get(user);
                if (u == null) return sendPage(ex, 200, "用户信息", "<p>未登录</p><a href=\"/mviews/mlogin/\">登录</a>");
                return sendPage(ex, 200, "用户信息", "<p>" + esc(u.getString("name")) + " " + esc(u.getString("mobile")) + "</p>"
                        + "<script>function get_user_header(){AppClient.modify_image(" + js(u.getString("header")) + "," + js(u.getString("name")) + ");}</script>");
            }
            case "/front":
                return sendPage(ex, 200, "首页", "<p>设备 " + esc(p.get("unique_code")) + "</p><p id=\"loc\"></p>"
                        + "<script>function get_location(lat,lng){document.getElementById('loc').innerText=lat+','+lng;}</script>");
        }
        if (key.startsWith("/front/plan_detail/")) {
            JSONObject plan = plans.get(toLong(key.substring("/front/plan_detail/".length())));
            if (plan != null) return sendPage(ex, 200, "行程详情", "<p>" + esc(plan.getString("plan_city_name")) + " " + plan.getIntValue("plan_days") + "天</p>");
        } else if (path.equals(version.getString("downloadFile"))) {
            return send(ex, 200, "application/vnd.android.package-archive", standInApk());
        } else if (media.containsKey(path)) {
            return send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", media.get(path));
        }
        return sendPage(ex, 404, "404", "<p>not found: " + esc(path) + "</p>");
    }

    private JSONObject planList(Predicate<Long> which) {
        JSONArray list = new JSONArray();
        for (Long id : plans.keySet()) if (which.test(id)) list.add(plans.get(id));
        JSONObject r = new JSONObject(true);
        r.put("retcode", 1);
        r.put("data", new JSONObject(Map.of("tourist_list", list)));
        return r;
    }

    /** The download behind the version record: not a real apk, a small zip that says it is a stand-in. */
    private byte[] standInApk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Stand-in apk served by the backend stand-in: " + version.getString("appName") + " "
                    + version.getString("versionName") + " (" + version.getIntValue("versionCode") + ")\n").getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    private Long sessionUser(HttpExchange ex) {
        String token = sessionToken(ex);
        return token == null ? null : sessions.get(token);
    }

    /** The live session token among the request's sessionid cookies, or null. */
    private String sessionToken(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) for (String c : cookies) for (String part : c.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sessionid") && sessions.containsKey(kv[1])) return kv[1];
        }
        return null;
    }

    static boolean validSecret(String secret) {
        String[] a = secret.split(",");
        return a.length == 3 && a[2].equalsIgnoreCase(md5(a[0] + a[1] + SIGN_SALT));
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), m);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && (type == null || type.contains("form-urlencoded"))) form(new String(body, StandardCharsets.UTF_8), m);
        return m;
    }

    static void form(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static int send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        return status;
    }

    private static int sendPage(HttpExchange ex, int status, String title, String body) throws IOException {
        return send(ex, status, HTML_TYPE, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String loginForm(String message) {
        return message + "<form method=\"post\"><input name=\"mobile\" placeholder=\"手机号\"><input name=\"password\" type=\"password\""
                + " placeholder=\"密码\"><button type=\"submit\">登录</button></form>";
    }

    // ---- upload socket (FileUploadThread: UTF "path&size", "conRead" line, bytes, one JSON line back) ----
    private void acceptUploads() {
        while (!upload.isClosed()) {
            try {
                Socket s = upload.accept();
                pool.execute(() -> serveUpload(s));
            } catch (IOException e) {
                if (!upload.isClosed()) e.printStackTrace();
            }
        }
    }

    private void serveUpload(Socket s) {
        try (s) {
            s.setSoTimeout(60000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String head = in.readUTF();
            int amp = head.lastIndexOf('&');
            Long size = amp < 0 ? null : toLong(head.substring(amp + 1));
            JSONObject answer;
            if (size == null || size < 0) {
                answer = uploadResult(-1, null);
            } else {
                out.write("conRead\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while (file.size() < size && (n = in.read(b, 0, (int) Math.min(b.length, size - file.size()))) != -1) file.write(b, 0, n);
                answer = file.size() < size ? uploadResult(-2, null) : storeUpload(file.toByteArray());
            }
            System.out.println("[upload] " + head + " -> resultCode " + answer.get("resultCode") + ", travel_note " + answer.get("travel_note"));
            out.write((JSON.toJSONString(answer, SerializerFeature.BrowserCompatible) + "\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            s.shutdownOutput();
            while (in.read() != -1) { }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private JSONObject storeUpload(byte[] zip) {
        JSONObject request = null;
        Map<String, byte[]> files = new HashMap<>();
        int entries = 0;
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; entries++) {
                if (e.isDirectory()) continue;
                String name = baseName(e.getName());
                byte[] data = z.readAllBytes();
                if (name.equals("request_guide.json")) request = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
                else files.put(name, data);
            }
        } catch (IOException e) {
            return uploadResult(-3, null);
        } catch (RuntimeException e) {
            return uploadResult(-7, null);
        }
        if (entries == 0) return uploadResult(-3, null);
        if (request == null) return uploadResult(-2, null);
        JSONObject g = request.containsKey("guide") ? request.getJSONObject("guide") : request;
        if (g == null) return uploadResult(-7, null);
        synchronized (this) {
            return uploadResult(0, keepNote(g, files));
        }
    }

    private static JSONObject uploadResult(int code, JSONObject note) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", code);
        r.put("result_code", code);
        r.put("resultMsg", code == 0 ? "upload ok" : "upload failed");
        if (note != null) {
            r.put("travel_note", note.getLong("id"));
            r.put("guide", note);
        }
        return r;
    }

    /** Keeps an uploaded guide (TransData's guide, or a Guide in getTravelNote form) as a travel note with new ids. */
    private JSONObject keepNote(JSONObject g, Map<String, byte[]> files) {
        Long uid = num(pick(g, "userId")), guideId = num(pick(g, "guideId"));
        JSONObject old = g.getBooleanValue("update") && guideId != null ? notes.get(guideId) : null;
        if (old != null && !Objects.equals(old.getLong("userId"), uid)) old = null;
        long id = old != null ? guideId : nextId++;
        long now = System.currentTimeMillis();
        String dir = "/media/notes/" + id + "/";
        for (Map.Entry<String, byte[]> f : files.entrySet()) media.put(dir + f.getKey(), f.getValue());
        JSONObject user = uid == null ? null : users.get(uid);
        JSONObject n = new JSONObject(true);
        n.put("id", id);
        n.put("userId", uid);
        n.put("user_use_plan_id", pick(g, "userUsePlanId", "user_use_plan_id"));
        n.put("name", pick(g, "name"));
        n.put("description", pick(g, "description"));
        n.put("createTime", old != null ? old.get("createTime") : or(pick(g, "createTime"), now));
        n.put("updateTime", now);
        n.put("syncTime", now);
        n.put("poster", mediaPath(dir, pick(g, "poster")));
        n.put("thumbnail", mediaPath(dir, pick(g, "thumbnail")));
        n.put("userName", user != null ? user.getString("name") : pick(g, "userName"));
        n.put("user_head_img", user != null ? user.getString("header") : null);
        for (String k : new String[] {"likeNum", "viewNum", "shareNum"}) n.put(k, old != null ? old.get(k) : 0);
        n.put("state", 4);
        n.put("auditStatus", 1);
        n.put("start_date", pick(g, "startDate", "start_date"));
        n.put("end_date", pick(g, "endDate", "end_date"));
        n.put("change_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        n.put("del_status", 0);
        List<JSONObject> in = new ArrayList<>();
        if (g.getJSONArray("steps") != null) for (Object o : g.getJSONArray("steps")) in.add((JSONObject) o);
        in.sort(Comparator.comparingLong(s -> or(num(pick(s, "orderNum", "order_num")), 0L)));
        JSONArray steps = new JSONArray();
        for (JSONObject s : in) {
            if (Long.valueOf(3).equals(num(s.get("state"))) || Long.valueOf(1).equals(num(s.get("del_status")))) continue;
            JSONObject st = new JSONObject(true);
            st.put("id", nextId++);
            st.put("guideId", id);
            st.put("type", or(num(pick(s, "attr", "type")), 0L));
            st.put("content", pick(s, "description", "content"));
            st.put("image", mediaPath(dir, pick(s, "poster", "image")));
            st.put("thumbnail_image", mediaPath(dir, pick(s, "thumbnail", "thumbnail_image")));
            st.put("video", mediaPath(dir, pick(s, "videoPath", "video")));
            st.put("del_status", 0);
            st.put("order_num", or(num(pick(s, "orderNum", "order_num")), (long) steps.size()));   // the app finds its rows by it
            for (String k : new String[] {"lat", "lng", "location"}) st.put(k, pick(s, k));
            st.put("createTime", or(pick(s, "createTime"), now));
            st.put("changeTime", now);
            steps.add(st);
        }
        n.put("stepNum", steps.size());
        n.put("steps", steps);
        notes.put(id, n);
        return n;
    }

    // ---- small helpers ----
    /** The first of the keys holding a value; "", "null" and null count as no value. */
    private static Object pick(JSONObject o, String... keys) {
        for (String k : keys) {
            Object v = o.get(k);
            if (v != null && !"".equals(v) && !"null".equals(v)) return v;
        }
        return null;
    }

    private static <T> T or(T v, T dflt) { return v != null ? v : dflt; }
    private static Long num(Object v) { return v == null ? null : toLong(String.valueOf(v)); }
    private static boolean empty(String s) { return s == null || s.isEmpty(); }
    private static JSONObject copy(JSONObject o) { return JSON.parseObject(JSON.toJSONString(o), Feature.OrderedField); }
    private static String baseName(String p) { return p.substring(Math.max(p.lastIndexOf('/'), p.lastIndexOf('\\')) + 1); }
    private static String mediaPath(String dir, Object localPath) { return localPath == null ? null : dir + baseName(localPath.toString()); }

    private static Long toLong(String s) {
        try {
            return s == null ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject(true);
        r.put("retcode", 0);
        r.put("msg", msg);
        return r;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String js(String s) { return JSON.toJSONString(s == null ? "" : s).replace("</", "<\\/"); }
}
