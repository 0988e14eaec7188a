/*
 * Stand-in HTTP API, music map part (musicMap module): music shops found by city or district,
 * distance, category, tags and keyword in sorted pages; a shop's detail and its courses; and the
 * appointments that students book for a course.
 */
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiMusicMap {
    /** Shops in one page; the app asks for more while a page is full, or until a page has no result list. */
    static final int PAGE = 20;

    static void register(ApiServer api) {
        Store db = api.store;
        api.on("findShop", c -> {
            double[] here = geo(c.s("geo"));
            double range = c.s("range").isEmpty() ? 0 : Double.parseDouble(c.s("range"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> s : db.rows("shops")) {
                double dis = here == null ? -1 : km(here, num(s.get("longitude")), num(s.get("latitude")));
                if (c.i("country", 0) != 0 && !Store.same(s.get("city"), c.i("country", 0)) && !Store.same(s.get("region"), c.i("country", 0))) continue;
                if (!c.s("category").isEmpty() && texts(s.get("categories")).stream().noneMatch(k -> teaches(k, c.s("category")))) continue;
                if (!c.s("attr").isEmpty() && !texts(s.get("tags")).containsAll(List.of(c.s("attr").split(",")))) continue;
                if (range > 0 && (dis < 0 || dis > range)) continue;
                if (!c.s("key").isEmpty() && !(Store.text(s.get("shop_name")) + Store.text(s.get("addr")) + Store.text(s.get("describe"))
                        + subjects(db, s).toString()).contains(c.s("key"))) continue;
                found.add(map("dis", dis, "obj", shop(db, s)));
            }
            Comparator<Map<String, Object>> order = switch (c.s("sort")) {
                case "geo" -> Comparator.comparingDouble(r -> (Double) r.get("dis") < 0 ? Double.MAX_VALUE : (Double) r.get("dis"));
                case "hot", "comment" -> Comparator.comparingDouble(r -> -num(db.find("shops", "id", id(r)).get(c.s("sort"))));
                default -> Comparator.comparingInt(r -> Store.num(id(r)));
            };
            found.sort(order);
            int from = 0;
            for (int i = 0; i < found.size(); i++) if (id(found.get(i)).equals(c.s("id"))) from = i + 1;
            List<Map<String, Object>> page = found.subList(from, Math.min(found.size(), from + PAGE));
            // a page past the last (a cursor with nothing after it) has no result list: the app reads that as the end
            return ok(map("list", c.s("id").isEmpty() || !page.isEmpty() ? map("results", page) : map()));
        });
        api.on("getShop", c -> {
            Map<String, Object> s = db.find("shops", "id", c.s("shop_id"));
            if (s == null) return fail(1, "琴行不存在");
            return ok(map("shop_name", s.get("shop_name"), "head_img", s.get("head_img"), "addr", s.get("addr"),
                    "contact_number", s.get("contact_number"), "describe", s.get("describe"), "teach_type", s.get("teach_type"),
                    "img", s.get("img"), "coordinate", map("latitude", s.get("latitude"), "longitude", s.get("longitude"))));
        });
        api.on("getShopSubject", c -> db.find("shops", "id", c.s("shop_id")) == null ? fail(1, "琴行不存在")
                : ok(map("list", db.where("shop_subjects", j -> Store.same(j.get("shop_id"), c.s("shop_id"))))));
        api.on("getSubject", c -> {
            Map<String, Object> j = subject(db, c.s("shop_id"), c.s("subject_id"));
            return j == null ? fail(1, "课程不存在") : ok(map("subject", j));
        });
        api.on("addApply", c -> {
            if (subject(db, c.s("shop_id"), c.s("subject_id")) == null) return fail(1, "课程不存在");
            if (!c.s("tel").matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            if (c.s("name").isBlank() || c.s("content").isBlank()) return fail(1, "请将信息输入完整");
            db.insert("applies", map("uid", Store.text(c.uid()), "shop_id", c.s("shop_id"), "subject_id", c.s("subject_id"),
                    "name", c.s("name"), "tel", c.s("tel"), "content", c.s("content"), "create_time", ApiChat.now()));
            return ok(null);
        });
    }

    static String id(Map<String, Object> result) {
        @SuppressWarnings("unchecked")
        Map<String, Object> obj = (Map<String, Object>) result.get("obj");
        @SuppressWarnings("unchecked")
        Map<String, Object> id = (Map<String, Object>) obj.get("_id");
        return Store.text(id.get("$id"));
    }

    /** A shop as the list's ResultsBean.ObjBean. */
    static Map<String, Object> shop(Store db, Map<String, Object> s) {
        List<Map<String, Object>> subject = new ArrayList<>();
        for (Map<String, Object> j : subjects(db, s)) subject.add(map("_id", j.get("_id"), "shop_id", j.get("shop_id"), "subject_name", j.get("subject_name")));
        return map("_id", map("$id", Store.text(s.get("id"))), "shop_name", s.get("shop_name"), "head_img", s.get("head_img"),
                "addr", s.get("addr"), "describe", s.get("describe"), "subject", subject);
    }

    static List<Map<String, Object>> subjects(Store db, Map<String, Object> s) {
        return db.where("shop_subjects", j -> Store.same(j.get("shop_id"), s.get("id")));
    }

    static Map<String, Object> subject(Store db, String shop, String subject) {
        for (Map<String, Object> j : db.rows("shop_subjects"))
            if (Store.same(j.get("shop_id"), shop) && Store.same(j.get("_id"), subject)) return j;
        return null;
    }

    /** A group's code (100 instruments, 200 vocal, 300 theory) takes every category of the group. */
    static boolean teaches(String category, String asked) {
        return asked.endsWith("00") ? category.charAt(0) == asked.charAt(0) : category.equals(asked);
    }

    static List<String> texts(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List<?> l) for (Object o : l) out.add(Store.text(o));
        return out;
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(Store.text(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "longitude,latitude", or null when the app has no position. */
    static double[] geo(String text) {
        String[] p = text.split(",");
        if (p.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] here, double lng, double lat) {
        double r = Math.PI / 180, a = Math.sin((lat - here[1]) * r / 2), b = Math.sin((lng - here[0]) * r / 2);
        double h = a * a + Math.cos(here[1] * r) * Math.cos(lat * r) * b * b;
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 100) / 100.0;
    }
}
