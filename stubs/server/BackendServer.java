package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend (which can't be had): a loopback HTTP server speaking the app's envelope
 * {"errcode","errmsg","data"} with `data` AES/CBC encrypted under the key K the KEY header carries (Base64 of K),
 * answering from the in-memory {@link State}. Also takes the multipart avatar upload and serves stored files.
 */
public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;

    private BackendServer(HttpServer http) {
        this.http = http;
        this.state = new State(baseUrl());
        http.createContext("/", this::handle);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    static String aes(String text, String key, int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0101010101010101".getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text.replaceAll("\\s", ""))), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("files/") || path.startsWith("pages/")) {
            byte[] file = path.startsWith("pages/") ? ("<html><body>" + path.substring(6) + "</body></html>").getBytes(StandardCharsets.UTF_8)
                    : state.files.get(path.substring(6));
            send(ex, file == null ? 404 : 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".png") || path.endsWith(".jpg") ? "image/" + path.substring(path.lastIndexOf('.') + 1) : "text/html", file == null ? new byte[0] : file);
            return;
        }
        if (path.equals("api/v1/uploadImg")) {
            upload(ex, body);
            return;
        }
        String key;
        try {
            key = new String(Base64.getDecoder().decode(ex.getRequestHeaders().getFirst("KEY").trim()), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            key = "";
        }
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        params.putAll(form(new String(body, StandardCharsets.UTF_8)));
        State.Req req = new State.Req();
        req.method = ex.getRequestMethod();
        req.path = path;
        req.key = key;
        req.token = ex.getRequestHeaders().getFirst("token");
        req.rawData = params.get("data");
        JsonObject data = new JsonObject();
        try {
            req.json = aes(req.rawData, key, Cipher.DECRYPT_MODE);
            data = new JsonParser().parse(req.json).getAsJsonObject();
        } catch (Exception e) {
            try {
                data = new JsonParser().parse(req.rawData).getAsJsonObject();
                req.json = req.rawData;
            } catch (Exception notJson) {
                req.json = "{}";
            }
        }
        Map<String, Object> envelope;
        synchronized (state) {
            state.requests.add(req);
            try {
                Object out = state.call(path, state.user(req.token, data), data, ex.getRequestHeaders().getFirst("deviceId"));
                envelope = State.m("errcode", 1000, "errmsg", "", "data", aes(GSON.toJson(out), key, Cipher.ENCRYPT_MODE));
            } catch (State.Fail f) {
                envelope = State.m("errcode", f.code, "errmsg", f.getMessage(), "data", "");
            } catch (Exception e) {
                envelope = State.m("errcode", 1001, "errmsg", String.valueOf(e), "data", "");
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** api/v1/uploadImg: multipart, part `file`; a plain (unencrypted) reply whose picpath serves the stored bytes. */
    private void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String sep = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Object data = null;
        for (String part : text.split(sep)) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                String headers = part.substring(0, head);
                int dot = headers.indexOf("filename=\"");
                String name = dot < 0 ? "upload.jpg" : headers.substring(dot + 10, headers.indexOf('"', dot + 10));
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
                byte[] bytes = Arrays.copyOfRange(body, text.indexOf(part) + head + 4, text.indexOf(part) + part.length() - 2);
                synchronized (state) {
                    String file = "upload" + (state.files.size() + 1) + ext;
                    state.files.put(file, bytes);
                    data = State.m("picpath", baseUrl() + "files/" + file);
                }
            }
        }
        Map<String, Object> reply = data == null ? State.m("errcode", 1001, "errmsg", "no file part", "data", State.m("picpath", ""))
                : State.m("errcode", 1000, "errmsg", "", "data", data);
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
