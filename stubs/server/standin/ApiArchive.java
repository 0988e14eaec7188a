/*
 * Stand-in HTTP API, growth-archive part (archive module): the growth records of the zone feeds
 * with their likes and comments, the record labels, school and outside activities with the records
 * posted to them, and the score summary. The owner of a record learns of a like or comment through
 * the ChatServer (code 211, the ZoneMsgBean JSON that UdpService stores for the message centre).
 */
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

/**
 * Registers handlers on the ApiServer that read and change the Store tables archives,
 * archive_comments, archive_supports, archive_labels, school_activities, outside_activities,
 * archive_scores and students, and answer through ok and fail. A record is never removed: setting
 * delete_time hides it, and the feed reports such records as new_delete once their delete_time is
 * later than the client's last_time. The feed returns the ten records with the highest ids below
 * last_id, together with comments and likes changed since last_time on records in the same zone.
 * Likes set a row's state to 1 or 2, and comments set theirs to 1 or 2, so zone() shows only rows
 * in state 1. Score summaries count a student's records in each school year that starts on 1
 * September.
 */
class ApiArchive {
    static final int PAGE = 10;

    static void register(ApiServer api) {
        Store db = api.store;
        api.on("getNewStudentArchives", c -> {
            if (c.me == null) return fail(1, "请先登录");
            int me = c.uid(), type = c.i("type", 1), owner = c.i("fid", c.i("m_student_id", me));
            Predicate<Map<String, Object>> whose = type == 2 ? r -> ApiChat.friend(db, me, Store.num(r.get("m_student_id"))) != null
                    : type == 3 ? r -> sameSchool(db, me, Store.num(r.get("m_student_id"))) : r -> Store.same(r.get("m_student_id"), owner);
            List<Map<String, Object>> records = db.where("archives", r -> !deleted(r) && whose.test(r) && shownTo(r, me)
                    && (c.i("sub_type", 0) == 0 || Store.same(r.get("sub_type"), c.i("sub_type", 0)))
                    && (c.i("e_type", 0) == 0 || Store.same(r.get("tag1"), c.i("e_type", 0)))
                    && (c.i("tag_id", 0) == 0 || Store.same(r.get("tag2"), c.i("tag_id", 0)))
                    && (c.i("type3", 0) == 0 || Store.same(r.get("tag3"), c.i("type3", 0)))
                    && (c.i("activity_id", 0) == 0 || Store.same(r.get("activity_id"), c.i("activity_id", 0)))
                    && Store.text(r.get("contents")).contains(c.s("keyword"))
                    && (c.i("last_id", 0) == 0 || Store.num(r.get("id")) < c.i("last_id", 0)));
            records.sort(Comparator.comparingInt((Map<String, Object> r) -> Store.num(r.get("id"))).reversed());
            List<Object> list = new ArrayList<>(), deletedSince = new ArrayList<>();
            for (Map<String, Object> r : ApiServer.page(records, 1, PAGE)) list.add(zone(db, r, me));
            long since = c.i("last_time", 0);
            for (Map<String, Object> r : db.where("archives", r -> deleted(r) && Store.num(r.get("delete_time")) > since))
                deletedSince.add(map("id", Store.text(r.get("id"))));
            List<Object> comments = new ArrayList<>(), supports = new ArrayList<>(), expired = new ArrayList<>();
            Predicate<Object> inZone = id -> { Map<String, Object> r = db.find("archives", "id", id); return r != null && whose.test(r); };
            for (Map<String, Object> m : db.where("archive_comments", m -> Store.num(m.get("update_time")) > since && inZone.test(m.get("evaluation_id"))))
                comments.add(comment(db, m));
            for (Map<String, Object> s : db.where("archive_supports", s -> Store.num(s.get("update_time")) > since && inZone.test(s.get("evaluation_id"))))
                supports.add(support(db, s));
            for (Map<String, Object> a : db.rows("school_activities"))
                if (Store.num(a.get("end_time")) < ApiChat.now()) expired.add(Store.text(a.get("id")));
            return ok(map("time", ApiChat.now(), "list", list, "new_comment", comments, "new_support", supports,
                    "new_delete", deletedSince, "expired_activity_ids", expired));
        });
        api.on("getArchives", c -> {
            Map<String, Object> r = db.find("archives", "id", c.s("evaluation_id"));
            if (r == null || deleted(r) || !shownTo(r, c.uid())) return fail(1, "该档案已被删除");
            return ok(zone(db, r, c.uid()));
        });
        api.on("archivesAddSupport", c -> {
            Map<String, Object> r = db.find("archives", "id", c.s("evaluation_id"));
            if (c.me == null || r == null || deleted(r)) return fail(1, "该档案已被删除");
            Map<String, Object> s = null;
            for (Map<String, Object> x : db.where("archive_supports", x -> Store.same(x.get("evaluation_id"), r.get("id")) && Store.same(x.get("m_student_id"), c.uid())))
                s = x;
            boolean add = c.i("state", 1) == 1;
            if (add && s != null && Store.same(s.get("state"), 1)) return fail(1, "已经点过赞了");
            if (!add && (s == null || !Store.same(s.get("state"), 1))) return fail(1, "还没有点赞");
            if (s == null) s = db.insert("archive_supports", map("evaluation_id", Store.text(r.get("id")), "m_student_id", Store.text(c.uid()),
                    "create_time", ApiChat.now()));
            s.put("state", add ? 1 : 2);
            s.put("update_time", ApiChat.now());
            if (add) tell(api, r, c.me, "3", "");
            return ok(map("id", s.get("id"), "evaluation_id", Store.text(r.get("id"))));
        });
        api.on("archivesAddComment", c -> {
            Map<String, Object> r = db.find("archives", "id", c.s("evaluation_id"));
            if (c.me == null || r == null || deleted(r)) return fail(1, "该档案已被删除");
            if (c.s("content").isBlank()) return fail(1, "请输入评论内容");
            Map<String, Object> to = c.i("to_id", 0) == 0 ? null : db.find("archive_comments", "id", c.i("to_id", 0));
            Map<String, Object> m = db.insert("archive_comments", map("evaluation_id", Store.text(r.get("id")), "m_student_id", Store.text(c.uid()),
                    "to_id", Store.text(c.i("to_id", 0)), "to_m_student_id", to == null ? "" : to.get("m_student_id"), "context", c.s("content"),
                    "type", Store.text(c.i("type", 1)), "state", 1, "update_time", ApiChat.now()));
            tell(api, r, c.me, "1", c.s("content"));
            return ok(map("id", m.get("id")));
        });
        api.on("archivesDelComment", c -> {
            Map<String, Object> m = db.find("archive_comments", "id", c.s("comment_id"));
            Map<String, Object> r = db.find("archives", "id", c.s("evaluation_id"));
            if (m == null || r == null || !Store.same(m.get("state"), 1) || !Store.same(m.get("evaluation_id"), r.get("id"))) return fail(1, "该评论已被删除");
            if (!Store.same(m.get("m_student_id"), c.uid()) && !Store.same(r.get("m_student_id"), c.uid())) return fail(1, "只能删除自己的评论");
            m.put("state", 2);
            m.put("update_time", ApiChat.now());
            return ok(null);
        });
        api.on("archivesDelete", c -> {
            Map<String, Object> r = db.find("archives", "id", c.s("evaluation_id"));
            if (r == null || deleted(r)) return fail(1, "该档案已被删除");
            if (!Store.same(r.get("m_student_id"), c.uid()) || Store.num(r.get("admin_id")) != 0) return fail(1, "不能删除该档案");
            r.put("delete_time", ApiChat.now());
            return ok(null);
        });
        api.on("GetArchivesEvaluationQuatoNew1", c -> ok(List.of(labels(db, "0", 1), labels(db, "0", 2))));
        api.on("getActivitySchoolDataList", c -> {
            Map<String, Object> me = c.me == null ? map() : c.me;
            List<Map<String, Object>> list = db.where("school_activities", a -> Store.same(a.get("school_id"), me.get("school_id"))
                    && (Store.text(a.get("grades")).isEmpty() || Arrays.asList(Store.text(a.get("grades")).split(",")).contains(Store.text(me.get("grade")))));
            return ok(map("list", ApiServer.page(newestFirst(list), c.i("page", 1), PAGE)));
        });
        api.on("getActivityOutsideDataList", c -> ok(map("list", ApiServer.page(newestFirst(db.where("outside_activities",
                a -> Store.same(a.get("category"), c.i("category", 1)))), c.i("page", 1), PAGE))));
        api.on("enterIntoActivity", c -> enter(api, c, db.find("school_activities", "id", c.s("activity_id")), "school"));
        api.on("enterIntoOutsideActivity", c -> enter(api, c, db.find("outside_activities", "id", c.s("activity_id")), "outside"));
        api.on("getMyActivity", c -> myEntries(db, c, "school"));
        api.on("getMyOutsideActivity", c -> myEntries(db, c, "outside"));
        api.on("getStudentArchivesScoreNew1", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> lists = new LinkedHashMap<>(), records = new LinkedHashMap<>();
            for (int stype = 1; stype <= 2; stype++) {
                List<Object> scores = new ArrayList<>(), counts = new ArrayList<>();
                for (Map<String, Object> s : db.where("archive_scores", s -> Store.same(s.get("uid"), c.uid()))) {
                    if (!Store.same(s.get("stype"), stype)) continue;
                    Map<String, Object> row = new LinkedHashMap<>(s);
                    row.put("my_total_score", total(s.get("detail")));
                    scores.add(row);
                    int year = Store.num(s.get("year"));
                    counts.add(map("year", year, "grade", Store.num(s.get("grade")), "full_score", s.get("full_score"), "my_total_score",
                            Store.text(total(s.get("detail"))), "record_count", schoolYear(db, c.uid(), stype, year).size()));
                }
                lists.put(String.valueOf(stype), map("score_list", scores));
                records.put(String.valueOf(stype), map("score_record", counts));
            }
            return ok(map("score_list", lists, "score_record", records));
        });
        api.on("mobileStudentGrowthArchiversInfo", c -> {
            int student = c.i("student_id", c.uid());
            long from = day(c.s("stime"), 0), to = day(c.s("etime"), Long.MAX_VALUE / 2) + 86400;
            List<Map<String, Object>> records = db.where("archives", r -> !deleted(r) && Store.same(r.get("m_student_id"), student)
                    && (c.i("sub_type", 0) == 0 || Store.same(r.get("sub_type"), c.i("sub_type", 0)))
                    && (c.i("e_type", 0) == 0 || Store.same(r.get("tag1"), c.i("e_type", 0)))
                    && (c.i("tag_id", 0) == 0 || Store.same(r.get("tag2"), c.i("tag_id", 0)))
                    && (c.i("type3", 0) == 0 || Store.same(r.get("tag3"), c.i("type3", 0)))
                    && Store.num(r.get("create_time")) >= from && Store.num(r.get("create_time")) < to);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : newestFirst(records)) {
                Map<String, Object> s = db.find("students", "uid", r.get("m_student_id"));
                list.add(map("id", Store.text(r.get("id")), "rt_type", 1, "create_time", Store.text(r.get("create_time")), "stype", Store.text(r.get("sub_type")),
                        "type", Store.num(r.get("type")), "tag_name", r.get("tag_name"), "video", r.get("video"), "contents", r.get("contents"),
                        "state", Store.num(r.get("state")), "title", r.get("title"), "activity_id", Store.num(r.get("activity_id")),
                        "admin_id", Store.text(r.get("admin_id")), "name", s == null ? "" : s.get("name"), "img_arr", images(r)));
            }
            List<String> gone = new ArrayList<>();
            for (Map<String, Object> r : db.where("archives", r -> deleted(r) && Store.same(r.get("m_student_id"), student)
                    && Store.num(r.get("delete_time")) > c.i("last_time", 0))) gone.add(Store.text(r.get("id")));
            return ok(map("time", Store.text(ApiChat.now()), "list", list, "new_delete", map("1", gone)));
        });
        api.on("mobileStudentGrowthArchiversDetail", c -> ok(List.of(labels(db, "0", 1), labels(db, "0", 2))));
    }

    static boolean deleted(Map<String, Object> r) {
        return r.get("delete_time") != null;
    }

    /** A record under review or turned down is shown to its author only. */
    static boolean shownTo(Map<String, Object> r, int viewer) {
        return Store.same(r.get("state"), 2) || Store.same(r.get("m_student_id"), viewer);
    }

    static boolean sameSchool(Store db, int a, int b) {
        Map<String, Object> x = db.find("students", "uid", a), y = db.find("students", "uid", b);
        return x != null && y != null && Store.same(x.get("school_id"), y.get("school_id"));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparingLong((Map<String, Object> r) -> Store.num(r.get("create_time"))).reversed());
        return rows;
    }

    static List<String> images(Map<String, Object> r) {
        List<String> out = new ArrayList<>();
        for (String s : Store.text(r.get("img")).split(",")) if (!s.isBlank()) out.add(s);
        return out;
    }

    /** A record as ZoneBean reads it, with its live comments and likes as the viewer sees them. */
    static Map<String, Object> zone(Store db, Map<String, Object> r, int viewer) {
        Map<String, Object> s = db.find("students", "uid", r.get("m_student_id"));
        Map<String, Object> info = s == null ? map() : db.loginInfo(s);
        List<Object> comments = new ArrayList<>(), supports = new ArrayList<>();
        int mine = 0;
        for (Map<String, Object> m : db.where("archive_comments", m -> Store.same(m.get("evaluation_id"), r.get("id")) && Store.same(m.get("state"), 1)))
            comments.add(comment(db, m));
        for (Map<String, Object> x : db.where("archive_supports", x -> Store.same(x.get("evaluation_id"), r.get("id")) && Store.same(x.get("state"), 1))) {
            supports.add(support(db, x));
            if (Store.same(x.get("m_student_id"), viewer)) mine = 1;
        }
        Map<String, Object> z = map("id", Store.text(r.get("id")), "m_student_id", Store.text(r.get("m_student_id")), "user_name", info.get("name"),
                "head_img", info.get("head_img"), "sex", Store.text(info.get("sex")), "school_name", info.get("school_name"));
        for (String k : new String[]{"type", "sub_type", "title", "contents", "img", "video", "tag_name", "create_time", "limit_type", "state", "admin_id", "activity_id"})
            z.put(k, Store.text(r.get(k)));
        z.put("source", Store.num(r.get("source")));
        z.put("is_support", mine);
        z.put("comment", comments);
        z.put("support", supports);
        return z;
    }

    static String name(Store db, Object uid) {
        Map<String, Object> s = db.find("students", "uid", uid);
        return s == null ? "" : Store.text(s.get("name"));
    }

    static Map<String, Object> comment(Store db, Map<String, Object> m) {
        return map("id", Store.text(m.get("id")), "evaluation_id", Store.text(m.get("evaluation_id")), "m_student_id", Store.text(m.get("m_student_id")),
                "user_name", name(db, m.get("m_student_id")), "to_id", Store.text(m.get("to_id")), "to_m_student_id", Store.text(m.get("to_m_student_id")),
                "to_user_name", name(db, m.get("to_m_student_id")), "context", m.get("context"), "type", Store.text(m.get("type")),
                "state", Store.text(m.get("state")));
    }

    static Map<String, Object> support(Store db, Map<String, Object> s) {
        return map("id", Store.text(s.get("id")), "evaluation_id", Store.text(s.get("evaluation_id")), "m_student_id", Store.text(s.get("m_student_id")),
                "user_name", name(db, s.get("m_student_id")), "create_time", Store.text(s.get("create_time")), "state", Store.text(s.get("state")));
    }

    /** Tells the author of a record that someone else commented on it (type "1") or liked it ("3"). */
    static void tell(ApiServer api, Map<String, Object> record, Map<String, Object> who, String type, String content) {
        if (Store.same(record.get("m_student_id"), who.get("uid"))) return;
        api.chat.push(Store.num(record.get("m_student_id")), 211, Store.num(who.get("uid")), Store.GSON.toJson(map("evaluation_id", Store.text(record.get("id")),
                "student_name", who.get("name"), "content", content, "type", type, "time", Store.text(ApiChat.now()))), null);
    }

    /** The labels under a parent for music (1) or art (2), each with its children as "tags". */
    static List<Map<String, Object>> labels(Store db, String pid, int stype) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : db.where("archive_labels", l -> Store.same(l.get("pid"), pid) && Store.same(l.get("stype"), stype))) {
            List<Map<String, Object>> tags = labels(db, Store.text(l.get("id")), stype);
            out.add(map("id", Store.text(l.get("id")), "name", l.get("name"), "pid", pid, "tags", tags.isEmpty() ? null : tags));
        }
        return out;
    }

    /** A record posted to an activity: it waits for review ("1") and carries the activity's kind and subject. */
    static Object enter(ApiServer api, ApiServer.Call c, Map<String, Object> activity, String kind) {
        if (c.me == null) return fail(1, "请先登录");
        if (activity == null) return fail(1, "活动不存在");
        if (c.s("image_list").isEmpty() && c.s("video_url").isEmpty()) return fail(1, "请添加视频/图片");
        api.store.insert("archives", map("m_student_id", Store.text(c.uid()), "type", c.s("video_url").isEmpty() ? "1" : "2",
                "sub_type", Store.text(activity.get("stype")), "title", activity.get("title"), "contents", c.s("remark"), "img", c.s("image_list"),
                "video", c.s("video_url"), "tag_name", activity.get("title"), "create_time", ApiChat.now(), "state", "1", "admin_id", "0",
                "activity_id", Store.text(activity.get("id")), "activity_kind", kind, "source", 0, "level", c.s("level"), "prize", c.i("prize", 0),
                "score", c.s("score")));
        return ok(null);
    }

    static Object myEntries(Store db, ApiServer.Call c, String kind) {
        List<Map<String, Object>> mine = newestFirst(db.where("archives", r -> !deleted(r) && Store.same(r.get("m_student_id"), c.uid())
                && kind.equals(r.get("activity_kind")) && Store.same(r.get("activity_id"), c.i("activity_id", 0))));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : ApiServer.page(mine, c.i("page", 1), PAGE))
            list.add(map("activity_school_id", Store.text(r.get("activity_id")), "stype", Store.text(r.get("sub_type")), "state", Store.text(r.get("state")),
                    "remark", r.get("contents"), "create_time", Store.text(r.get("create_time")), "video_url", r.get("video"), "image_list", images(r)));
        return ok(map("list", list));
    }

    @SuppressWarnings("unchecked")
    static int total(Object detail) {
        int sum = 0;
        if (detail instanceof List) for (Object d : (List<Object>) detail) sum += Store.num(((Map<String, Object>) d).get("my_score"));
        return sum;
    }

    /** A student's records of one subject in the school year that starts on 1 September of the year. */
    static List<Map<String, Object>> schoolYear(Store db, int uid, int stype, int year) {
        long from = day(year + "-09-01", 0), to = day((year + 1) + "-09-01", 0);
        return db.where("archives", r -> !deleted(r) && Store.same(r.get("m_student_id"), uid) && Store.same(r.get("sub_type"), stype)
                && Store.num(r.get("create_time")) >= from && Store.num(r.get("create_time")) < to);
    }

    static long day(String date, long otherwise) {
        try {
            return LocalDate.parse(date, DateTimeFormatter.ofPattern("u-M-d")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (Exception e) {
            return otherwise;
        }
    }
}
