/*
 * Stand-in of the app's HTTP API (common/net/URLs.java), which can't be had. It takes requests as
 * OkHttpNetCenter sends them (GET query with the signature parameter, form posts, the multipart
 * "userfile" upload, the Basic Authorization of account and password MD5) and answers with the
 * JSON that each Response class parses: {"code":0,"msg":..,"data":..}. The endpoints live in one
 * table, filled by the Api* classes beside this one (account, archive, chat, games, home, music map,
 * study, VIP); uploads are kept under the files folder and served back from /files/.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    static final String SIGNATURE_KEY = "www.signature.example";

    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** One request: its parameters in the order sent, the logged-in student, an uploaded file. */
    public static class Call {
        public final Map<String, String> p = new LinkedHashMap<>();
        public Map<String, Object> me;
        public byte[] file;
        public String fileName;

        public String s(String key) {
            String v = p.get(key);
            return v == null || v.equals("null") ? "" : v;
        }

        public int i(String key, int otherwise) {
            String v = s(key);
            return v.isEmpty() ? otherwise : Store.num(v);
        }

        public int uid() {
            return me != null ? Store.num(me.get("uid")) : i("uid", i("student_id", i("user_id", 0)));
        }
    }

    public final Store store;
    public final ChatServer chat;
    public final String base;
    final Map<String, Endpoint> table = new HashMap<>();
    private final HttpServer http;
    final Path files;

    public ApiServer(Store store, ChatServer chat, int port, Path files) throws Exception {
        this.store = store;
        this.chat = chat;
        this.files = files;
        this.base = "http://127.0.0.1:" + port;
        Files.createDirectories(files);
        ApiAccount.register(this);
        ApiArchive.register(this);
        ApiChat.register(this);
        ApiGames.register(this);
        ApiGrowth.register(this);
        ApiMusicMap.register(this);
        ApiStudy.register(this);
        ApiVip.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public void close() {
        http.stop(0);
    }

    void on(String name, Endpoint e) {
        table.put(name, e);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("msg", "成功");
        if (data != null) m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    /** A map from alternating keys and values, kept in order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** One page of a list: page numbers start at 1; a size of 0 or less means all. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) return all;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                Path f = files.resolve(path.substring(7)).normalize();
                if (!f.startsWith(files) || !Files.isRegularFile(f)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                byte[] b = Files.readAllBytes(f);
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            Call call = new Call();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, call.p);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) parseMultipart(body, type, call);
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), call.p);
            Object answer;
            synchronized (store) {
                answer = answer(path, ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Authorization"), call);
            }
            byte[] b = Store.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object answer(String path, String method, String auth, Call call) throws Exception {
        if (path.equals("/upload")) {
            if (call.file == null) return fail(1, "没有文件");
            String name = store.nextId("files") + "_" + call.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(files.resolve(name), call.file);
            return map("code", 0, "msg", "上传成功", "img_path", base + "/files/" + name);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Endpoint e = table.get(name);
        if (e == null) return null;
        if (method.equals("GET") && !call.p.isEmpty()) {
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> en : call.p.entrySet()) {
                if (en.getKey().equals("signature")) continue;
                signed.append(signed.length() > 0 ? "&" : "").append(en.getKey()).append('=').append(en.getValue());
            }
            String expected = Store.md5(signed.length() > 0 ? signed + SIGNATURE_KEY : SIGNATURE_KEY);
            if (!expected.equalsIgnoreCase(call.p.getOrDefault("signature", ""))) return fail(2, "签名错误");
        }
        // the login's two requests carry their own account and password, which they check
        if (auth != null && auth.startsWith("Basic ") && !name.equals("compatibleStudentAccount") && !name.equals("mobileLogin")) {
            String[] pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            call.me = store.login(pair[0], pair.length > 1 ? pair[1] : "");
            if (call.me == null && !pair[0].isEmpty()) return fail(700, "账号或密码错误");
        }
        return e.answer(call);
    }

    /** Query and form text; only %XX is decoded, since OkHttp leaves '+' as it was sent. */
    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String type, Call call) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) return;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                call.file = content;
                call.fileName = file.group(1);
            } else if (name.find()) {
                call.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
