/*
 * The stand-in servers' data: the tables of the files in stubs/data (rows are JSON objects shaped as
 * the app's beans) plus every row the app posts, kept in memory for the life of the process.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, Integer> ids = new HashMap<>();

    /** Reads every .json file of the seed folder; a table named in several files gets all their rows. */
    public Store(Path seedDir) throws Exception {
        tables = new LinkedHashMap<>();
        try (java.util.stream.Stream<Path> files = Files.list(seedDir)) {
            for (Path seed : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
                try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
                    Map<String, List<Map<String, Object>>> part = GSON.fromJson(r,
                            new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() {}.getType());
                    part.forEach((table, rows) -> tables.computeIfAbsent(table, k -> new ArrayList<>()).addAll(rows));
                }
            }
        }
    }

    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows(table)) if (test.test(row)) out.add(row);
        return out;
    }

    /** The first row whose field equals the value, compared as text (ids come as numbers or strings). */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : rows(table)) if (same(row.get(field), value)) return row;
        return null;
    }

    /** Adds a row; it gets the next "id" of its table unless it brings one. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) row.put("id", nextId(table));
        rows(table).add(row);
        return row;
    }

    public synchronized int nextId(String table) {
        int max = ids.computeIfAbsent(table, k -> {
            int m = 0;
            for (Map<String, Object> row : rows(k)) m = Math.max(m, num(row.get("id")));
            return m;
        });
        ids.put(table, max + 1);
        return max + 1;
    }

    /** The student whose mobile or account is given and whose stored password MD5 matches. */
    public synchronized Map<String, Object> login(String account, String passwordMd5) {
        for (Map<String, Object> s : rows("students")) {
            if ((same(s.get("mobile"), account) || same(s.get("account"), account))
                    && String.valueOf(s.get("passwd")).equalsIgnoreCase(passwordMd5)) return s;
        }
        return null;
    }

    /** A student as LoginInfo: the row without its password hash, with the school and teacher names. */
    public synchronized Map<String, Object> loginInfo(Map<String, Object> s) {
        Map<String, Object> info = new LinkedHashMap<>(s);
        info.remove("passwd");
        Map<String, Object> school = find("schools", "id", s.get("school_id"));
        info.put("school_name", school == null ? "" : school.get("name"));
        Map<String, Object> teacher = find("teachers", "id", s.get("admin_id"));
        info.put("teacher_name", teacher == null ? "" : teacher.get("name"));
        Map<String, Object> art = find("teachers", "id", s.get("art_admin_id"));
        info.put("art_teacher_name", art == null ? "" : art.get("name"));
        return info;
    }

    public static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    /** A value as the app sends it: 3 and 3.0 both give "3". */
    public static String text(Object v) {
        if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
        return v == null ? "" : String.valueOf(v);
    }

    public static int num(Object v) {
        try {
            return (int) Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
