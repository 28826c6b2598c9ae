package com.alrovio.kb.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the stand-in backend: its path, and its parameters from the query string, a
 * form, multipart or JSON body, and the headers (a parameter wins over a header of the same name).
 */
public class Req {
    public final String path;
    public final String body;
    /** The parsed body when it was JSON (an object or an array), else null. */
    public final JsonElement json;
    public final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final StubServer server;

    Req(StubServer server, HttpExchange ex) throws IOException {
        this.server = server;
        path = ex.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        form(ex.getRequestURI().getRawQuery());
        byte[] raw = readAll(ex.getRequestBody());
        String type = headers.getOrDefault("content-type", "");
        body = new String(raw, StandardCharsets.UTF_8);
        JsonElement parsed = null;
        if (type.startsWith("multipart/")) {
            multipart(raw, type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(body);
        } else if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
            parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        json = parsed;
    }

    /** A parameter (or header), or null. */
    public String p(String name) {
        return p(name, null);
    }

    public String p(String name, String def) {
        String v = params.get(name);
        if (v == null) {
            v = headers.get(name.toLowerCase());
        }
        return v == null ? def : v;
    }

    public int i(String name, int def) {
        String v = p(name);
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be there and not blank, else the reply is err 1 with the message. */
    public String need(String name, String info) {
        String v = p(name);
        if (v == null || v.trim().isEmpty()) {
            throw new StubServer.Fail(1, info);
        }
        return v.trim();
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /**
     * The logged-in account that sent uid and token (or key), or err 1304 when the pair is not a
     * live session.
     */
    public Map<String, Object> user() {
        String uid = p("uid", p("userId"));
        String token = p("token", p("key"));
        Map<String, Object> u = uid == null ? null : server.db.find("users", "uid", uid);
        if (u == null || token == null || !token.equals(u.get("key"))) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return u;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void multipart(byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.put(name, bytes);
                params.put(name, attr(head, "filename"));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Every parameter name that was sent, for handlers that store what a form holds. */
    public List<String> names() {
        return new ArrayList<>(params.keySet());
    }
}
