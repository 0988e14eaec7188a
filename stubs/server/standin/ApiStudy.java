/*
 * Stand-in HTTP API, study part (practice, performance, simulation, myLibrary, myHomeWork and eBook
 * modules): questions as the question pages parse them, homework (daily and weekly), answer
 * submission with scoring, result analysis, wrong-question book and collections, exams, records and
 * e-books. Question media (pictures and tones) are made here at start and served from /files/; an
 * evaluation engine for sung or drawn answers can't be had, so an uploaded recording or picture
 * counts as answered right, and choices, lines, orders and colours are compared with the key.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiStudy {
    static final long DAY = 86400;
    /** Wrong questions to clear a day, and the gold for clearing them. */
    static final int CLEAR_TASK = 3, CLEAR_REWARD = 10;

    static void register(ApiServer api) {
        Store db = api.store;
        Study s = new Study(api, makeMedia(api));
        // Seed rows keep their dates as days before today.
        for (String table : new String[]{"results", "errors", "collections"})
            for (Map<String, Object> row : db.rows(table))
                if (row.containsKey("create_day")) row.put("create_time", ApiChat.now() + Store.num(row.remove("create_day")) * DAY);

        api.on("getMyTask", c -> {
            if (c.me == null) return fail(1, "请先登录");
            int state = c.i("state", 0), type = c.i("type", 0), after = c.i("homework_id", 0), time = c.i("time", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            int questions = 0, right = 0;
            for (Map<String, Object> h : s.homeworkOf(c.me)) {
                if (type != 0 && !Store.same(h.get("type"), type) || after != 0 && Store.num(h.get("id")) >= after) continue;
                Map<String, Object> result = s.homeworkResult(c.uid(), h.get("id"), null);
                boolean done = result != null;
                if (state == 1 && done || state == 2 && !done || Store.same(h.get("type"), 2) && state == 2) continue;
                long when = done ? Store.num(result.get("create_time")) : s.time(h, "deadline_day");
                if (!(state == 2 ? inMonths(when, time) : inWeek(when, time))) continue;
                list.add(s.homeworkRow(h, c.me, result));
                if (done) {
                    questions += Store.num(result.get("total"));
                    right += Store.num(result.get("right"));
                }
            }
            int limit = c.i("limit", 10);
            int cnt = list.size();
            if (limit > 0 && list.size() > limit) list = new ArrayList<>(list.subList(0, limit));
            return ok(map("list", list, "cnt", Store.text(cnt), "question_total", Store.text(questions),
                    "correct_rate", Store.text(questions == 0 ? 0 : right * 100 / questions)));
        });
        api.on("getMyTaskByWeek", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> h = db.find("homework", "id", c.s("homework_id"));
            if (h == null) return fail(1, "作业不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : s.list(h.get("items"))) {
                Map<String, Object> result = s.homeworkResult(c.uid(), h.get("id"), item.get("id"));
                Map<String, Object> row = s.homeworkRow(h, c.me, result);
                long start = s.time(item, "start_day"), end = s.time(item, "end_day");
                row.put("id", Store.text(item.get("id")));
                row.put("homework_name", item.get("homework_name"));
                row.put("start_time", Store.text(start));
                row.put("end_time", Store.text(end));
                row.put("state", result == null ? "0" : Store.num(result.get("create_time")) > end ? "2" : "1");
                row.put("questions", s.grouped(s.list(item.get("question_ids")), c.uid(), s::homeworkQuestion));
                list.add(row);
            }
            return ok(map("list", list, "cnt", Store.text(list.size())));
        });
        api.on("homeworkTestResult", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> h = db.find("homework", "id", c.s("homework_id"));
            if (h == null) return fail(1, "作业不存在");
            if (s.homeworkResult(c.uid(), h.get("id"), null) != null) return fail(1, "作业已提交");
            Map<String, Object> r = s.submit(c.uid(), "homework", c.s("result"), h.get("name"));
            if (r == null) return fail(1, "答案格式错误");
            r.put("homework_id", Store.text(h.get("id")));
            r.put("record_id", c.s("homework_record_id"));
            return ok(null);
        });
        api.on("homeworkWeekTestResult", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> h = db.find("homework", "id", c.s("homework_id"));
            Map<String, Object> item = h == null ? null : s.item(h, c.s("homework_record_week_id"));
            if (item == null) return fail(1, "作业不存在");
            if (s.homeworkResult(c.uid(), h.get("id"), item.get("id")) != null) return fail(1, "作业已提交");
            Map<String, Object> r = s.submit(c.uid(), "homework", c.s("result"), item.get("homework_name"));
            if (r == null) return fail(1, "答案格式错误");
            r.put("homework_id", Store.text(h.get("id")));
            r.put("record_id", c.s("homework_record_id"));
            r.put("week_id", Store.text(item.get("id")));
            return ok(null);
        });
        api.on("getHomeworkResultInfo", c -> {
            Map<String, Object> r = s.homeworkResult(c.uid(), c.s("homework_id"), null);
            if (r == null) return fail(1, "作业还没有提交");
            Map<String, Object> h = db.find("homework", "id", c.s("homework_id"));
            return ok(s.summary(r, h == null ? null : h.get("contents")));
        });
        // Week homework analysis and error analysis share this endpoint (URLs names it twice).
        api.on("homeworkErrorQuestionAnalyze", c -> {
            Map<String, Object> r = c.s("homework_record_week_id").isEmpty()
                    ? s.homeworkResult(c.uid(), c.s("homework_id"), null)
                    : s.homeworkResult(c.uid(), c.s("homework_id"), c.s("homework_record_week_id"));
            if (r == null) return fail(1, "作业还没有提交");
            List<Map<String, Object>> qs = s.analysed(r, c.i("type", 3), c.i("qid", -1));
            return ok(c.s("homework_record_week_id").isEmpty() && c.i("type", 3) != 3 ? qs : s.group(qs));
        });
        api.on("delHomeworkResult", c -> {
            Map<String, Object> r = db.find("results", "id", c.s("homework_result_id"));
            if (r == null || !Store.same(r.get("uid"), c.uid()) || !Store.same(r.get("kind"), "homework")) return fail(1, "记录不存在");
            r.put("deleted", true);
            return map("code", 0, "msg", "成功", "data", "删除成功");
        });
        api.on("questionCollection", c -> {
            Map<String, Object> q = db.find("questions", "id", c.s("question_id"));
            if (q == null) return fail(1, "题目不存在");
            if (s.collected(c.uid(), q.get("id")) == null)
                db.insert("collections", map("uid", Store.text(c.uid()), "qid", Store.text(q.get("id")), "stype", q.get("stype"),
                        "create_time", Store.text(ApiChat.now())));
            return ok(null);
        });
        api.on("delQuestionCollection", c -> {
            Map<String, Object> row = s.collected(c.uid(), c.s("question_id"));
            if (row == null) return fail(1, "没有收藏该题");
            db.rows("collections").remove(row);
            return ok(null);
        });
        studyEndpoints(api, s);
        bookEndpoints(api, s);
    }

    static void studyEndpoints(ApiServer api, Study s) {
        Store db = api.store;
        // Wrong-question book and collections.
        api.on("getMyQuestionCount", c -> ok(map("error_question_num1", Store.text(s.errors(c.uid(), 1).size()),
                "error_question_num2", Store.text(s.errors(c.uid(), 2).size()),
                "favorite_question_num1", Store.text(s.collections(c.uid(), 1).size()),
                "favorite_question_num2", Store.text(s.collections(c.uid(), 2).size()))));
        api.on("getErrorQuestion", c -> ok(ApiServer.page(s.questionsOf(s.errors(c.uid(), c.i("stype", 1)), c.uid()), c.i("page", 1), 10)));
        api.on("getQuestionCollection", c -> ok(ApiServer.page(s.questionsOf(s.collections(c.uid(), c.i("stype", 1)), c.uid()), c.i("page", 1), 10)));
        api.on("delErrorQuestion", c -> {
            Map<String, Object> e = s.error(c.uid(), c.s("qid"));
            if (e == null) return fail(1, "错题不存在");
            db.rows("errors").remove(e);
            return ok(null);
        });
        api.on("getDayClearConf", c -> ok(map("done", Store.text(s.clearedToday(c.uid())), "num", Store.text(CLEAR_TASK),
                "reward", Store.text(CLEAR_REWARD), "error_question_total", Store.text(db.where("errors", e -> Store.same(e.get("uid"), c.uid())).size()),
                "rhythm_accuracy", "60", "sing_accuracy", "60")));
        api.on("getErrorQuestionByRand", c -> {
            List<Map<String, Object>> all = s.questionsOf(db.where("errors", e -> Store.same(e.get("uid"), c.uid())), c.uid());
            Collections.shuffle(all);
            return ok(all.size() > CLEAR_TASK ? new ArrayList<>(all.subList(0, CLEAR_TASK)) : all);
        });
        api.on("uploadErrorQuestionResult", c -> {
            if (c.me == null) return fail(1, "请先登录");
            String[] f = c.s("result").split(":", 3);
            Map<String, Object> q = f.length < 3 ? null : db.find("questions", "id", f[0].split(",")[0]);
            Map<String, Object> e = q == null ? null : s.error(c.uid(), q.get("id"));
            if (e == null) return fail(1, "错题不存在");
            boolean right = s.mark(q, f[2]).equals("1");
            int gold = 0;
            if (right) {
                e.put("right_times", Store.num(e.get("right_times")) + 1);
                if (Store.num(e.get("right_times")) >= Math.max(1, c.i("set_times", 1))) {
                    db.rows("errors").remove(e);
                    db.insert("error_cleared", map("uid", Store.text(c.uid()), "qid", Store.text(q.get("id")), "date", LocalDate.now().toString()));
                    if (s.clearedToday(c.uid()) == CLEAR_TASK) gold = CLEAR_REWARD;
                }
            } else e.put("right_times", 0);
            c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            return ok(map("correct", right ? 1 : 2, "add_gold", gold, "done", s.clearedToday(c.uid()), "mine_gold_num", Store.num(c.me.get("gold")),
                    "question_accuracy", right ? 100 : 0, "pass_accuracy", 60));
        });

        // Free practice: a set of questions of the asked types, its submission and its record.
        api.on("getSpecialQuestion", c -> {
            Set<String> types = new HashSet<>(Arrays.asList(c.s("type").split(",")));
            List<Map<String, Object>> qs = db.where("questions", q -> Store.same(q.get("stype"), c.i("stype", 1))
                    && types.contains(Store.text(q.get("question_type"))) && !q.containsKey("textbook"));
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> q : qs) ids.add(q.get("id"));
            Map<String, Object> practice = db.insert("practices", map("uid", Store.text(c.uid()), "question_ids", ids));
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (Map<String, Object> q : qs) byType.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>()).add(s.question(q, c.uid()));
            return ok(map("practice_id", Store.text(practice.get("id")), "questions", byType));
        });
        // Quick start: conf is [{"type":"count",...}], music questions of those types up to each count.
        api.on("questionPractice", c -> {
            Map<?, ?> conf = (Map<?, ?>) Store.GSON.fromJson(c.s("conf"), List.class).get(0);
            List<Object> ids = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (Map<String, Object> q : db.where("questions", q -> Store.same(q.get("stype"), 1) && !q.containsKey("textbook"))) {
                List<Map<String, Object>> of = byType.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>());
                if (of.size() < Store.num(conf.get(Store.text(q.get("question_type"))))) {
                    of.add(s.question(q, c.uid()));
                    ids.add(q.get("id"));
                }
            }
            byType.values().removeIf(List::isEmpty);
            Map<String, Object> practice = db.insert("practices", map("uid", Store.text(c.uid()), "question_ids", ids));
            return ok(map("practice_id", Store.text(practice.get("id")), "questions", byType));
        });
        api.on("uploadPracticeResult", c -> {
            Map<String, Object> practice = db.find("practices", "id", c.s("practice_id"));
            if (practice == null || !Store.same(practice.get("uid"), c.uid())) return fail(1, "练习不存在");
            if (s.result("practice", "practice_id", practice.get("id"), c.uid()) != null) return fail(1, "练习已提交");
            Map<String, Object> r = s.submit(c.uid(), "practice", c.s("result"), "自选练习");
            if (r == null) return fail(1, "答案格式错误");
            r.put("practice_id", Store.text(practice.get("id")));
            return ok(null);
        });
        api.on("getPracticeResult", c -> {
            Map<String, Object> r = s.result("practice", "practice_id", c.s("practice_id"), c.uid());
            if (r == null) return fail(1, "练习还没有提交");
            Map<String, Object> sum = s.summary(r, null);
            Map<String, Object> byType = new LinkedHashMap<>();
            for (Object types : ((Map<?, ?>) sum.get("questions")).values()) byType.putAll((Map<String, Object>) types);
            return ok(map("practice_accuracy", sum.get("practice_accuracy"), "used_time", sum.get("used_time"), "analytical", sum.get("analytical"),
                    "questions", byType));
        });
        api.on("practiceErrorQuestionAnalyze", c -> {
            Map<String, Object> r = s.result("practice", "practice_id", c.s("id"), c.uid());
            return r == null ? fail(1, "练习还没有提交") : ok(s.analysed(r, c.i("type", 3), c.i("qid", -1)));
        });

        // Mock exams: papers by filter, an attempt's questions, its submission and its records.
        api.on("getPackagePaper", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : db.rows("papers")) {
                if (c.i("stype", 0) != 0 && !Store.same(p.get("stype"), c.i("stype", 0)) || !Store.same(p.get("difficult"), c.i("difficult", 1))
                        || c.i("grade", 0) > 0 && !Store.same(p.get("grade"), c.i("grade", 0))
                        || c.i("semester", 0) > 0 && !Store.same(p.get("semester"), c.i("semester", 0))
                        || c.i("paper_range", 0) > 0 && !Store.same(p.get("paper_range"), c.i("paper_range", 0))) continue;
                Map<String, Object> last = null;
                for (Map<String, Object> r : db.where("results", r -> Store.same(r.get("kind"), "exam") && Store.same(r.get("uid"), c.uid())
                        && Store.same(r.get("system_paper_id"), p.get("id")) && !Boolean.TRUE.equals(r.get("deleted")))) last = r;
                int total = 0;
                for (Map<String, Object> id : s.list(p.get("question_ids"))) {
                    Map<String, Object> q = db.find("questions", "id", id.get("id"));
                    if (q != null) total += Store.num(q.get("question_score"));
                }
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.remove("question_ids");
                row.put("id", Store.text(p.get("id")));
                row.put("question_total", Store.text(s.list(p.get("question_ids")).size()));
                row.put("score_total", Store.text(total));
                row.put("recent_score", last == null ? "" : Store.text(last.get("score")));
                list.add(row);
            }
            return ok(list);
        });
        api.on("startSystemPaper", c -> {
            Map<String, Object> p = db.find("papers", "id", c.s("paper_id"));
            if (p == null) return fail(1, "试卷不存在");
            Map<String, Object> attempt = db.insert("exam_attempts", map("uid", Store.text(c.uid()), "paper_id", Store.text(p.get("id"))));
            return map("code", 0, "msg", "成功", "paper_id", Store.text(attempt.get("id")),
                    "questions", s.grouped(s.list(p.get("question_ids")), c.uid(), s::question));
        });
        api.on("uploadTestResult", c -> {
            Map<String, Object> attempt = db.find("exam_attempts", "id", c.s("paper_id"));
            if (attempt == null || !Store.same(attempt.get("uid"), c.uid())) return fail(1, "考试不存在");
            if (s.result("exam", "paper_id", attempt.get("id"), c.uid()) != null) return fail(1, "试卷已提交");
            Map<String, Object> p = db.find("papers", "id", attempt.get("paper_id"));
            Map<String, Object> r = s.submit(c.uid(), "exam", c.s("result"), p.get("name"));
            if (r == null) return fail(1, "答案格式错误");
            r.put("paper_id", Store.text(attempt.get("id")));
            r.put("system_paper_id", Store.text(p.get("id")));
            r.put("stype", p.get("stype"));
            r.put("exam_type", 2);
            return ok(null);
        });
        api.on("getTestResultInfo", c -> {
            Map<String, Object> r = s.result("exam", "paper_id", c.s("paper_id"), c.uid());
            if (r == null) return fail(1, "试卷还没有提交");
            Map<String, Object> sum = s.summary(r, null);
            List<Map<String, Object>> log = new ArrayList<>();
            for (Map<String, Object> o : db.where("results", o -> Store.same(o.get("kind"), "exam") && Store.same(o.get("uid"), c.uid())
                    && Store.same(o.get("system_paper_id"), r.get("system_paper_id")) && !Boolean.TRUE.equals(o.get("deleted"))))
                log.add(map("score", Store.text(o.get("score")), "create_time", date(o.get("create_time")), "used_time", Store.text(o.get("used_time"))));
            sum.put("exam_log", log);
            return ok(sum);
        });
        api.on("testErrorQuestionAnalyze", c -> {
            Map<String, Object> r = s.result("exam", "paper_id", c.s("id"), c.uid());
            if (r == null) return fail(1, "试卷还没有提交");
            List<Map<String, Object>> qs = s.analysed(r, c.i("type", 3), c.i("qid", -1));
            return ok(c.i("type", 3) == 3 ? s.group(qs) : qs);
        });
        api.on("getTestResult", c -> s.examRecords(c, db.where("results", r -> Store.same(r.get("kind"), "exam") && Store.same(r.get("uid"), c.uid())
                && !Boolean.TRUE.equals(r.get("deleted")))));
        api.on("getExamResult", c -> s.examRecords(c, db.where("results", r -> Store.same(r.get("kind"), "school_exam") && Store.same(r.get("uid"), c.uid()))));
        api.on("delTestResult", c -> {
            Map<String, Object> r = s.result("exam", "paper_id", c.s("paper_id"), c.uid());
            if (r == null) return fail(1, "记录不存在");
            r.put("deleted", true);
            return map("code", 0, "msg", "成功", "data", "删除成功");
        });
    }

    static void bookEndpoints(ApiServer api, Study s) {
        Store db = api.store;
        // Reviews: the app posts one answer at a time (or all at once from the answer sheet).
        api.on("uploadReviewResultNew", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> r = s.result("review", "review_id", c.s("review_id"), c.uid());
            Map<String, Object> part = s.submit(c.uid(), "review", c.s("result"), "复习");
            if (part == null) return fail(1, "答案格式错误");
            db.rows("results").remove(part);
            if (r == null) {
                r = part;
                r.put("review_id", c.s("review_id"));
                r.put("stype", s.list(part.get("answers")).isEmpty() ? 1 : Store.num(db.find("questions", "id", s.list(part.get("answers")).get(0).get("qid")).get("stype")));
                r.put("name", (Store.num(r.get("stype")) == 2 ? "美术" : "音乐") + "复习");
                db.insert("results", r);
            } else s.merge(r, part);
            int right = Store.num(part.get("right")), total = Store.num(r.get("total"));
            int gold = right * 2;
            c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            r.put("add_gold_num", Store.num(r.get("add_gold_num")) + gold);
            return ok(map("correct", right == Store.num(part.get("total")) ? 1 : 2, "add_gold_num", gold, "mine_gold_num", Store.text(c.me.get("gold")),
                    "avg_accuracy", total == 0 ? 0 : Store.num(r.get("right")) * 100 / total, "pass_accuracy", 60,
                    "question_accuracy", right == Store.num(part.get("total")) ? 100 : 0));
        });
        api.on("getReviewList", c -> {
            List<Map<String, Object>> all = db.where("results", r -> Store.same(r.get("kind"), "review") && Store.same(r.get("uid"), c.uid())
                    && (c.i("stype", 0) == 0 || Store.same(r.get("stype"), c.i("stype", 0))) && inMonths(Store.num(r.get("create_time")), c.i("time", 6)));
            all.sort((a, b) -> Store.num(b.get("create_time")) - Store.num(a.get("create_time")));
            int questions = 0, right = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : all) {
                questions += Store.num(r.get("total"));
                right += Store.num(r.get("right"));
                list.add(map("id", Store.text(r.get("review_id")), "stype", Store.text(r.get("stype")), "name", r.get("name"),
                        "question_num", Store.text(r.get("total")), "actual_question_num", Store.num(r.get("total")),
                        "used_time", Store.text(r.get("used_time")), "add_gold_num", Store.text(r.get("add_gold_num")),
                        "create_time", date(r.get("create_time")),
                        "avg_accuracy", Store.num(r.get("total")) == 0 ? 0 : Store.num(r.get("right")) * 100 / Store.num(r.get("total"))));
            }
            return ok(map("review_num", Store.text(all.size()), "review_question_num", Store.text(questions),
                    "accuracy", Store.text(questions == 0 ? 0 : right * 100 / questions), "list", ApiServer.page(list, c.i("page", 1), 10)));
        });
        api.on("getReviewResult", c -> {
            Map<String, Object> r = s.result("review", "review_id", c.s("review_id"), c.uid());
            if (r == null) return fail(1, "复习记录不存在");
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            for (Map<String, Object> a : s.list(r.get("answers"))) {
                Map<String, Object> q = db.find("questions", "id", a.get("qid"));
                byType.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>()).add(map("id", Store.text(q.get("id")),
                        "review_id", Store.text(r.get("review_id")), "qid", Store.text(q.get("id")), "answer", a.get("answer"),
                        "used_time", Store.text(a.get("time")), "question_type", Store.text(q.get("question_type")),
                        "accuracy", a.get("answer").equals("1") ? "100" : "0", "upload_answer", a.get("select"), "stype", Store.num(q.get("stype"))));
            }
            int total = Store.num(r.get("total"));
            return ok(map("review_accuracy", Store.text(total == 0 ? 0 : Store.num(r.get("right")) * 100 / total), "used_time", Store.text(r.get("used_time")),
                    "growth_score", Store.text(r.get("right")), "analytical", "共" + total + "题，答对" + r.get("right") + "题",
                    "add_gold_num", Store.num(r.get("add_gold_num")), "mine_gold_num", c.me == null ? 0 : Store.num(c.me.get("gold")), "is_limit", 0,
                    "questions", byType));
        });
        api.on("reviewErrorQuestionAnalyze", c -> {
            Map<String, Object> r = s.result("review", "review_id", c.s("id"), c.uid());
            if (r == null) return fail(1, "复习记录不存在");
            List<Map<String, Object>> qs = s.analysed(r, c.i("type", 3), c.s("qid").isEmpty() ? -1 : c.i("qid", -1));
            for (Map<String, Object> q : qs) {
                q.put("review_id", Store.text(r.get("review_id")));
                q.put("question_type", Store.text(q.get("question_type")));
                q.put("accuracy", Store.same(q.get("answer"), "1") ? "100" : "0");
            }
            return ok(qs);
        });

        // E-books: the home page, lists, collecting, a book's units, study records and item tests.
        api.on("getHomeTextbooks", c -> {
            List<Map<String, Object>> mine = new ArrayList<>(), other = new ArrayList<>();
            for (Map<String, Object> b : db.rows("textbooks")) (s.bookCollected(c.uid(), b.get("id")) != null ? mine : other).add(s.book(b, c.uid()));
            List<String> dates = new ArrayList<>();
            List<Object> data = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                LocalDate d = LocalDate.now().minusDays(i);
                dates.add(d.getMonthValue() + "." + d.getDayOfMonth());
                data.add(db.where("textbook_study", t -> Store.same(t.get("uid"), c.uid()) && Store.same(t.get("date"), d.toString())).size());
            }
            return ok(map("my_list", mine, "other_list", other, "chart_date_arr", dates, "chart_data_arr", data));
        });
        api.on("getTextbooks", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : db.rows("textbooks")) {
                boolean mine = s.bookCollected(c.uid(), b.get("id")) != null;
                if (c.i("type", 0) == 1 ? !mine : c.i("stype", 0) > 0 && !Store.same(b.get("stype"), c.i("stype", 0))
                        || c.i("grade", 0) > 0 && !Store.same(b.get("grade"), c.i("grade", 0))
                        || c.i("paper_range", 0) > 0 && !Store.same(b.get("paper_range"), c.i("paper_range", 0))) continue;
                list.add(s.book(b, c.uid()));
            }
            return ok(map("list", ApiServer.page(list, c.i("page", 0), 10)));
        });
        api.on("collectTextbook", c -> {
            if (db.find("textbooks", "id", c.s("textbook_id")) == null) return fail(1, "教材不存在");
            Map<String, Object> row = s.bookCollected(c.uid(), c.s("textbook_id"));
            if (c.i("type", 0) == 0 && row == null) db.insert("textbook_collect", map("uid", Store.text(c.uid()), "textbook_id", c.s("textbook_id")));
            if (c.i("type", 0) == 1 && row != null) db.rows("textbook_collect").remove(row);
            return ok(null);
        });
        api.on("getTextbookContent", c -> {
            Map<String, Object> b = db.find("textbooks", "id", c.s("textbook_id"));
            if (b == null) return fail(1, "教材不存在");
            List<List<Map<String, Object>>> units = new ArrayList<>();
            int n = 0;
            for (Object unit : (List<?>) b.get("units")) {
                n++;
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> item : s.list(unit)) items.add(s.bookItem(b, item, n, c.uid()));
                units.add(items);
            }
            return ok(map("list", map("questions", map("1", units))));
        });
        api.on("uploadTextbookStudyRecord", c -> {
            db.insert("textbook_study", map("uid", Store.text(c.uid()), "textbook_id", c.s("textbook_id"), "item_id", c.s("textbook_item_id"),
                    "index", c.i("index", 0), "date", LocalDate.now().toString()));
            return ok(null);
        });
        api.on("getTextbookQuestion", c -> {
            Map<String, Object> item = s.bookItem(c.s("item_id"));
            Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
            if (item != null) for (Map<String, Object> id : s.list(item.get("test_ids"))) {
                Map<String, Object> q = db.find("questions", "id", id.get("id"));
                if (q != null) byType.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>()).add(s.question(q, c.uid()));
            }
            return ok(map("questions", byType));
        });
        api.on("singleTestResult", c -> {
            String[] f = c.s("result").split(":", 2);
            Map<String, Object> q = f.length < 2 ? null : db.find("questions", "id", f[0].split(",")[0]);
            if (q == null) return fail(1, "题目不存在");
            String mark = s.mark(q, f[1]);
            if (mark.equals("2")) s.wrong(c.uid(), q);
            db.insert("results", map("uid", Store.text(c.uid()), "kind", "single", "right", mark.equals("1") ? 1 : 0, "total", 1,
                    "create_time", ApiChat.now(), "answers", List.of(map("qid", Store.text(q.get("id")), "select", f[1], "answer", mark))));
            return ok(map("correct", s.correct(q), "detail", "", "analytical", q.get("answer_parse"),
                    "score", mark.equals("1") ? 100 : 0, "growth", mark.equals("1") ? 1 : 0));
        });

        // Recordings and pictures that the app uploaded: a recording is checked for loudness.
        api.on("checkAudio", c -> {
            byte[] wav = s.uploaded(c.s("audio"));
            if (wav == null || wav.length <= 44) return ok(map("result", 2));
            long sum = 0;
            int n = 0;
            for (int i = 44; i + 1 < wav.length; i += 2, n++) sum += Math.abs((short) ((wav[i] & 0xff) | (wav[i + 1] << 8)));
            return ok(map("result", n > 0 && sum / n >= 100 ? 1 : 3));
        });
        api.on("uploadQuestionAnswer", c -> {
            if (s.uploaded(c.s("upload_answer")) == null) return fail(1, "作品没有上传");
            db.insert("question_uploads", map("uid", Store.text(c.uid()), "paper_id", c.s("paper_id"), "qid", c.s("qid"),
                    "upload_answer", c.s("upload_answer"), "create_time", ApiChat.now()));
            return ok(null);
        });
    }

    static String date(Object seconds) {
        return java.time.Instant.ofEpochSecond(Store.num(seconds)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
    }

    /** Unit numbers as the e-book page names them (第一单元). */
    static class StringNumbers {
        static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

        static String chinese(int n) {
            return n <= 10 ? DIGITS[n] : n < 20 ? "十" + DIGITS[n % 10] : String.valueOf(n);
        }
    }

    static boolean inWeek(long when, int time) {
        if (time < 1 || time > 3) return true;
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(time - 2);
        long from = monday.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        return when >= from && when < from + 7 * DAY;
    }

    /** Periods of the month picker: 3 last month, 4 three months, 5 half a year, anything else all. */
    static boolean inMonths(long when, int time) {
        int months = time == 3 ? 1 : time == 4 ? 3 : time == 5 ? 6 : 0;
        return months == 0 || when >= LocalDate.now().minusMonths(months).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** The shared work on questions and results. */
    static class Study {
        final ApiServer api;
        final Store db;
        final Path files;

        Study(ApiServer api, Path files) {
            this.api = api;
            this.db = api.store;
            this.files = files;
        }

        /** The bytes of a file that this server serves under the URL, or null. */
        byte[] uploaded(String url) {
            String prefix = api.base + "/files/";
            try {
                Path f = files.resolve(url.startsWith(prefix) ? url.substring(prefix.length()) : "/").normalize();
                return url.startsWith(prefix) && f.startsWith(files) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
            } catch (Exception e) {
                return null;
            }
        }

        List<Map<String, Object>> errors(int uid, int stype) {
            return db.where("errors", e -> Store.same(e.get("uid"), uid) && Store.same(e.get("stype"), stype));
        }

        Map<String, Object> error(int uid, Object qid) {
            for (Map<String, Object> e : db.rows("errors")) if (Store.same(e.get("uid"), uid) && Store.same(e.get("qid"), qid)) return e;
            return null;
        }

        List<Map<String, Object>> collections(int uid, int stype) {
            return db.where("collections", e -> Store.same(e.get("uid"), uid) && Store.same(e.get("stype"), stype));
        }

        /** The questions that rows name by qid, newest row first. */
        List<Map<String, Object>> questionsOf(List<Map<String, Object>> rows, int uid) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = rows.size() - 1; i >= 0; i--) {
                Map<String, Object> q = db.find("questions", "id", rows.get(i).get("qid"));
                if (q != null) out.add(question(q, uid));
            }
            return out;
        }

        int clearedToday(int uid) {
            return db.where("error_cleared", e -> Store.same(e.get("uid"), uid) && Store.same(e.get("date"), LocalDate.now().toString())).size();
        }

        Map<String, Object> result(String kind, String field, Object value, int uid) {
            for (Map<String, Object> r : db.rows("results"))
                if (Store.same(r.get("kind"), kind) && Store.same(r.get(field), value) && Store.same(r.get("uid"), uid)
                        && !Boolean.TRUE.equals(r.get("deleted"))) return r;
            return null;
        }

        /** Adds a later part of the same answering session to its result. */
        void merge(Map<String, Object> r, Map<String, Object> part) {
            List<Map<String, Object>> answers = list(r.get("answers"));
            answers.addAll(list(part.get("answers")));
            r.put("answers", answers);
            for (String k : new String[]{"right", "total", "score", "paper_score", "used_time"})
                r.put(k, Store.num(r.get(k)) + Store.num(part.get(k)));
        }

        /** Exam records as LoadTestResultResponse: the page of the month period, totals and a score chart. */
        Object examRecords(ApiServer.Call c, List<Map<String, Object>> rows) {
            rows.removeIf(r -> !inMonths(Store.num(r.get("create_time")), c.i("time", 6)));
            rows.sort((a, b) -> Store.num(b.get("create_time")) - Store.num(a.get("create_time")));
            int questions = 0, passed = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            List<Object> scores = new ArrayList<>(), dates = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                questions += Store.num(r.get("total"));
                int paper = Store.num(r.get("paper_score")), score = Store.num(r.get("score"));
                if (score >= paper * 0.6) passed++;
                list.add(map("id", Store.text(r.containsKey("paper_id") ? r.get("paper_id") : r.get("id")), "system_paper_id", Store.text(r.get("system_paper_id")),
                        "name", r.get("name"), "stype", Store.num(r.get("stype")), "score", Store.text(score), "used_time", Store.text(r.get("used_time")),
                        "create_time", date(r.get("create_time")), "student_id", Store.text(c.uid())));
                if (scores.size() < 5) {
                    scores.add(paper == 0 ? 0 : score * 100 / paper);
                    dates.add(date(r.get("create_time")).substring(5));
                }
            }
            return ok(map("exam_num", Store.text(rows.size()), "exam_question_num", Store.text(questions),
                    "exam_pass_rate", Store.text(rows.isEmpty() ? 0 : passed * 100 / rows.size()),
                    "list", ApiServer.page(list, c.i("page", 1), 10), "chart_data_arr", scores, "chart_date_arr", dates));
        }

        Map<String, Object> bookCollected(int uid, Object textbookId) {
            for (Map<String, Object> r : db.rows("textbook_collect"))
                if (Store.same(r.get("uid"), uid) && Store.same(r.get("textbook_id"), textbookId)) return r;
            return null;
        }

        Map<String, Object> book(Map<String, Object> b, int uid) {
            return map("id", Store.text(b.get("id")), "name", b.get("name"), "image", media(b.get("image")), "paper_range", Store.text(b.get("paper_range")),
                    "mine", bookCollected(uid, b.get("id")) == null ? 0 : 1);
        }

        Map<String, Object> bookItem(Object id) {
            for (Map<String, Object> b : db.rows("textbooks"))
                for (Object unit : (List<?>) b.get("units"))
                    for (Map<String, Object> item : list(unit)) if (Store.same(item.get("id"), id)) return item;
            return null;
        }

        /** A book's item as the e-book page reads it; its background tracks carry whether the student has played them. */
        Map<String, Object> bookItem(Map<String, Object> b, Map<String, Object> item, int unit, int uid) {
            Map<String, Object> out = question(item, uid);
            out.put("stype", 1);
            out.put("type", Store.text(item.get("type")));
            out.put("unit_name", StringNumbers.chinese(unit));
            out.put("textbook_id", Store.text(b.get("id")));
            List<Map<String, Object>> tracks = new ArrayList<>();
            int i = 0;
            for (Map<String, Object> t : list(key(item).get("tracks"))) {
                int index = i++;
                boolean played = !db.where("textbook_study", r -> Store.same(r.get("uid"), uid) && Store.same(r.get("item_id"), item.get("id"))
                        && Store.same(r.get("index"), index)).isEmpty();
                tracks.add(map("name", t.get("name"), "audio", media(t.get("audio")), "index", index, "studyed", played ? 1 : 0));
            }
            Map<String, Object> answer = new LinkedHashMap<>(key(item));
            answer.remove("tracks");
            answer.put("background_files", Store.GSON.toJson(tracks));
            out.put("answer", media(answer));
            return out;
        }

        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list(Object v) {
            List<Map<String, Object>> out = new ArrayList<>();
            if (v instanceof List) for (Object o : (List<Object>) v) out.add(o instanceof Map ? (Map<String, Object>) o : map("id", o));
            return out;
        }

        /** A seed text with its media placeholder pointed at this server. */
        String media(Object v) {
            if (v == null) return "";
            String t = v instanceof String ? (String) v : Store.GSON.toJson(v);
            return t.replace("{media}/", api.base + "/files/");
        }

        /** Seconds of "now plus the row's day offset" (seeds keep dates relative to today). */
        long time(Map<String, Object> row, String key) {
            return LocalDate.now().plusDays(Store.num(row.get(key))).atTime(20, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
        }

        List<Map<String, Object>> homeworkOf(Map<String, Object> me) {
            List<Map<String, Object>> out = db.where("homework", h -> Store.same(h.get("room_id"), me.get("room_id")));
            out.sort((a, b) -> Store.num(b.get("id")) - Store.num(a.get("id")));
            return out;
        }

        Map<String, Object> homeworkResult(int uid, Object homeworkId, Object weekId) {
            for (Map<String, Object> r : db.rows("results"))
                if (Store.same(r.get("uid"), uid) && Store.same(r.get("kind"), "homework") && Store.same(r.get("homework_id"), homeworkId)
                        && !Boolean.TRUE.equals(r.get("deleted"))
                        && (weekId == null ? !r.containsKey("week_id") : Store.same(r.get("week_id"), weekId))) return r;
            return null;
        }

        Map<String, Object> item(Map<String, Object> h, Object id) {
            for (Map<String, Object> item : list(h.get("items"))) if (Store.same(item.get("id"), id)) return item;
            return null;
        }

        /** One homework as HomeWorkRecordBean: unfinished ones carry their id, submitted ones the result's. */
        Map<String, Object> homeworkRow(Map<String, Object> h, Map<String, Object> me, Map<String, Object> result) {
            int uid = Store.num(me.get("uid"));
            Map<String, Object> row = map("id", Store.text(result != null ? result.get("id") : h.get("id")), "name", h.get("name"),
                    "homework_name", h.get("name"), "school_id", Store.text(me.get("school_id")), "room_id", Store.text(h.get("room_id")),
                    "uid", Store.text(uid), "student_id", Store.text(uid), "homeworks_id", Store.text(h.get("id")),
                    "homeworks_record_id", Store.text(h.get("record_id")), "stype", h.get("stype"),
                    "create_time", Store.text(time(h, "start_day")), "start_time", Store.text(time(h, "start_day")),
                    "deadline_time", Store.text(time(h, "deadline_day")), "end_time", Store.text(time(h, "deadline_day")),
                    "state", result != null ? "3" : "1", "grade", Store.text(h.get("grade")), "semester", Store.text(h.get("semester")),
                    "contents", result != null ? h.get("contents") : "",
                    "submit_time", result != null ? Store.text(result.get("create_time")) : "",
                    "score", result != null ? Store.text(result.get("score")) : "");
            row.put("questions", grouped(list(h.get("question_ids")), uid, this::homeworkQuestion));
            return row;
        }

        interface Shape {
            Map<String, Object> of(Map<String, Object> q, int uid);
        }

        /** Questions by id as stype → question_type → list, the map that the question lists parse. */
        Map<String, Map<String, List<Map<String, Object>>>> grouped(List<Map<String, Object>> ids, int uid, Shape shape) {
            List<Map<String, Object>> qs = new ArrayList<>();
            for (Map<String, Object> id : ids) {
                Map<String, Object> q = db.find("questions", "id", id.get("id"));
                if (q != null) qs.add(shape.of(q, uid));
            }
            return group(qs);
        }

        Map<String, Map<String, List<Map<String, Object>>>> group(List<Map<String, Object>> qs) {
            Map<String, Map<String, List<Map<String, Object>>>> out = new LinkedHashMap<>();
            for (Map<String, Object> q : qs)
                out.computeIfAbsent(Store.text(q.get("stype")), k -> new LinkedHashMap<>())
                        .computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>()).add(q);
            return out;
        }

        /** A question as the pages read it: the answer key is a JSON text, media point here. */
        Map<String, Object> question(Map<String, Object> q, int uid) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : q.entrySet()) {
                Object v = e.getValue();
                out.put(e.getKey(), v instanceof String || v instanceof Map || v instanceof List ? media(v) : v);
            }
            out.put("id", Store.text(q.get("id")));
            out.put("qid", Store.text(q.get("id")));
            out.put("stype", Store.num(q.get("stype")));
            out.put("question_type", Store.num(q.get("question_type")));
            out.put("is_favorite", collected(uid, q.get("id")) == null ? 0 : 1);
            return out;
        }

        Map<String, Object> homeworkQuestion(Map<String, Object> q, int uid) {
            Map<String, Object> out = question(q, uid);
            out.put("question_type", Store.text(q.get("question_type")));
            return out;
        }

        Map<String, Object> collected(int uid, Object qid) {
            for (Map<String, Object> r : db.rows("collections"))
                if (Store.same(r.get("uid"), uid) && Store.same(r.get("qid"), qid)) return r;
            return null;
        }

        /**
         * Scores an answer string "qid:seconds:select|..." (a qid may come as "id,custom_id"), keeps
         * it as a result of the kind, and files wrong answers in the wrong-question book. Null if the
         * string names no known question.
         */
        Map<String, Object> submit(int uid, String kind, String result, Object title) {
            List<Map<String, Object>> answers = new ArrayList<>();
            int right = 0, score = 0, paper = 0, used = 0;
            for (String part : result.split("\\|")) {
                String[] f = part.split(":", 3);
                if (f.length < 3) return null;
                String qid = f[0].split(",")[0];
                Map<String, Object> q = db.find("questions", "id", qid);
                if (q == null) return null;
                String select = f[2];
                if (select.equals("-1") && Store.num(q.get("stype")) == 2 && Store.num(q.get("question_type")) == 5) {
                    // a drawing comes through uploadQuestionAnswer, not in the answer string
                    for (Map<String, Object> u : db.rows("question_uploads"))
                        if (Store.same(u.get("uid"), uid) && Store.same(u.get("qid"), qid)) select = Store.text(u.get("upload_answer"));
                }
                String mark = mark(q, select);
                int full = Store.num(q.get("question_score"));
                paper += full;
                used += Store.num(f[1]);
                if (mark.equals("1")) {
                    right++;
                    score += full;
                }
                answers.add(map("qid", qid, "time", Store.num(f[1]), "select", select, "answer", mark,
                        "real_score", Store.text(mark.equals("1") ? full : 0)));
                if (mark.equals("2")) wrong(uid, q);
            }
            return db.insert("results", map("uid", Store.text(uid), "kind", kind, "name", title, "right", right, "total", answers.size(),
                    "score", score, "paper_score", paper, "used_time", used, "create_time", ApiChat.now(), "answers", answers));
        }

        void wrong(int uid, Map<String, Object> q) {
            for (Map<String, Object> e : db.rows("errors"))
                if (Store.same(e.get("uid"), uid) && Store.same(e.get("qid"), q.get("id"))) {
                    e.put("right_times", 0);
                    e.put("create_time", ApiChat.now());
                    return;
                }
            db.insert("errors", map("uid", Store.text(uid), "qid", Store.text(q.get("id")), "stype", q.get("stype"), "right_times", 0,
                    "create_time", ApiChat.now()));
        }

        /** The result's summary as PerformanceAnalysisResponse.Data. */
        Map<String, Object> summary(Map<String, Object> r, Object remark) {
            List<Map<String, Object>> grid = new ArrayList<>();
            for (Map<String, Object> a : list(r.get("answers"))) {
                Map<String, Object> q = db.find("questions", "id", a.get("qid"));
                grid.add(map("id", Store.num(q.get("id")), "qid", Store.text(q.get("id")), "practice_id", Store.text(r.get("id")),
                        "muid", Store.text(r.get("uid")), "answer", a.get("answer"), "real_score", a.get("real_score"),
                        "used_time", Store.text(a.get("time")), "question_type", Store.text(q.get("question_type")),
                        "set_score", Store.text(q.get("question_score")), "stype", Store.num(q.get("stype"))));
            }
            int total = Store.num(r.get("total")), right = Store.num(r.get("right"));
            String analytical = "共" + total + "题，答对" + right + "题，正确率" + (total == 0 ? 0 : right * 100 / total) + "%";
            return map("test_score", Store.text(r.get("score")), "paper_score", Store.text(r.get("paper_score")),
                    "practice_accuracy", Store.text(total == 0 ? 0 : right * 100 / total), "used_time", Store.text(r.get("used_time")),
                    "analytical", analytical, "contents", remark == null ? "" : remark, "growth_score", Store.text(right),
                    "questions", group(grid));
        }

        /** The result's questions with the student's answers: type 1 one question, 2 the wrong ones, 3 all. */
        List<Map<String, Object>> analysed(Map<String, Object> r, int type, int qid) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : list(r.get("answers"))) {
                if (type == 1 && qid != -1 && !Store.same(a.get("qid"), qid) || type == 2 && a.get("answer").equals("1")) continue;
                Map<String, Object> q = db.find("questions", "id", a.get("qid"));
                Map<String, Object> b = question(q, Store.num(r.get("uid")));
                b.put("question_answer", b.get("answer"));
                b.put("answer", a.get("answer"));
                b.put("upload_answer", a.get("select"));
                b.put("correct", correct(q));
                b.put("real_score", a.get("real_score"));
                b.put("used_time", Store.text(a.get("time")));
                b.put("practice_id", Store.num(r.get("id")));
                b.put("set_score", Store.num(q.get("question_score")));
                byte[] wav = q.containsKey("pitch") ? uploaded(Store.text(a.get("select"))) : null;
                if (wav != null) b.put("detail", Store.GSON.toJson(map("xml", q.get("pitch"), "user", pitchTrack(wav))));
                out.add(b);
            }
            return out;
        }

        /** The sung notes of a 16 kHz 16-bit mono recording: every 100 ms, the nearest note of its pitch (0 C to 11 B, as the score's). */
        List<Map<String, Object>> pitchTrack(byte[] wav) {
            List<Map<String, Object>> track = new ArrayList<>();
            int frame = 1600;
            for (int start = 44, t = 0; start + frame * 2 <= wav.length; start += frame * 2, t += 100) {
                int crossings = 0, loud = 0;
                short last = 0;
                for (int i = 0; i < frame; i++) {
                    short v = (short) ((wav[start + 2 * i] & 0xff) | (wav[start + 2 * i + 1] << 8));
                    if (i > 0 && (last < 0) != (v < 0)) crossings++;
                    if (Math.abs(v) > 500) loud++;
                    last = v;
                }
                if (loud < frame / 4 || crossings == 0) continue;
                double hz = crossings / 2.0 * 10;
                track.add(map("t", t, "n", Math.floorMod((int) Math.round(69 + 12 * Math.log(hz / 440) / Math.log(2)), 12)));
            }
            return track;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> key(Map<String, Object> q) {
            Object a = q.get("answer");
            return a instanceof Map ? (Map<String, Object>) a : new LinkedHashMap<>();
        }

        /** The key as the analysis shows it: option indexes for choices, pairs for lines. */
        String correct(Map<String, Object> q) {
            Object c = key(q).get("correct");
            if (!(c instanceof List)) return c == null ? "" : Store.text(c);
            List<String> parts = new ArrayList<>();
            for (Object o : (List<?>) c) parts.add(Store.text(o));
            return String.join(",", parts);
        }

        /** "1" right, "2" wrong, "0" not answered. */
        String mark(Map<String, Object> q, String select) {
            if (select == null || select.isEmpty() || select.equals("-1")) return "0";
            int stype = Store.num(q.get("stype")), type = Store.num(q.get("question_type"));
            Map<String, Object> key = key(q);
            boolean right;
            if (type == 1 || type == 2 || type == 10 && stype == 1 || type == 3 && stype == 2 || type == 11 && stype == 1 || type == 4 && stype == 2) {
                right = new TreeSet<>(Arrays.asList(select.split(","))).equals(new TreeSet<>(Arrays.asList(correct(q).split(","))));
            } else if (stype == 1 && (type == 8 || type == 9)) {
                right = rhythm(Store.text(key.get("rhythm_file")), select);
            } else if (stype == 2 && type == 6) {
                List<String> order = new ArrayList<>();
                for (int i = 1; i <= list(key.get("options")).size(); i++) order.add(String.valueOf(i));
                right = select.equals(String.join(",", order));
            } else if (stype == 2 && type == 7) {
                // the piece fixed in its cell (default_no) counts as placed
                String[] cells = select.split(",");
                int fixed = Store.num(key.get("default_no"));
                if (fixed >= 1 && fixed <= cells.length) cells[fixed - 1] = String.valueOf(fixed);
                right = String.join(",", cells).equals(correct(q));
            } else if (stype == 2 && type == 8) {
                right = dragLine(key, select);
            } else if (stype == 2 && type == 9) {
                right = fillColor(key, select.split(","));
            } else if (stype == 2 && type == 10) {
                right = matchColor(key, select.split(","));
            } else if (stype == 2 && type == 11) {
                right = fillIn(key, select.split("@", -1));
            } else {
                right = uploaded(select) != null; // a sung recording or a drawn picture that reached the server
            }
            return right ? "1" : "2";
        }

        /** Each expected tap (a line "ms" or "from-to" of the rhythm text) met by a press within 300 ms. */
        boolean rhythm(String text, String select) {
            List<Integer> expected = new ArrayList<>();
            for (String line : text.split("\\n")) if (!line.trim().isEmpty()) expected.add(Store.num(line.split("-")[0]));
            String[] taps = select.split(",");
            if (taps.length != expected.size()) return false;
            for (int i = 0; i < taps.length; i++) if (Math.abs(Store.num(taps[i]) - expected.get(i)) > 300) return false;
            return true;
        }

        /** Every line of the key ("x-y,x-y" in the 600x400 picture) lies within errorvalue of the picture's width of a drawn line. */
        boolean dragLine(Map<String, Object> key, String select) {
            double tolerance = 600 * Double.parseDouble(Store.text(key.get("errorvalue")).isEmpty() ? "0.1" : Store.text(key.get("errorvalue")));
            List<String> drawn = new ArrayList<>(Arrays.asList(select.split(";")));
            for (Map<String, Object> line : list(key.get("correct"))) {
                String[] want = Store.text(line.get("points")).split(",");
                boolean found = false;
                for (String d : drawn) {
                    String[] got = d.split(",");
                    if (got.length != want.length) continue;
                    boolean near = true;
                    for (int i = 0; i < want.length; i++) {
                        String[] w = want[i].split("-"), g = got[i].split("\\^");
                        near &= g.length == 2 && Math.hypot(Store.num(w[0]) - Store.num(g[0]), Store.num(w[1]) - Store.num(g[1])) <= tolerance;
                    }
                    if (near) {
                        drawn.remove(d);
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        }

        /** The colour picked for each part (its index among the part's colours) is the part's key colour. */
        boolean fillColor(Map<String, Object> key, String[] picked) {
            List<Map<String, Object>> options = list(key.get("options"));
            List<?> correct = (List<?>) key.get("correct");
            if (picked.length != options.size()) return false;
            for (int i = 0; i < picked.length; i++) {
                List<Map<String, Object>> colors = list(options.get(i).get("colors"));
                int k = Store.num(picked[i]);
                if (k < 0 || k >= colors.size() || !Store.same(colors.get(k).get("rgb"), correct.get(i))) return false;
            }
            return true;
        }

        /** Each picture takes a hue (1..12) near its group's base hue: within two steps, or within two steps of its opposite for contrast. */
        boolean matchColor(Map<String, Object> key, String[] picked) {
            int image = 0;
            for (Map<String, Object> group : list(key.get("options"))) {
                int base = Store.num(group.get("color"));
                for (Map<String, Object> op : list(group.get("op"))) {
                    if (image >= picked.length) return false;
                    int hue = Store.num(picked[image++]);
                    int centre = Store.num(op.get("type")) == 2 ? (base + 5) % 12 + 1 : base;
                    int distance = Math.abs(hue - centre) % 12;
                    if (hue < 1 || Math.min(distance, 12 - distance) > 2) return false;
                }
            }
            return image == picked.length;
        }

        /** The typed blanks (URL-safe Base64 each) against the key: "1,2" blank by blank, "1&2" in any order. */
        boolean fillIn(Map<String, Object> key, String[] typed) {
            List<Map<String, Object>> options = list(key.get("options"));
            for (String group : Store.text(key.get("correct")).split(",")) {
                List<String> want = new ArrayList<>(), got = new ArrayList<>();
                for (String n : group.split("&")) {
                    int i = Store.num(n) - 1;
                    want.add(Store.text(options.get(i).get("text")).replaceAll("\\s", ""));
                    got.add(i < typed.length ? new String(Base64.getUrlDecoder().decode(typed[i]), java.nio.charset.StandardCharsets.UTF_8).replaceAll("\\s", "") : "");
                }
                Collections.sort(want);
                Collections.sort(got);
                if (!want.equals(got)) return false;
            }
            return true;
        }
    }

    /** Pictures and tones of the seed questions, made once into the folder that /files/ serves. */
    static Path makeMedia(ApiServer api) {
        try {
            Path dir = api.files;
            String[][] pictures = {{"picture_red", "#E94843"}, {"picture_blue", "#4A90D9"}, {"picture_green", "#41A160"},
                    {"picture_orange", "#F1A63C"}};
            for (String[] p : pictures) png(dir.resolve(p[0] + ".png"), Color.decode(p[1]), 0);
            png(dir.resolve("art_base.png"), Color.WHITE, 0);
            png(dir.resolve("art_layer1.png"), Color.GRAY, 1);
            png(dir.resolve("art_layer2.png"), Color.GRAY, 2);
            png(dir.resolve("art_layer3.png"), Color.GRAY, 3);
            png(dir.resolve("puzzle.png"), Color.BLACK, 4);
            double[][] tones = {{261.63, 2}, {293.66, 2}, {329.63, 2}, {392.00, 3}};
            String[] names = {"tone_c4", "tone_d4", "tone_e4", "song_g4"};
            for (int i = 0; i < names.length; i++) Files.write(dir.resolve(names[i] + ".wav"), wav(tones[i][0], tones[i][1]));
            return dir;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 96x96 picture: a solid square, one third of it (part 1..3) on a clear ground, or (part 4) four coloured quarters. */
    static void png(Path file, Color color, int part) throws Exception {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        if (part == 0) g.fillRect(0, 0, 96, 96);
        else if (part < 4) g.fillRect((part - 1) * 32, 0, 32, 96);
        else {
            Color[] quarters = {Color.decode("#E94843"), Color.decode("#4A90D9"), Color.decode("#41A160"), Color.decode("#F1A63C")};
            for (int i = 0; i < 4; i++) {
                g.setColor(quarters[i]);
                g.fillRect(i % 2 * 48, i / 2 * 48, 48, 48);
            }
        }
        g.dispose();
        ImageIO.write(img, "png", file.toFile());
    }

    /** A plain sine tone as 8 kHz 16-bit mono WAV. */
    static byte[] wav(double hz, double seconds) {
        int n = (int) (8000 * seconds);
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / 8000)));
        return b.array();
    }
}
