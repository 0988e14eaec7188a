/*
 * Stand-in HTTP API, home part (main module): game configuration with the student's gold and
 * sign-in state, daily sign-in, ads, resources, activities, the home page's counts, the daily tasks
 * with their gold reward, the review's questions and per-unit accuracy, and the growth-value
 * rankings with the growth by source and by month.
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiGrowth {
    static final String[] DAYS = {"first", "second", "third", "fourth", "fifth", "sixth", "seventh"};

    static void register(ApiServer api) {
        Store db = api.store;
        api.on("getGoldPowerConf", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> conf = new LinkedHashMap<>(db.rows("game_conf").get(0));
            conf.put("daysign_conf", signConf(db, c.me));
            return ok(map("grade", c.me.get("grade"), "semester", c.me.get("semester"), "mine_gold_num", Store.text(c.me.get("gold")),
                    "growth", growth(db, c.uid()), "conf", conf, "daysign_conf", signConf(db, c.me)));
        });
        api.on("getSignInWeek", c -> {
            if (c.me == null) return fail(1, "请先登录");
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            Map<String, Object> week = new LinkedHashMap<>();
            for (int i = 0; i < 7; i++) week.put(DAYS[i], sign(db, c.uid(), monday.plusDays(i).toString()));
            return ok(map("week_data", week, "today", LocalDate.now().toString(),
                    "today_signed", sign(db, c.uid(), LocalDate.now().toString()) == null ? 0 : 1));
        });
        api.on("daySignIn", c -> {
            if (c.me == null) return fail(1, "请先登录");
            String today = LocalDate.now().toString();
            if (sign(db, c.uid(), today) != null) return fail(1, "今天已经签到过了");
            db.insert("signs", map("m_student_id", Store.text(c.uid()), "school_id", Store.text(c.me.get("school_id")), "date", today,
                    "create_time", Store.text(ApiChat.now())));
            c.me.put("gold", Store.num(c.me.get("gold")) + 5);
            return ok(null);
        });
        api.on("getLandingAd", c -> ok(ads(db, c, 1)));
        api.on("getTeacherAd", c -> ok(ads(db, c, c.i("type", 2))));
        api.on("getResource", c -> {
            for (Map<String, Object> r : db.rows("resources"))
                if (Store.same(r.get("type"), c.i("type", 0)) && Store.same(r.get("game_type"), c.i("game_type", 0)))
                    return ok(map("url_file", Store.text(r.get("url_file")).replace("{media}/", api.base + "/files/"), "update_time", r.get("update_time")));
            return fail(1, "没有资源");
        });
        api.on("getEvaluationConfigInfoForStudent", c -> {
            for (Map<String, Object> r : db.rows("evaluation_config"))
                if (Store.same(r.get("s_type"), c.i("s_type", 0)) && Store.same(r.get("type"), c.i("type", 0))) return ok(map("yes", r.get("yes")));
            return ok(map("yes", false));
        });
        api.on("getActivityList", c -> {
            List<Map<String, Object>> list = db.where("activities", a -> Store.text(a.get("title")).contains(c.s("keyword"))
                    && (c.i("s_type", 0) == 0 || Store.same(a.get("stype"), c.i("s_type", 0)))
                    && (c.i("category", 0) == 0 || Store.same(a.get("otype"), c.i("category", 0)))
                    && (c.i("stage", 0) == 0 || Store.same(a.get("stage"), c.i("stage", 0)))
                    && (c.s("level").matches("0?") || java.util.Arrays.asList(c.s("level").split(",")).contains(Store.text(a.get("level")))));
            return ok(map("list", ApiServer.page(list, c.i("page", 1), 10)));
        });
        api.on("getDayTask", c -> {
            if (c.me == null) return fail(1, "请先登录");
            return ok(map("task", dayTasks(db, c.me), "is_received_today", taskReward(db, c.uid()) != null));
        });
        api.on("getDayTaskAdditionalRewardGold", c -> {
            if (c.me == null) return fail(1, "请先登录");
            if (taskReward(db, c.uid()) != null) return fail(1, "今天的奖励已经领取过了");
            int gold = 0;
            for (Map<String, Object> g : dayTasks(db, c.me)) {
                if (Store.num(g.get("add_reward")) <= 0) continue;
                if (Store.num(g.get("done_num")) < Store.num(g.get("num"))) return fail(1, "任务还没有全部完成");
                gold += Store.num(g.get("add_reward"));
            }
            db.insert("task_rewards", map("uid", Store.text(c.uid()), "date", LocalDate.now().toString(), "gold", gold));
            c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            return ok(map("mine_gold_num", Store.text(c.me.get("gold")), "add_gold", Store.text(gold)));
        });
        api.on("getReviewInfo", c -> c.me == null ? fail(1, "请先登录") : ok(map("list", reviewAccuracy(db, c))));
        api.on("getReviewQuestion", c -> {
            if (c.me == null) return fail(1, "请先登录");
            List<Map<String, Object>> picked = new ArrayList<>();
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> q : db.rows("questions")) {
                if (picked.size() >= c.i("num", 10)) break;
                if (Store.same(q.get("stype"), c.i("stype", 0)) && Store.same(q.get("grade"), c.i("grade", 0)) && Store.same(q.get("semester"), c.i("semester", 0))
                        && (!q.containsKey("unit") || Store.same(q.get("unit"), c.s("unit")))
                        && (!q.containsKey("paper_range") || Store.same(q.get("paper_range"), c.i("paper_range", 0)))) {
                    picked.add(question(api, q, c.uid()));
                    ids.add(q.get("id"));
                }
            }
            Map<String, List<Map<String, Object>>> questions = new LinkedHashMap<>();
            for (Map<String, Object> q : picked) questions.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>()).add(q);
            Map<String, Object> review = db.insert("reviews", map("uid", Store.text(c.uid()), "grade", c.i("grade", 0), "semester", c.i("semester", 0),
                    "stype", c.i("stype", 0), "paper_range", c.i("paper_range", 0), "unit", c.i("unit", 0), "question_ids", ids, "create_time", ApiChat.now()));
            return ok(map("review_id", review.get("id"), "questions", questions));
        });
        api.on("getHomePageData", c -> {
            int uid = c.uid();
            List<Map<String, Object>> sys = db.rows("system_messages");
            Map<String, Object> growth = growth(db, uid);
            return ok(map("homework_num", Store.text(db.where("homework", h -> c.me != null && Store.same(h.get("room_id"), c.me.get("room_id"))).size()),
                    "done_homework_num", Store.text(results(db, uid, "homework").size()),
                    "err_question_num", db.where("errors", e -> Store.same(e.get("uid"), uid)).size(),
                    "favorite_question_num", db.where("collections", e -> Store.same(e.get("uid"), uid)).size(),
                    "practice_num", results(db, uid, "practice").size(), "exam_num", results(db, uid, "exam").size(),
                    "review_num", results(db, uid, "review").size(), "task_num", db.rows("day_tasks").size(),
                    "task_done_num", c.me == null ? 0 : db.where("day_tasks", t -> taskDone(db, c.me, t) >= Math.max(1, Store.num(t.get("condition")))).size(),
                    "my_growth_rank", map("cnt", growth.get("rank"), "score", Store.num(growth.get("growth_num"))),
                    "new_system_msg", sys.isEmpty() ? null : sys.get(sys.size() - 1)));
        });
        // Growth-value rankings of the student's school (type 1) or of all students (type 2), the
        // student's growth by source with its records, and this year's growth by month.
        api.on("getGrowthRanking", c -> {
            if (c.me == null) return fail(1, "请先登录");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> s : db.where("students", s -> c.i("type", 1) == 2 || Store.same(s.get("school_id"), c.me.get("school_id")))) {
                Map<String, Object> row = ApiGames.student(db, Store.num(s.get("uid")));
                row.put("m_student_id", Store.num(s.get("uid")));
                row.put("room_name", s.get("room_name"));
                row.put("score", growth(db, Store.num(s.get("uid"))).get("growth_num"));
                if (Store.num(row.get("score")) > 0) rows.add(row);
            }
            rows.sort(java.util.Comparator.comparing(r -> -Store.num(r.get("score"))));
            for (Map<String, Object> r : rows) r.put("cnt", 1 + (int) rows.stream().filter(o -> Store.num(o.get("score")) > Store.num(r.get("score"))).count());
            Map<String, Object> mine = ApiGames.mine(rows, c.uid()), g = growth(db, c.uid());
            long rest = LocalDate.parse(Store.text(g.get("end_time"))).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond() - ApiChat.now();
            return ok(map("student_info", map("score", g.get("growth_num"), "cnt", Store.text(mine.get("cnt")).isEmpty() ? "0" : Store.text(mine.get("cnt"))),
                    "rest_time", rest / 86400 + "天" + rest % 86400 / 3600 + "小时", "list", rows));
        });
        api.on("getGrowthDetail", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> g = growth(db, c.uid());
            int other = Store.num(g.get("growth_num")) - Store.num(g.get("homework_score")) - Store.num(g.get("review_score")) - Store.num(g.get("exam_score"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : growthRecords(db, c.uid()))
                list.add(map("description", KINDS.getOrDefault(Store.text(r.get("kind")), "练习") + (r.containsKey("name") ? "：" + r.get("name") : ""),
                        "growth", Store.text(r.get("right")), "create_time", java.time.Instant.ofEpochSecond(Store.num(r.get("create_time")))
                                .atZone(java.time.ZoneId.systemDefault()).toLocalDateTime().toString().replace('T', ' ').substring(0, 16)));
            return ok(map("data", map("score", g.get("growth_num"), "attendance", "0", "review", g.get("review_score"), "exam", g.get("exam_score"),
                    "homewrok", g.get("homework_score"), "electronic_teaching", "0", "scanning_error", "0", "archives", "0", "other", Store.text(other)),
                    "list", ApiServer.page(list, c.i("page", 1), 10)));
        });
        api.on("getGrowthMonthDetail", c -> {
            if (c.me == null) return fail(1, "请先登录");
            LocalDate today = LocalDate.now();
            int[] months = new int[13];
            for (Map<String, Object> r : growthRecords(db, c.uid())) {
                LocalDate day = java.time.Instant.ofEpochSecond(Store.num(r.get("create_time"))).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                if (day.getYear() == today.getYear()) months[day.getMonthValue()] += Store.num(r.get("right"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
            for (int m = today.getMonthValue(); m >= 1; m--) {
                LocalDate first = today.withMonth(m).withDayOfMonth(1);
                list.add(map("start_time", f.format(first), "end_time", f.format(first.plusMonths(1).minusDays(1)), "grow_val", Store.text(months[m])));
            }
            return ok(map("growth_total", Store.text(java.util.Arrays.stream(months).sum()), "data", list));
        });
    }

    /**
     * Today's progress on a task row: the sign-in, a bound phone, the records (archive) or outside
     * activity entries (activity) posted today, or the results of the row's kind posted today.
     */
    static int taskDone(Store db, Map<String, Object> me, Map<String, Object> task) {
        int uid = Store.num(me.get("uid"));
        String kind = Store.text(task.get("kind"));
        if (kind.equals("sign")) return sign(db, uid, LocalDate.now().toString()) == null ? 0 : 1;
        if (kind.equals("bind")) return Store.text(me.get("mobile")).matches("1\\d{10}") ? 1 : 0;
        long today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
        if (kind.equals("archive") || kind.equals("activity")) return db.where("archives", r -> Store.same(r.get("m_student_id"), uid) && !ApiArchive.deleted(r)
                && (kind.equals("archive") || "outside".equals(r.get("activity_kind"))) && Store.num(r.get("create_time")) >= today).size();
        return db.where("results", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("kind"), kind)
                && Store.num(r.get("create_time")) >= today).size();
    }

    /** The day's tasks as HomeNewTaskBean groups (the rows' "group"), each with its children's progress. */
    static List<Map<String, Object>> dayTasks(Store db, Map<String, Object> me) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> t : db.rows("day_tasks")) {
            Map<String, Object> g = groups.computeIfAbsent(Store.text(t.get("group")), k -> map("name", k,
                    "add_reward", Store.num(t.get("add_reward")), "num", 0, "done_num", 0, "detail", new ArrayList<Map<String, Object>>()));
            int done = taskDone(db, me, t), finished = done >= Math.max(1, Store.num(t.get("condition"))) ? 1 : 0;
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> detail = (List<Map<String, Object>>) g.get("detail");
            detail.add(map("key", t.get("key"), "title", t.get("title"), "description", t.get("description"),
                    "condition", Store.num(t.get("condition")), "reward", Store.text(t.get("score")), "score", Store.num(t.get("score")),
                    "done", done, "is_finish", finished));
            g.put("num", detail.size());
            g.put("done_num", Store.num(g.get("done_num")) + finished);
        }
        return new ArrayList<>(groups.values());
    }

    static Map<String, Object> taskReward(Store db, int uid) {
        for (Map<String, Object> r : db.rows("task_rewards"))
            if (Store.same(r.get("uid"), uid) && Store.same(r.get("date"), LocalDate.now().toString())) return r;
        return null;
    }

    /** The per-unit average accuracy of a student's reviews of one textbook, grade, term and subject. */
    static List<Map<String, Object>> reviewAccuracy(Store db, ApiServer.Call c) {
        Map<Integer, int[]> units = new java.util.TreeMap<>();
        for (Map<String, Object> rv : db.where("reviews", rv -> Store.same(rv.get("uid"), c.uid()) && Store.same(rv.get("grade"), c.i("grade", 0))
                && Store.same(rv.get("semester"), c.i("semester", 0)) && Store.same(rv.get("stype"), c.i("stype", 0))
                && Store.same(rv.get("paper_range"), c.i("paper_range", 0)))) {
            for (Map<String, Object> r : db.where("results", r -> Store.same(r.get("kind"), "review") && Store.same(r.get("review_id"), rv.get("id")))) {
                int[] sum = units.computeIfAbsent(Store.num(rv.get("unit")), k -> new int[2]);
                sum[0] += Store.num(r.get("right"));
                sum[1] += Store.num(r.get("total"));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        units.forEach((unit, sum) -> list.add(map("unit", unit, "avg_accuracy", sum[1] == 0 ? "" : Store.text(sum[0] * 100 / sum[1]))));
        return list;
    }

    /** A question as PracticeBean reads it: the answer key as JSON text, media placeholders pointing here. */
    static Map<String, Object> question(ApiServer api, Map<String, Object> q, int uid) {
        Map<String, Object> out = new LinkedHashMap<>();
        q.forEach((k, v) -> out.put(k, v instanceof Map || v instanceof List || v instanceof String
                ? (v instanceof String ? (String) v : Store.GSON.toJson(v)).replace("{media}/", api.base + "/files/") : v));
        out.put("id", Store.text(q.get("id")));
        out.put("qid", Store.text(q.get("id")));
        out.put("is_favorite", api.store.where("collections", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("qid"), q.get("id"))).isEmpty() ? 0 : 1);
        return out;
    }

    static List<Map<String, Object>> results(Store db, int uid, String kind) {
        return db.where("results", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("kind"), kind));
    }

    static Map<String, Object> sign(Store db, int uid, String date) {
        for (Map<String, Object> s : db.rows("signs"))
            if (Store.same(s.get("m_student_id"), uid) && Store.same(s.get("date"), date)) return s;
        return null;
    }

    /** The sign-in state of this week: the days signed, how many, and whether today is. */
    static Map<String, Object> signConf(Store db, Map<String, Object> me) {
        int uid = Store.num(me.get("uid"));
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) if (sign(db, uid, monday.plusDays(i).toString()) != null) days.add(monday.plusDays(i).toString());
        return map("day_list", days, "add_reward", db.rows("game_conf").get(0).get("add_reward"), "signed_times", Store.text(days.size()),
                "is_signed_today", sign(db, uid, LocalDate.now().toString()) != null);
    }

    /** Growth value from the results a student has posted: one point per answer right, and the rank among all students. */
    static Map<String, Object> growth(Store db, int uid) {
        Map<Integer, Integer> score = new LinkedHashMap<>();
        for (Map<String, Object> s : db.rows("students")) score.put(Store.num(s.get("uid")), 0);
        for (Map<String, Object> r : db.rows("results")) score.merge(Store.num(r.get("uid")), Store.num(r.get("right")), Integer::sum);
        int mine = score.getOrDefault(uid, 0), rank = 1;
        for (int v : score.values()) if (v > mine) rank++;
        int homework = 0, review = 0, exam = 0;
        for (Map<String, Object> r : db.where("results", r -> Store.same(r.get("uid"), uid))) {
            switch (Store.text(r.get("kind"))) {
                case "homework" -> homework += Store.num(r.get("right"));
                case "review" -> review += Store.num(r.get("right"));
                case "exam" -> exam += Store.num(r.get("right"));
                default -> { }
            }
        }
        return map("growth_num", Store.text(mine), "teaching_score", "0", "homework_score", Store.text(homework),
                "review_score", Store.text(review), "exam_score", Store.text(exam), "end_time", LocalDate.now().withDayOfMonth(1).plusMonths(1).toString(),
                "rank", rank);
    }

    static final Map<String, String> KINDS = Map.of("homework", "作业", "review", "复习", "exam", "模考", "school_exam", "考试");

    /** A student's growth records, newest first: the results that brought growth (one point per answer right). */
    static List<Map<String, Object>> growthRecords(Store db, int uid) {
        List<Map<String, Object>> list = db.where("results", r -> Store.same(r.get("uid"), uid) && Store.num(r.get("right")) > 0);
        list.sort(java.util.Comparator.comparing(r -> -Store.num(r.get("create_time"))));
        return list;
    }

    static List<Map<String, Object>> ads(Store db, ApiServer.Call c, int type) {
        long now = ApiChat.now();
        return db.where("ads", a -> Store.same(a.get("type"), type) && Store.num(a.get("start_time")) <= now && Store.num(a.get("end_time")) >= now
                && (Store.num(a.get("school_id")) == 0 || c.me != null && Store.same(a.get("school_id"), c.me.get("school_id"))));
    }
}
