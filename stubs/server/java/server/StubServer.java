/*
 * Replacement for the app's REST server, which can't be had here. It does the server's real work
 * for the calls the app makes under /api/: accounts and tokens kept in memory, verification codes
 * (printed to stdout instead of an SMS), the user profile, ERP records of the bound student,
 * student binding, file upload and download, feedback, the config and the textbook content; it
 * also serves the static files under /Textbook/ (voices, pages).
 *
 * Data files live in stubs/server/data (relative to the working directory) or in the directory
 * named by the system property stubserver.data. Content files may hold {ROOT}, replaced by the
 * server's root URL as the client addressed it. Uploads go to a temporary directory that is
 * looked up before the data directory and removed by stop().
 *
 * The HTTP layer is a small HTTP/1.1 server on a ServerSocket rather than com.sun.net.httpserver:
 * the app requests URLs such as File?Path=UserFiles|x.png with a raw '|', which the JDK server
 * refuses with 400 (its request line parser is java.net.URI).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Serves one request per connection: an accept loop on a pool thread hands each socket to another
 * pool thread, which reads the request line, the headers, a body of Content-Length bytes and the
 * decoded query, routes the request and closes the socket after replying. API calls other than GET
 * File run one at a time under the server's own lock, which codeFor also takes, so the account,
 * token, code and feedback maps are read and changed under that lock. The API answers in three
 * tiers: calls that need no login, then token calls that give -1010 for an unknown token, then ERP
 * calls that also need a bound student and give -1061 without one. Every API reply is a
 * code/info/data object, and list data goes into a table array that flattens any arrays passed to
 * it. A runtime exception while handling a request gives a 500 reply, while a malformed request
 * line or header, or a stream that ends early, drops the connection without a reply.
 */
public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final List<String> TOKEN_CALLS = Arrays.asList("GET UserPub", "PUT UserPub", "GET ERPSchool",
            "GET ERPClassTeachStu", "GET ERPDiscipline", "GET ERPConsumeCourse", "POST BindingStu", "POST File");

    /** An account; the JSON keys are those of the app's UserBean (plus PassWord, never sent out). */
    static class User {
        String Phone, PassWord, Name, HeadImg, Sex, Birthday, Address, StudentID;
    }

    static class Request {
        String method, path;
        Map<String, String> query = new HashMap<>(), headers = new HashMap<>();
        byte[] body;
    }

    private final SecureRandom random = new SecureRandom();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Path data, uploads;
    private final ServerSocket socket;
    private final JsonObject erp;
    private final Map<String, User> users = new LinkedHashMap<>();   // phone -> account
    private final Map<String, String> tokens = new HashMap<>();      // token -> phone
    private final Map<String, String> codes = new HashMap<>();       // phone -> code not yet used
    private final Map<String, String> sent = new HashMap<>();        // phone -> last code sent
    private final List<JsonObject> feedback = new ArrayList<>();

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        data = Paths.get(System.getProperty("stubserver.data", "stubs/server/data")).toAbsolutePath().normalize();
        for (User u : GSON.fromJson(read(data.resolve("users.json")), User[].class)) {
            users.put(u.Phone, u);
        }
        erp = GSON.fromJson(read(data.resolve("erp.json")), JsonObject.class);
        uploads = Files.createTempDirectory("stubserver-uploads");
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        try {
            socket.close();
            pool.shutdownNow();
            try (Stream<Path> files = Files.walk(uploads)) {
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last verification code sent to this phone, or null. */
    public synchronized String codeFor(String phone) {
        return sent.get(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("StubServer: http://127.0.0.1:" + server.port() + "/  (API at api/, data " + server.data + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            sock.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 2) {
                return;
            }
            Request r = new Request();
            r.method = line[0];
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                r.headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
            }
            r.body = new byte[Integer.parseInt(r.headers.getOrDefault("content-length", "0"))];
            for (int n = 0, k; n < r.body.length && (k = in.read(r.body, n, r.body.length - n)) > 0; n += k) {
            }
            String target = line[1];
            int q = target.indexOf('?');
            r.path = decode(q < 0 ? target : target.substring(0, q));
            if (q >= 0) {
                for (String pair : target.substring(q + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    r.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            Object[] reply;
            try {
                reply = handle(r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = json(500, result("-1", "服务器错误", null));
            }
            byte[] body = (byte[]) reply[2];
            OutputStream out = sock.getOutputStream();
            out.write(("HTTP/1.1 " + reply[0] + (reply[0].equals(200) ? " OK" : reply[0].equals(404) ? " Not Found" : " Error")
                    + "\r\nContent-Type: " + reply[1] + "\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // broken or malformed request: the connection is dropped
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("end of stream");
            }
            if (c != '\r') {
                b.write(c);
            }
        }
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers {status, content type, bytes}. */
    private Object[] handle(Request r) {
        if (r.path.startsWith("/api/")) {
            String name = r.path.substring(5).split("/")[0];
            if (name.equals("File") && r.method.equals("GET")) {
                return file(find(r.query.get("Path")));
            }
            JsonObject reply;
            synchronized (this) {
                reply = api(r, r.method + " " + name);
            }
            return reply == null ? json(404, result("-1", "接口不存在", null)) : json(200, reply);
        }
        if (r.path.startsWith("/Textbook/")) {
            return file(find(r.path.substring(1)));
        }
        return json(404, result("-1", "页面不存在", null));
    }

    private static Object[] json(int status, JsonObject o) {
        return new Object[]{status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8)};
    }

    private Object[] file(Path p) {
        if (p == null) {
            return json(404, result("-1", "文件不存在", null));
        }
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(p);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String n = p.getFileName().toString().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".html") ? "text/html; charset=utf-8"
                : n.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
        return new Object[]{200, type, bytes};
    }

    /** A file by its path relative to the data root ('|' or '/' between parts); uploads first. */
    private Path find(String rel) {
        if (rel == null) {
            return null;
        }
        for (Path base : new Path[]{uploads, data}) {
            Path p = base.resolve(rel.replace('|', '/')).normalize();
            if (p.startsWith(base) && Files.isRegularFile(p)) {
                return p;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- API

    private JsonObject api(Request r, String call) {
        JsonObject body = r.body.length == 0 ? new JsonObject() : GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class);
        Path textbooks = data.resolve("Textbook");
        String book = r.query.getOrDefault("TextbookName", ""), unit = r.query.getOrDefault("UnitName", "");
        switch (call) {
            case "GET Config":
                return result("0", "成功", table(content(data.resolve("config.json"), r)));
            case "POST AccessToken":
                return login(str(body, "Phone"), str(body, "PassWord"));
            case "POST UserPub":
                return r.query.containsKey("Phone") ? sendCode(r.query.get("Phone"))
                        : register(str(body, "Phone"), str(body, "PassWord"), str(body, "VerifyCode"));
            case "POST UserPassword":
                return resetPassword(str(body, "Phone"), str(body, "PassWord"), str(body, "VerifyCode"));
            case "POST UserFeedBack":
                String phone = tokens.get(r.query.getOrDefault("access_token", ""));
                body.addProperty("Phone", phone == null ? "" : phone);
                feedback.add(body);
                System.out.println("[StubServer] feedback: " + body);
                return result("0", "感谢您的反馈", table());
            case "GET Textbook":
                return result("0", "成功", content(textbooks.resolve("textbook.json"), r).getAsJsonObject());
            case "GET TextbookUnit": {
                JsonElement modulars = content(inside(textbooks, book + "/" + unit + "/unit.json"), r);
                if (modulars == null) {
                    return result("-1", "该单元暂无内容", null);
                }
                JsonObject d = new JsonObject();
                d.add("textbook", modulars);
                return result("0", "成功", d);
            }
            case "GET TextbookModular": {
                String modular = r.query.getOrDefault("ModularsName", "");
                JsonElement content = content(inside(textbooks, book + "/" + unit + "/" + modular + "/modular.json"), r);
                if (content == null) {
                    return result("-1", "该模块暂无内容", null);
                }
                JsonObject entry = new JsonObject();
                entry.add("modularContent", content);
                JsonArray list = new JsonArray();
                list.add(entry);
                JsonObject d = new JsonObject();
                d.add("textbook", list);
                return result("0", "成功", d);
            }
            case "GET VideoPlayAuth": {
                String videoId = r.query.getOrDefault("VideoId", "");
                if (videoId.isEmpty()) {
                    return result("-1141", "视频不存在", null);
                }
                JsonObject auth = new JsonObject();
                auth.addProperty("playAuth", hex(24));
                auth.addProperty("videoId", videoId);
                JsonObject d = new JsonObject();
                d.add("videoPlayAuth", auth);
                return result("1141", "成功", d);
            }
            default:
                if (!TOKEN_CALLS.contains(call)) {
                    return null;
                }
        }

        User u = users.get(tokens.get(r.query.getOrDefault("access_token", "")));
        if (u == null) {
            return result("-1010", "登录信息过期", null);
        }
        switch (call) {
            case "GET UserPub":
                return result("0", "成功", table(userJson(u)));
            case "PUT UserPub":
                if (body.has("Name")) u.Name = str(body, "Name");
                if (body.has("Address")) u.Address = str(body, "Address");
                if (body.has("Birthday")) u.Birthday = str(body, "Birthday");
                if (body.has("Sex")) u.Sex = str(body, "Sex");
                return result("0", "修改成功", table(userJson(u)));
            case "POST BindingStu":
                for (JsonElement s : erp.getAsJsonArray("students")) {
                    JsonObject st = s.getAsJsonObject();
                    if (str(st, "StudentName").equals(r.query.get("StudentName")) && str(st, "StudentID").equals(r.query.get("StudentID"))) {
                        u.StudentID = str(st, "StudentID");
                        return result("1061", "绑定成功", table());
                    }
                }
                return result("-1062", "学员姓名或学号不正确", null);
            case "POST File": {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(str(body, "Base64"));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) {
                    return result("-1082", "文件内容有误", null);
                }
                String name = hex(16) + "." + str(body, "Extension").replaceAll("[^A-Za-z0-9]", "");
                try {
                    Files.createDirectories(uploads.resolve("UserFiles"));
                    Files.write(uploads.resolve("UserFiles").resolve(name), bytes);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                if ("UserHeadImg".equals(r.query.get("moduleName"))) {
                    u.HeadImg = name;
                }
                JsonObject path = new JsonObject();
                path.addProperty("FilePath", name);
                JsonObject d = new JsonObject();
                d.add("File", path);
                return result("1082", "上传成功", d);
            }
        }

        JsonObject student = null;
        for (JsonElement s : erp.getAsJsonArray("students")) {
            if (str(s.getAsJsonObject(), "StudentID").equals(u.StudentID)) {
                student = s.getAsJsonObject();
            }
        }
        if (student == null) {
            return result("-1061", "请先绑定学员", null);
        }
        switch (call) {
            case "GET ERPSchool":
                return result("0", "成功", table(student.getAsJsonArray("schools")));
            case "GET ERPDiscipline":
                return result("0", "成功", table(student.getAsJsonArray("disciplines")));
            case "GET ERPClassTeachStu": {
                JsonElement members = erp.getAsJsonObject("classes").get(r.query.getOrDefault("ClassID", ""));
                return members == null ? result("-1", "班级不存在", null) : result("0", "成功", table(members.getAsJsonArray()));
            }
            default: {
                JsonElement records = student.getAsJsonObject("consume").get(r.query.getOrDefault("DisciplineID", ""));
                return records == null ? result("-1", "课程不存在", null) : result("0", "成功", table(records.getAsJsonArray()));
            }
        }
    }

    private JsonObject login(String phone, String password) {
        User u = users.get(phone);
        if (u == null) {
            return result("-1011", "该手机号未注册", null);
        }
        if (!u.PassWord.equals(password)) {
            return result("-1011", "密码错误", null);
        }
        String token = hex(16);
        tokens.put(token, phone);
        JsonObject login = new JsonObject();
        login.addProperty("AccessToken", token);
        JsonObject d = new JsonObject();
        d.add("UserLogin", login);
        return result("1010", "登录成功", d);
    }

    private JsonObject sendCode(String phone) {
        if (!phone.matches("\\d{5,20}")) {
            return result("-1038", "请输入正确的手机号", null);
        }
        StringBuilder code = new StringBuilder();
        for (int n = 4 + random.nextInt(3); code.length() < n; ) {
            code.append(random.nextInt(10));
        }
        codes.put(phone, code.toString());
        sent.put(phone, code.toString());
        System.out.println("[StubServer] SMS to " + phone + ": verification code " + code);
        return result("1038", "验证码已发送", table());
    }

    private JsonObject register(String phone, String password, String code) {
        if (users.containsKey(phone)) {
            return result("-1031", "该手机号已注册", null);
        }
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return result("-1031", "验证码错误", null);
        }
        if (password.isEmpty()) {
            return result("-1031", "请输入密码", null);
        }
        codes.remove(phone);
        User u = new User();
        u.Phone = phone;
        u.PassWord = password;
        u.Name = phone;
        u.HeadImg = u.Sex = u.Birthday = u.Address = u.StudentID = "";
        users.put(phone, u);
        return result("1031", "注册成功", table());
    }

    private JsonObject resetPassword(String phone, String password, String code) {
        User u = users.get(phone);
        if (u == null) {
            return result("-1032", "该手机号未注册", null);
        }
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            return result("-1032", "验证码错误", null);
        }
        if (password.isEmpty()) {
            return result("-1032", "请输入密码", null);
        }
        codes.remove(phone);
        u.PassWord = password;
        tokens.values().removeIf(phone::equals);
        return result("1032", "密码修改成功", table());
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject result(String code, String info, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("info", info);
        o.add("data", data);
        return o;
    }

    private static JsonObject table(JsonElement... rows) {
        JsonArray a = new JsonArray();
        for (JsonElement row : rows) {
            if (row.isJsonArray()) {
                a.addAll(row.getAsJsonArray());
            } else {
                a.add(row);
            }
        }
        JsonObject o = new JsonObject();
        o.add("table", a);
        return o;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        o.remove("PassWord");
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Path inside(Path base, String rel) {
        Path p = base.resolve(rel).normalize();
        return p.startsWith(base) ? p : null;
    }

    /** A data file's JSON with {ROOT} replaced by this server's root URL; null if there is none. */
    private JsonElement content(Path p, Request r) {
        if (p == null || !Files.isRegularFile(p)) {
            return null;
        }
        String host = r.headers.get("host");
        String root = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        return GSON.fromJson(read(p).replace("{ROOT}", root), JsonElement.class);
    }

    private static String read(Path p) {
        try {
            return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String hex(int bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            s.append(String.format("%02x", random.nextInt(256)));
        }
        return s.toString();
    }
}
