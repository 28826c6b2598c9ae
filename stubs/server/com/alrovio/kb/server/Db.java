package com.alrovio.kb.server;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in backend's state: named tables of rows (field name to value), loaded at start from
 * every JSON file in stubs/server/seed (each an object of table name to rows; a table named in
 * several files gets all their rows), and the files that clients upload.
 */
public class Db {
    /** The seed folder; the system property kb.seed points elsewhere. */
    static final String SEED = System.getProperty("kb.seed", "stubs/server/seed");

    private final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static Db seeded() throws IOException {
        Db db = new Db();
        File[] seeds = new File(SEED).listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) {
            throw new IOException("no seed folder at " + new File(SEED).getAbsolutePath());
        }
        Arrays.sort(seeds);
        for (File f : seeds) {
            Map<String, List<Map<String, Object>>> data = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
                db.table(e.getKey()).addAll(e.getValue());
            }
        }
        return db;
    }

    /** The rows of a table (created empty when first named). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row whose field, as text, equals the value, or null. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose field, as text, equals the value. */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (same(row.get(field), value)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Adds a row, giving it the next numeric "id" when it has none; returns the row. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (row.get("id") == null) {
            long max = 0;
            for (Map<String, Object> r : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(r.get("id"))));
                } catch (NumberFormatException ignored) {
                    // a row with a non-numeric id does not take part in numbering
                }
            }
            row.put("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows whose field equals the value; returns how many went. */
    public synchronized int delete(String table, String field, Object value) {
        int before = table(table).size();
        table(table).removeIf(r -> same(r.get(field), value));
        return before - table(table).size();
    }

    /** A copy of a row with only the given fields, for replies. */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            out.put(f, row.get(f));
        }
        return out;
    }

    /**
     * One page of a list, by the request's p (from 1) and pagesize (default 10): err 1400 when the
     * list is empty, 1401 when the page is past its end.
     */
    public static List<Map<String, Object>> page(List<Map<String, Object>> all, Req req) {
        int p = Math.max(1, req.i("p", 1));
        int size = Math.max(1, req.i("pagesize", 10));
        if (all.isEmpty()) {
            throw new StubServer.Fail(1400, "暂无数据");
        }
        int from = (p - 1) * size;
        if (from >= all.size()) {
            throw new StubServer.Fail(1401, "没有更多了");
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Stores an uploaded file and returns the path it is served under. */
    public String store(String name, byte[] data) {
        String path = "/files/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path, data);
        return path;
    }

    Object file(String path) {
        byte[] data = files.get(path);
        if (data == null) {
            throw new StubServer.Fail(404, "no such file");
        }
        return data;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    /** Now, as the app shows dates ("yyyy-MM-dd HH:mm:ss"). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Lower-case hex MD5 of the UTF-8 text: the "kb" digest that the app sends. */
    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
