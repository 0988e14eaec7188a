/*
 * Stand-in HTTP API, games part (pk module): the game list with the rewards waiting for the
 * student, and claiming them; puzzles, the colour-lump, guess-word and piano games with their
 * rankings, and the honours that a place among the first three of a ranking earns; the level
 * challenge (levels are questions of the practice part's table, marked as ApiStudy marks them);
 * the legacy PK quiz with its rankings, and one question's ranking from the stored answers;
 * the games' resource package (stubs/skin, packed with aapt) and the games' pictures and files
 * (stubs/data/files) among the served files.
 */
package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiGames {
    static final String SKIN = "app-skin-release.apk";
    static final String PUZZLE = "yishenhanggame_puzzle", EYE = "yishenhanggame_ylj", WORD = "yishenhanggame_tianzi",
            TILES = "yishenhanggame_qinjian", PIANO = "yishenhanggame_gangqin", PK = "yishenhanggame_pk";
    static final int MATCH_TIME = 10;
    static final String[] MEDALS = {"金牌", "银牌", "铜牌"};
    private static byte[] skin;

    static void register(ApiServer api) {
        Store db = api.store;
        ApiStudy.Study study = new ApiStudy.Study(api, serveFiles(api));
        api.on("getPkGameList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : ApiServer.page(db.rows("pk_games"), c.i("page", 1), 10)) {
                Map<String, Object> row = map();
                row.putAll(g);
                row.put("waitting_reward", Store.text(waiting(db, c.uid(), Store.text(g.get("uniqueu_code")))));
                list.add(row);
            }
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map<String, Object> g : db.rows("pk_games"))
                tips.add(map("game_name", g.get("name"), "honor_name", String.join("、", MEDALS)));
            List<Map<String, Object>> honors = db.where("honors", h -> Store.same(h.get("uid"), c.uid()));
            Map<String, Object> last = honors.isEmpty() ? map("icon", "", "honor_name", "") : honors.get(honors.size() - 1);
            return ok(map("rest_time", restTime(), "honor", map("icon", last.get("icon"), "honor_name", last.get("honor_name")),
                    "honor_tips", map("desc", "游戏排行榜前三名获得荣誉", "list", tips), "list", list));
        });
        api.on("getWaittingRewardGold", c -> {
            if (c.me == null) return fail(1, "请先登录");
            int gold = waiting(db, c.uid(), c.s("uniqueu_code"));
            db.rows("game_rewards").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("uniqueu_code"), c.s("uniqueu_code")));
            c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            return ok(map("add_gold", Store.text(gold), "mine_gold_num", Store.text(c.me.get("gold"))));
        });
        api.on("getGameHonorList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            int mine = 0;
            for (Map<String, Object> g : db.rows("pk_games")) {
                List<Map<String, Object>> got = new ArrayList<>();
                for (Map<String, Object> h : db.where("honors", h -> Store.same(h.get("uid"), c.uid()) && Store.same(h.get("game_code"), g.get("uniqueu_code"))))
                    got.add(map("id", Store.text(h.get("id")), "name", h.get("name"), "icon", h.get("icon"), "game_code", h.get("game_code")));
                mine += got.size();
                List<Map<String, Object>> conds = new ArrayList<>();
                for (int i = 0; i < MEDALS.length; i++) conds.add(map("level", MEDALS[i], "cond", "排行榜第" + (i + 1) + "名"));
                list.add(map("game_name", g.get("name"), "game_unique_code", g.get("uniqueu_code"), "honor_num", MEDALS.length, "honor", got,
                        "honor_tips", map("desc", g.get("name") + "排行榜前三名获得荣誉", "list", conds)));
            }
            return ok(map("mine_honor_num", mine, "honor_total", MEDALS.length * db.rows("pk_games").size(), "list", list));
        });

        // The level challenge: games of levels by type (1 music, 2 art); every question_number levels
        // the next ones are unlocked with gold; passing a level earns a star of the type's fame.
        api.on("getThroughGameList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : ApiServer.page(db.where("through_games", g -> Store.same(g.get("type"), c.i("type", 1))), c.i("page", 1), c.i("limit", 10))) {
                Map<String, Object> row = new LinkedHashMap<>(g);
                Map<String, Object> p = throughProgress(db, c.uid(), g.get("tid"));
                row.put("add_gold_num", Store.text(p.get("gold")));
                row.put("mine_level", Store.text(p.get("level")));
                list.add(row);
            }
            float stars = stars(db, c.uid(), c.i("type", 1));
            Map<String, Object> fame = new LinkedHashMap<>(fame(db, stars));
            fame.put("star_num", Store.text(stars - 5 * fameIndex(db, stars)));
            return ok(map("fame", fame, "rest_time", restTime(), "list", list,
                    "fame_tips", map("desc", "闯关成功得一颗星，失败失去半颗星，每五颗星晋升一级称号", "list", db.rows("fames"))));
        });
        api.on("getThroughLevelList", c -> {
            Map<String, Object> p = throughProgress(db, c.uid(), c.s("tid"));
            List<Map<String, Object>> levels = new ArrayList<>();
            for (Map<String, Object> l : db.where("through_levels", l -> Store.same(l.get("tid"), c.s("tid")))) {
                List<Map<String, Object>> friends = new ArrayList<>();
                for (Map<String, Object> f : db.where("friends", f -> Store.same(f.get("uid"), c.uid()) && Store.same(f.get("state"), 0))) {
                    Map<String, Object> fp = db.where("through_progress", o -> Store.same(o.get("uid"), f.get("fid")) && Store.same(o.get("tid"), c.s("tid"))).stream().findFirst().orElse(null);
                    Map<String, Object> s = db.find("students", "uid", f.get("fid"));
                    if (fp != null && s != null && Store.same(fp.get("level"), l.get("sort")))
                        friends.add(map("name", s.get("name"), "head_img", s.get("head_img"), "sex", s.get("sex")));
                }
                levels.add(map("tid", Store.text(l.get("tid")), "sort", Store.text(l.get("sort")), "friend_data", friends));
            }
            return ok(map("mine_level", Store.num(p.get("level")), "mine_unlock_level", Store.num(p.get("unlock")), "level_list", levels));
        });
        api.on("getThroughLevelInfo", c -> {
            Map<String, Object> p = throughProgress(db, c.uid(), c.s("tid"));
            Map<String, Object> q = throughQuestion(db, c.s("tid"), c.i("sort", 0));
            if (q == null) return fail(1, "已是最后一关");
            if (c.i("sort", 0) > Store.num(p.get("unlock")) || c.i("sort", 0) > Store.num(p.get("level")) + 1) return fail(1, "关卡未解锁");
            return ok(map("question", study.question(q, c.uid())));
        });
        api.on("unlockThroughLevel", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> p = throughProgress(db, c.uid(), c.s("tid"));
            Map<String, Object> conf = throughConf(db);
            int cost = Store.num(conf.get("unlock_gold_number"));
            if (Store.num(p.get("level")) < Store.num(p.get("unlock"))) return fail(1, "区域关卡未完成");
            if (c.i("sort", 0) != Store.num(p.get("unlock")) + Store.num(conf.get("question_number"))) return fail(1, "只能解锁下一区域");
            if (Store.num(c.me.get("gold")) < cost) return fail(1, "金币不足请先获取金币");
            c.me.put("gold", Store.num(c.me.get("gold")) - cost);
            p.put("unlock", c.i("sort", 0));
            return ok(map("mine_gold_num", Store.num(c.me.get("gold"))));
        });
        api.on("uploadThroughResult", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> g = db.find("through_games", "tid", c.s("tid"));
            Map<String, Object> q = throughQuestion(db, c.s("tid"), c.i("sort", 0));
            Map<String, Object> p = throughProgress(db, c.uid(), c.s("tid"));
            String[] f = c.s("result").split(":", 3);
            if (g == null || q == null || f.length < 3 || !Store.same(f[0].split(",")[0], q.get("id"))) return fail(1, "关卡不存在");
            boolean right = study.mark(q, f[2]).equals("1");
            int type = Store.num(g.get("type"));
            float before = stars(db, c.uid(), type), after = right ? before + 1 : Math.max(0, before - 0.5f);
            db.where("fame_stars", s -> Store.same(s.get("uid"), c.uid()) && Store.same(s.get("type"), type)).forEach(s -> db.rows("fame_stars").remove(s));
            db.insert("fame_stars", map("uid", c.uid(), "type", type, "stars", after));
            if (right && c.i("sort", 0) > Store.num(p.get("level"))) {
                int rewards = Store.num(throughConf(db).get("rewards"));
                p.put("level", c.i("sort", 0));
                p.put("gold", Store.num(p.get("gold")) + rewards);
                c.me.put("gold", Store.num(c.me.get("gold")) + rewards);
            }
            int from = fameIndex(db, before), to = fameIndex(db, after);
            return ok(map("type", to > from ? 1 : to < from ? 2 : 0, "fame_unique_code", fame(db, after).get("fame_code"),
                    "pre_fame_name", fame(db, before).get("fame_name"), "curr_fame_name", fame(db, after).get("fame_name"),
                    "correct", right ? 1 : 0, "return", map("correct", right ? "1" : "2", "score", right ? Store.num(q.get("question_score")) : 0),
                    "pass_accuracy", 60, "accuracy", right ? 100 : 0, "mine_gold_num", Store.num(c.me.get("gold")), "fame_star_num", after - 5 * to));
        });

        // PK master: rooms of two students (or one and a robot) answering the same questions; the
        // opponent's attack, a match found and a friend entering reach the other student over chat.
        api.on("createPkRoom", c -> ok(map("room_id", pkRoom(db, c.uid(), "inviting").get("id"))));
        api.on("inviteFriendJoinRoom", c -> {
            Map<String, Object> room = db.find("pk_rooms", "id", c.s("room_id"));
            if (room == null || !Store.same(room.get("uid1"), c.uid())) return fail(1, "房间不存在");
            if (db.where("friends", f -> Store.same(f.get("uid"), c.uid()) && Store.same(f.get("fid"), c.s("invitee_id"))).isEmpty()) return fail(1, "对方不是你的好友");
            room.put("invitee", c.i("invitee_id", 0));
            return ok(map("room_id", room.get("id"), "question_list", pkQuestions(db, study, room, c.uid())));
        });
        api.on("inviteeEnterRoom", c -> {
            Map<String, Object> room = db.find("pk_rooms", "id", c.s("room_id"));
            if (room == null || !Store.same(room.get("invitee"), c.uid()) || !Store.same(room.get("uid1"), c.s("inviter_id"))) return fail(1, "邀请已失效");
            if (!Store.same(room.get("state"), "inviting")) return fail(1, "对战已开始或已结束");
            room.put("uid2", c.uid());
            room.put("state", "playing");
            api.chat.push(Store.num(room.get("uid1")), 607, c.uid(), Store.GSON.toJson(map("room_id", room.get("id"))), null);
            return ok(map("room_id", room.get("id"), "question_list", pkQuestions(db, study, room, c.uid())));
        });
        api.on("startMatchPkGame", c -> {
            for (Map<String, Object> room : db.where("pk_rooms", r -> Store.same(r.get("state"), "matching") && !Store.same(r.get("uid1"), c.uid())
                    && ApiChat.now() - Store.num(r.get("created")) <= MATCH_TIME + 5)) {
                room.put("uid2", c.uid());
                room.put("state", "playing");
                Map<String, Object> other = db.find("students", "uid", room.get("uid1"));
                Map<String, Object> questions = pkQuestions(db, study, room, c.uid());
                api.chat.push(Store.num(room.get("uid1")), 610, c.uid(), Store.GSON.toJson(map("room_id", room.get("id"), "user_type", 1, "match_type", 1,
                        "user_name", c.me == null ? "" : c.me.get("name"), "question_list", questions)), null);
                return ok(map("room_id", room.get("id"), "user_type", 2, "match_type", 1, "match_time", 0, "user_name", other.get("name"), "question_list", questions));
            }
            Map<String, Object> room = pkRoom(db, c.uid(), "matching");
            return ok(map("room_id", room.get("id"), "user_type", 1, "match_type", 0, "match_time", MATCH_TIME));
        });
        api.on("matchPkGameRobot", c -> {
            db.rows("pk_rooms").removeIf(r -> Store.same(r.get("state"), "matching") && Store.same(r.get("uid1"), c.uid()));
            Map<String, Object> room = pkRoom(db, c.uid(), "playing");
            room.put("robot", true);
            return ok(map("room_id", room.get("id"), "user_type", 1, "match_type", 2, "question_list", pkQuestions(db, study, room, c.uid())));
        });
        api.on("quitPkGame", c -> {
            Map<String, Object> room = db.find("pk_rooms", "id", c.s("room_id"));
            if (room != null) room.put("state", "quit");
            return ok(null);
        });
        api.on("uploadPkQuestionAnswer", c -> {
            Map<String, Object> room = db.find("pk_rooms", "id", c.s("room_id"));
            if (room == null || !(Store.same(room.get("uid1"), c.uid()) || Store.same(room.get("uid2"), c.uid()))) return fail(1, "房间不存在");
            List<?> qids = (List<?>) room.get("questions");
            int sort = c.i("sort", 0);
            if (sort < 1 || sort > qids.size()) return fail(1, "题目不存在");
            boolean right = pkRight(study, db.find("questions", "id", qids.get(sort - 1)), c.s("answer"));
            int val = right ? attack(db, c.i("used_time", 0)) : 0;
            db.insert("pk_answers", map("room_id", room.get("id"), "uid", c.uid(), "sort", sort, "val", val));
            int sum = pkScores(db, room, c.uid()).stream().mapToInt(Store::num).sum();
            int other = Store.same(room.get("uid1"), c.uid()) ? Store.num(room.get("uid2")) : Store.num(room.get("uid1"));
            if (other > 0) api.chat.push(other, 608, c.uid(), Store.GSON.toJson(map("room_id", room.get("id"), "now_attack_val", val, "sum_attack_val", sum)), null);
            return ok(map("answer_state", right ? 1 : 0, "now_attack_val", val, "sum_attack_val", sum));
        });
        api.on("balancePkGameResult", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> room = db.find("pk_rooms", "id", c.s("room_id"));
            if (room == null || !(Store.same(room.get("uid1"), c.uid()) || Store.same(room.get("uid2"), c.uid()))) return fail(1, "房间不存在");
            int n = ((List<?>) room.get("questions")).size();
            List<String> self = pkScores(db, room, c.uid()), another;
            int other = Store.same(room.get("uid1"), c.uid()) ? Store.num(room.get("uid2")) : Store.num(room.get("uid1"));
            if (Boolean.TRUE.equals(room.get("robot")) || c.i("is_robot", 0) == 1) {
                another = new ArrayList<>();
                for (int i = 0; i < n; i++) another.add(i == 0 ? Store.text(c.i("robot_score", 0)) : "0");
            } else another = pkScores(db, room, other);
            int state = !Boolean.TRUE.equals(room.get("robot")) && c.i("is_robot", 0) == 0 && another.size() < n && !Store.same(room.get("state"), "quit") ? 1 : 0;
            int wins = 0;
            for (int i = 0; i < self.size() && i < another.size(); i++) if (Store.num(self.get(i)) > Store.num(another.get(i))) wins++;
            int mine = self.stream().mapToInt(Store::num).sum(), theirs = another.stream().mapToInt(Store::num).sum();
            int gold = 0;
            String key = room.get("id") + "_" + c.uid();
            if (state == 0 && mine > theirs && db.find("pk_wins", "key", key) == null) {
                gold = Store.num(((Map<?, ?>) conf(db, PK).get("added")).get("reward"));
                db.insert("pk_wins", map("key", key, "uid", c.uid(), "gold", gold));
                c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            }
            int added = db.where("pk_wins", w -> Store.same(w.get("uid"), c.uid())).stream().mapToInt(w -> Store.num(w.get("gold"))).sum();
            while (self.size() < n) self.add("0");
            while (another.size() < n) another.add("0");
            return ok(map("pk_result", map("rt_state", state, "room_id", Store.num(room.get("id")), "question_num", n, "win_num", wins, "self", self, "another", another,
                    "gold", gold, "added_gold", added, "mine_gold_num", Store.num(c.me.get("gold")), "honor_name", "", "honor_icon", "", "honor_sub_id", "")));
        });

        // Puzzles: the best (least) time of each student and picture makes its ranking.
        api.on("getPuzzleList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : ApiServer.page(db.rows("puzzles"), c.i("page", 1), 10)) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                row.put("is_pass", best(db, PUZZLE, p.get("id"), true).containsKey(c.uid()) ? "1" : "2");
                list.add(row);
            }
            return ok(map("list", list));
        });
        api.on("rankingList", c -> ok(puzzleBill(db, c.uid(), c.s("puzzle_id"), map())));
        api.on("completeGame", c -> {
            if (db.find("puzzles", "id", c.s("puzzle_id")) == null) return fail(1, "没有这幅拼图");
            db.insert("game_scores", map("uid", c.uid(), "game", PUZZLE, "item", c.s("puzzle_id"), "score", c.i("used_time", 0)));
            Map<String, Object> bill = puzzleBill(db, c.uid(), c.s("puzzle_id"), map());
            int rank = Store.num(((Map<?, ?>) bill.get("student_info")).get("cnt"));
            bill.putAll(honor(api, c.uid(), PUZZLE, rank));
            return ok(bill);
        });
        api.on("gameNotice", c -> {
            int cost = Store.num(conf(db, PUZZLE).get("notice_gold"));
            if (c.me == null) return fail(1, "请先登录");
            if (Store.num(c.me.get("gold")) < cost) return fail(1, "金币不足请先获取金币");
            c.me.put("gold", Store.num(c.me.get("gold")) - cost);
            return ok(map("mine_gold_num", Store.num(c.me.get("gold"))));
        });

        // The colour-lump game: the highest level reached makes the ranking.
        api.on("submitYlgGameLevel", c -> {
            Integer before = best(db, EYE, "", false).get(c.uid());
            db.insert("game_scores", map("uid", c.uid(), "game", EYE, "item", "", "score", c.i("level", 0)));
            List<Map<String, Object>> rows = ranking(db, EYE, "", false, "max_level");
            Map<String, Object> me = mine(rows, c.uid());
            Map<String, Object> data = map("level", c.s("level"), "max_level", me.get("max_level"), "student_rank_num", me.get("cnt"),
                    "is_new_record", before == null || c.i("level", 0) > before ? 0 : 1);
            data.putAll(honor(api, c.uid(), EYE, Store.num(me.get("cnt"))));
            return ok(data);
        });
        api.on("ylgRankingList", c -> {
            List<Map<String, Object>> rows = ranking(db, EYE, "", false, "max_level");
            return ok(map("student_info", map("cnt", cnt(rows, c.uid())), "list", rows));
        });

        // Piano tiles: the songs with their tile charts; the best score of each song makes its ranking.
        api.on("getGameMusicList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> song : db.rows("tile_songs")) {
                Map<String, Object> row = new LinkedHashMap<>(song);
                row.put("is_unlock", unlocked(db, c.uid(), TILES, song, "music_id") ? "1" : "0");
                Integer best = best(db, TILES, song.get("music_id"), false).get(c.uid());
                row.put("max_score", best == null ? "0" : Store.text(best));
                list.add(row);
            }
            return ok(list);
        });
        api.on("uploadGameResult", c -> {
            if (!c.p.containsKey("music_id")) return quizResult(db, c); // the legacy PK quiz's result
            Map<String, Object> song = db.find("tile_songs", "music_id", c.s("music_id"));
            if (song == null) return fail(1, "没有这首歌曲");
            if (!unlocked(db, c.uid(), TILES, song, "music_id")) return fail(1, "歌曲未解锁");
            db.insert("game_scores", map("uid", c.uid(), "game", TILES, "item", c.s("music_id"), "score", c.i("num", 0), "used_time", c.i("used_time", 0)));
            int rank = Store.num(mine(ranking(db, TILES, c.s("music_id"), false, "correct_num"), c.uid()).get("cnt"));
            Map<String, Object> data = map("score", c.i("num", 0), "max_score", best(db, TILES, c.s("music_id"), false).get(c.uid()), "now_ranking", rank);
            data.putAll(honor(api, c.uid(), TILES, rank));
            return ok(data);
        });
        api.on("getMusicGameRanking", c -> {
            List<Map<String, Object>> all = new ArrayList<>(), school = new ArrayList<>();
            Map<String, Object> me = c.me == null ? map() : c.me;
            for (Map<String, Object> r : ranking(db, TILES, c.s("music_id"), false, "correct_num")) {
                Map<String, Object> s = db.find("students", "uid", r.get("m_student_id"));
                Map<String, Object> row = map("m_student_id", r.get("m_student_id"), "ranking", r.get("cnt"), "correct_num", r.get("correct_num"),
                        "student_name", r.get("name"), "school_name", r.get("school_name"), "school_id", Store.text(s.get("school_id")),
                        "room_id", Store.text(s.get("room_id")), "room_name", s.get("room_name"), "head_img", r.get("head_img"), "sex", r.get("sex"));
                all.add(row);
                if (Store.same(s.get("school_id"), me.get("school_id"))) school.add(row);
            }
            return ok(map("all_ranking", map("my_ranking", myRanking(all, c.uid()), "ranking_list", all),
                    "school_ranking", map("my_ranking", myRanking(school, c.uid()), "ranking_list", school)));
        });

        // The grand pianist: songs whose notes come as MusicXML; the best score of each song makes its ranking.
        api.on("getPianoList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> song : ApiServer.page(db.rows("pianos"), c.i("page", 1), c.i("limit", 8))) {
                Map<String, Object> row = new LinkedHashMap<>(song);
                row.put("is_unlock", unlocked(db, c.uid(), PIANO, song, "id") ? "1" : "0");
                list.add(row);
            }
            return ok(map("list", list));
        });
        api.on("unlockPiano", c -> c.me == null ? fail(1, "请先登录") : unlockSong(db, c, db.find("pianos", "id", c.s("piano_id")), PIANO, "id"));
        api.on("uploadPianoResult", c -> {
            Map<String, Object> song = db.find("pianos", "id", c.s("piano_id"));
            if (song == null) return fail(1, "没有这首歌曲");
            if (!unlocked(db, c.uid(), PIANO, song, "id")) return fail(1, "歌曲未解锁");
            db.insert("game_scores", map("uid", c.uid(), "game", PIANO, "item", c.s("piano_id"), "score", c.i("score", 0), "used_time", c.i("used_time", 0)));
            int rank = Store.num(mine(ranking(db, PIANO, c.s("piano_id"), false, "score"), c.uid()).get("cnt"));
            Map<String, Object> data = map("music_name", song.get("name"), "score", c.s("score"),
                    "max_score", Store.text(best(db, PIANO, c.s("piano_id"), false).get(c.uid())), "now_ranking", Store.text(rank));
            data.putAll(honor(api, c.uid(), PIANO, rank));
            return ok(data);
        });
        api.on("getPianoRanking", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : ranking(db, PIANO, c.s("piano_id"), false, "score"))
                list.add(map("m_student_id", r.get("m_student_id"), "ranking", r.get("cnt"), "score", r.get("score"), "student_name", r.get("name"),
                        "school_name", r.get("school_name"), "head_img", r.get("head_img"), "sex", r.get("sex")));
            return ok(map("my_ranking", myRanking(list, c.uid()), "ranking_list", list));
        });
        // Power bought with gold, at the prices of power_conf's packages.
        api.on("exchange", c -> {
            if (c.me == null) return fail(1, "请先登录");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> packages = (List<Map<String, Object>>) ((Map<String, Object>) db.rows("game_conf").get(0).get("power_conf")).get("package");
            for (Map<String, Object> pack : packages) {
                if (!Store.same(pack.get("physical"), c.i("physical", 0))) continue;
                if (Store.num(c.me.get("gold")) < Store.num(pack.get("gold"))) return fail(1, "金币不足请先获取金币");
                c.me.put("gold", Store.num(c.me.get("gold")) - Store.num(pack.get("gold")));
                c.me.put("power", Store.num(c.me.get("power")) + c.i("physical", 0));
                return ok(map("mine_gold_num", Store.num(c.me.get("gold"))));
            }
            return fail(1, "没有这个体力包");
        });

        // The guess-word game: levels are played in order; every question_number levels the next
        // region has to be unlocked with gold.
        api.on("playWordGame", c -> ok(wordState(db, c.uid())));
        api.on("getWordLevelQuestion", c -> {
            Map<String, Object> p = progress(db, c.uid());
            Map<String, Object> level = db.find("word_levels", "sort", c.s("sort"));
            if (level == null) return fail(1, "已是最后一关，后续请期待");
            if (c.i("sort", 0) > Store.num(p.get("unlock")) || c.i("sort", 0) > Store.num(p.get("level")) + 1) return fail(1, "关卡未解锁");
            return ok(map("image", level.get("image"), "answer", level.get("answer"), "random_char", level.get("random_char")));
        });
        api.on("unlock", c -> {
            if (c.me == null) return fail(1, "请先登录");
            if (c.i("type", 0) == 1) return unlockSong(db, c, db.find("tile_songs", "music_id", c.s("music_id")), TILES, "music_id");
            Map<String, Object> p = progress(db, c.uid());
            Map<String, Object> conf = conf(db, WORD);
            int cost = Store.num(conf.get("unlock_gold_number")), total = db.rows("word_levels").size();
            if (Store.num(p.get("level")) < Store.num(p.get("unlock"))) return fail(1, "区域关卡未完成");
            if (Store.num(p.get("unlock")) >= total) return fail(1, "已全部解锁");
            if (Store.num(c.me.get("gold")) < cost) return fail(1, "金币不足请先获取金币");
            c.me.put("gold", Store.num(c.me.get("gold")) - cost);
            p.put("unlock", Math.min(total, Store.num(p.get("unlock")) + Store.num(conf.get("question_number"))));
            return ok(map("mine_gold_num", Store.num(c.me.get("gold"))));
        });
        api.on("uploadWordGameResult", c -> {
            Map<String, Object> p = progress(db, c.uid());
            Map<String, Object> level = db.find("word_levels", "sort", c.s("sort"));
            if (level == null || c.i("sort", 0) > Store.num(p.get("unlock"))) return fail(1, "关卡未解锁");
            if (c.i("sort", 0) > Store.num(p.get("level"))) {
                p.put("level", c.i("sort", 0));
                p.put("used_time", Store.num(p.get("used_time")) + c.i("used_time", 0));
            }
            Map<String, Object> data = map("answer_parse", "答案：" + level.get("answer") + "。" + level.get("parse") + "本次用时" + c.i("used_time", 0) + "秒。",
                    "over_rate", wordState(db, c.uid()).get("over_rate"));
            data.putAll(honor(api, c.uid(), WORD, Store.num(mine(wordRanking(db), c.uid()).get("cnt"))));
            return ok(data);
        });
        api.on("wordRankingList", c -> {
            List<Map<String, Object>> rows = wordRanking(db);
            return ok(map("student_info", mine(rows, c.uid()), "list", rows));
        });

        // The legacy PK quiz: a game's guess-word questions (a picture or a song to name); its results
        // (uploadGameResult without a song) ranked by answers right, then by time.
        api.on("playGame", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : db.where("quiz_questions", q -> Store.same(q.get("gid"), c.s("gid"))))
                list.add(map("content", Store.text(q.get("content")).replace("{media}/", api.base + "/files/"),
                        "answer", Store.GSON.toJson(q.get("answer")).replace("{media}/", api.base + "/files/"),
                        "correct", Store.text(q.get("correct")), "random_char", q.get("random_char")));
            return ok(list);
        });
        // One question's school and national ranking: each student's answers to it in the stored
        // results, by accuracy, then by time.
        api.on("questionRanking", c -> {
            if (db.find("questions", "id", c.s("question_id")) == null) return fail(1, "题目不存在");
            Map<Integer, int[]> by = new LinkedHashMap<>();
            for (Map<String, Object> r : db.rows("results"))
                for (Object o : r.get("answers") instanceof List<?> l ? l : List.of()) {
                    Map<?, ?> a = (Map<?, ?>) o;
                    if (!Store.same(a.get("qid"), c.s("question_id"))) continue;
                    int[] sum = by.computeIfAbsent(Store.num(r.get("uid")), k -> new int[3]);
                    sum[0] += "1".equals(Store.text(a.get("answer"))) ? 1 : 0;
                    sum[1]++;
                    sum[2] += Store.num(a.get("time"));
                }
            List<Map<String, Object>> all = new ArrayList<>();
            by.forEach((uid, sum) -> {
                Map<String, Object> s = db.find("students", "uid", uid);
                if (s != null) all.add(map("m_student_id", Store.text(uid), "name", s.get("name"), "used_time", Store.text(sum[2] / sum[1]),
                        "room_name", s.get("room_name"), "accuracy", sum[0] * 100 / sum[1], "school_id", s.get("school_id")));
            });
            all.sort(Comparator.comparing((Map<String, Object> r) -> -Store.num(r.get("accuracy"))).thenComparing(r -> Store.num(r.get("used_time"))));
            List<Map<String, Object>> school = new ArrayList<>();
            for (Map<String, Object> r : all) {
                r.put("ranking", all.indexOf(r) + 1);
                if (c.me != null && Store.same(r.get("school_id"), c.me.get("school_id"))) {
                    Map<String, Object> row = new LinkedHashMap<>(r);
                    row.put("ranking", school.size() + 1);
                    school.add(row);
                }
            }
            return ok(map("school_ranking", school, "all_ranking", all));
        });
    }

    /** Stores a legacy PK quiz result; answers with it and the game's school and national rankings. */
    static Map<String, Object> quizResult(Store db, ApiServer.Call c) {
        if (c.me == null) return fail(1, "请先登录");
        int questions = db.where("quiz_questions", q -> Store.same(q.get("gid"), c.s("gid"))).size();
        if (questions == 0) return fail(1, "没有这个游戏");
        if (c.i("num", 0) < 0 || c.i("num", 0) > questions) return fail(1, "答题数不对");
        db.insert("quiz_results", map("uid", c.uid(), "gid", c.s("gid"), "num", c.i("num", 0), "used_time", c.i("used_time", 0), "create_time", ApiChat.now()));
        Map<Integer, Map<String, Object>> best = new LinkedHashMap<>();
        for (Map<String, Object> r : db.where("quiz_results", r -> Store.same(r.get("gid"), c.s("gid"))))
            best.merge(Store.num(r.get("uid")), r, (a, b) -> Store.num(b.get("num")) > Store.num(a.get("num"))
                    || Store.num(b.get("num")) == Store.num(a.get("num")) && Store.num(b.get("used_time")) < Store.num(a.get("used_time")) ? b : a);
        List<Map<String, Object>> order = new ArrayList<>(best.values());
        order.sort(Comparator.comparing((Map<String, Object> r) -> -Store.num(r.get("num"))).thenComparing(r -> Store.num(r.get("used_time"))));
        List<Map<String, Object>> all = new ArrayList<>(), school = new ArrayList<>();
        for (Map<String, Object> r : order) {
            Map<String, Object> s = db.find("students", "uid", r.get("uid"));
            if (s == null) continue;
            Map<String, Object> place = db.find("schools", "id", s.get("school_id"));
            Map<String, Object> row = map("m_student_id", Store.text(r.get("uid")), "used_time", Store.text(r.get("used_time")), "ranking", all.size() + 1,
                    "room_id", Store.text(s.get("room_id")), "correct_num", Store.text(r.get("num")), "student_name", s.get("name"),
                    "room_name", s.get("room_name"), "region", place == null ? "" : place.get("city"));
            all.add(row);
            if (Store.same(s.get("school_id"), c.me.get("school_id"))) {
                Map<String, Object> mine = new LinkedHashMap<>(row);
                mine.put("ranking", school.size() + 1);
                school.add(mine);
            }
        }
        return ok(map("max_num", Store.text(best.get(c.uid()).get("num")), "used_time", c.i("used_time", 0), "answer_num", c.i("num", 0),
                "school_ranking", school, "all_ranking", all));
    }

    /** Unlocks a song of a piano game for its unlock_gold_number. */
    static Map<String, Object> unlockSong(Store db, ApiServer.Call c, Map<String, Object> song, String game, String idField) {
        if (song == null) return fail(1, "没有这首歌曲");
        int cost = Store.num(song.get("unlock_gold_number"));
        if (unlocked(db, c.uid(), game, song, idField)) return fail(1, "歌曲已解锁");
        if (Store.num(c.me.get("gold")) < cost) return fail(1, "金币不足请先获取金币");
        c.me.put("gold", Store.num(c.me.get("gold")) - cost);
        db.insert("song_unlocks", map("uid", c.uid(), "game", game, "item", Store.text(song.get(idField))));
        return ok(map("mine_gold_num", Store.num(c.me.get("gold"))));
    }

    static boolean unlocked(Store db, int uid, String game, Map<String, Object> song, String idField) {
        return Store.num(song.get("unlock_gold_number")) == 0 || !db.where("song_unlocks", u -> Store.same(u.get("uid"), uid)
                && Store.same(u.get("game"), game) && Store.same(u.get("item"), song.get(idField))).isEmpty();
    }

    /** Packs stubs/skin once a process; puts it and stubs/data/files among the files that ApiServer serves. */
    static synchronized Path serveFiles(ApiServer api) {
        try {
            if (skin == null) {
                Path apk = Files.createTempFile("skin", ".apk");
                Process p = new ProcessBuilder("aapt", "package", "-f", "-M", "stubs/skin/AndroidManifest.xml", "-S", "stubs/skin/res",
                        "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.toString()).inheritIO().start();
                if (p.waitFor() != 0) throw new IllegalStateException("aapt could not pack stubs/skin");
                skin = Files.readAllBytes(apk);
                Files.delete(apk);
            }
            Path files = api.files;
            Files.write(files.resolve(SKIN), skin);
            try (Stream<Path> data = Files.list(Path.of("stubs/data/files"))) {
                for (Path f : (Iterable<Path>) data::iterator)
                    Files.copy(f, files.resolve(f.getFileName().toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            return files;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Time left until the weekly rankings close (Monday 0:00), as the app shows it. */
    static String restTime() {
        long rest = LocalDate.now().with(DayOfWeek.SUNDAY).plusDays(1).toEpochDay() * 86400 - ApiChat.now();
        return rest / 86400 + "天" + rest % 86400 / 3600 + "小时";
    }

    static int waiting(Store db, int uid, String code) {
        int sum = 0;
        for (Map<String, Object> r : db.rows("game_rewards"))
            if (Store.same(r.get("uid"), uid) && Store.same(r.get("uniqueu_code"), code)) sum += Store.num(r.get("gold"));
        return sum;
    }

    /** A game's part of the game configuration (getGoldPowerConf's game_conf). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> conf(Store db, String game) {
        Map<String, Object> all = (Map<String, Object>) db.rows("game_conf").get(0).get("game_conf");
        return (Map<String, Object>) all.get(game);
    }

    /** Each student's best score in one game (and item), the least or the most. */
    static Map<Integer, Integer> best(Store db, String game, Object item, boolean least) {
        Map<Integer, Integer> best = new LinkedHashMap<>();
        for (Map<String, Object> s : db.where("game_scores", s -> Store.same(s.get("game"), game) && Store.text(s.get("item")).equals(Store.text(item)))) {
            int score = Store.num(s.get("score"));
            best.merge(Store.num(s.get("uid")), score, (a, b) -> least ? Math.min(a, b) : Math.max(a, b));
        }
        return best;
    }

    /** Ranking rows as the apps' bill beans read them: rank "cnt", the student and the score under the given name. */
    static List<Map<String, Object>> ranking(Store db, String game, Object item, boolean least, String field) {
        List<Map.Entry<Integer, Integer>> order = new ArrayList<>(best(db, game, item, least).entrySet());
        Comparator<Map.Entry<Integer, Integer>> byScore = Map.Entry.comparingByValue();
        order.sort(least ? byScore : byScore.reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : order) {
            Map<String, Object> row = student(db, e.getKey());
            row.put("cnt", Store.text(rows.size() + 1));
            row.put(field, Store.text(e.getValue()));
            rows.add(row);
        }
        return rows;
    }

    static Map<String, Object> student(Store db, int uid) {
        Map<String, Object> s = db.find("students", "uid", uid);
        Map<String, Object> school = s == null ? null : db.find("schools", "id", s.get("school_id"));
        return map("m_student_id", Store.text(uid), "name", s == null ? "" : s.get("name"), "school_name", school == null ? "" : school.get("name"),
                "head_img", s == null ? "" : s.get("head_img"), "sex", s == null ? "" : s.get("sex"));
    }

    /** The student's own ranking row; an unranked student gets an empty rank. */
    static Map<String, Object> mine(List<Map<String, Object>> rows, int uid) {
        for (Map<String, Object> r : rows) if (Store.same(r.get("m_student_id"), uid)) return r;
        return map("m_student_id", Store.text(uid), "cnt", "");
    }

    /** The student's own row of a piano ranking; rank "0" when not on it. */
    static Map<String, Object> myRanking(List<Map<String, Object>> rows, int uid) {
        for (Map<String, Object> r : rows) if (Store.same(r.get("m_student_id"), uid)) return r;
        return map("m_student_id", Store.text(uid), "ranking", "0", "score", "0", "correct_num", "0");
    }

    static String cnt(List<Map<String, Object>> rows, int uid) {
        return Store.text(mine(rows, uid).get("cnt"));
    }

    static Map<String, Object> puzzleBill(Store db, int uid, String puzzle, Map<String, Object> into) {
        List<Map<String, Object>> rows = ranking(db, PUZZLE, puzzle, true, "less_time");
        Map<String, Object> me = mine(rows, uid);
        into.put("student_info", map("cnt", me.get("cnt"), "less_time", Store.text(me.get("less_time"))));
        into.put("list", rows);
        return into;
    }

    /**
     * The honour that a place among the first three of a game's ranking earns, once a student and
     * medal; the answer's honor_name, honor_icon and honor_sub_id (empty when none is new).
     */
    static Map<String, Object> honor(ApiServer api, int uid, String game, int rank) {
        Store db = api.store;
        if (rank < 1 || rank > MEDALS.length || !db.where("honors", h -> Store.same(h.get("uid"), uid) && Store.same(h.get("game_code"), game)
                && Store.num(h.get("rank")) <= rank).isEmpty()) return map("honor_name", "", "honor_icon", "", "honor_sub_id", "");
        Map<String, Object> g = db.find("pk_games", "uniqueu_code", game);
        Map<String, Object> h = db.insert("honors", map("uid", uid, "game_code", game, "rank", rank, "name", MEDALS[rank - 1],
                "icon", api.base + "/files/honor_" + rank + ".png", "honor_name", (g == null ? "" : g.get("name")) + MEDALS[rank - 1]));
        return map("honor_name", h.get("honor_name"), "honor_icon", h.get("icon"), "honor_sub_id", Store.text(h.get("id")));
    }

    static Map<String, Object> pkRoom(Store db, int uid, String state) {
        return db.insert("pk_rooms", map("uid1", uid, "uid2", 0, "state", state, "created", ApiChat.now(), "robot", false));
    }

    /** The room's questions (picked once: the music single-choice and true-or-false questions, at most question_num) grouped by type as the game reads them. */
    static Map<String, Object> pkQuestions(Store db, ApiStudy.Study study, Map<String, Object> room, int uid) {
        if (room.get("questions") == null) {
            List<Object> ids = new ArrayList<>();
            int n = Store.num(((Map<?, ?>) conf(db, PK).get("added")).get("question_num"));
            for (Map<String, Object> q : db.where("questions", q -> Store.same(q.get("stype"), 1) && List.of(1, 10).contains(Store.num(q.get("question_type")))))
                if (ids.size() < n) ids.add(q.get("id"));
            ids.sort(Comparator.comparing(id -> Store.num(db.find("questions", "id", id).get("question_type")))); // the game's order: by type
            room.put("questions", ids);
        }
        Map<String, Object> byType = new LinkedHashMap<>();
        for (Object id : (List<?>) room.get("questions")) {
            Map<String, Object> q = db.find("questions", "id", id);
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) byType.computeIfAbsent(Store.text(q.get("question_type")), k -> new ArrayList<>());
            list.add(study.question(q, uid));
        }
        return byType;
    }

    /** The game sends the chosen option's text: right when it is the text of a correct option. */
    static boolean pkRight(ApiStudy.Study study, Map<String, Object> q, String answer) {
        List<?> options = (List<?>) study.key(q).get("options");
        for (String i : study.correct(q).split(","))
            if (!i.isEmpty() && Store.num(i) < options.size() && answer.equals(Store.text(((Map<?, ?>) options.get(Store.num(i))).get("text")))) return true;
        return false;
    }

    /** The attack a right answer gives: the attack_val whose [start, end) seconds holds the answer's time, else the last one. */
    static int attack(Store db, int seconds) {
        List<?> vals = (List<?>) conf(db, PK).get("attack_val");
        for (Object o : vals) {
            Map<?, ?> v = (Map<?, ?>) o;
            if (seconds >= Store.num(v.get("start")) && seconds < Store.num(v.get("end"))) return Store.num(v.get("val"));
        }
        return Store.num(((Map<?, ?>) vals.get(vals.size() - 1)).get("val"));
    }

    /** A student's attack per answered question of the room, in question order. */
    static List<String> pkScores(Store db, Map<String, Object> room, int uid) {
        List<Map<String, Object>> answers = db.where("pk_answers", a -> Store.same(a.get("room_id"), room.get("id")) && Store.same(a.get("uid"), uid));
        answers.sort(Comparator.comparing(a -> Store.num(a.get("sort"))));
        List<String> out = new ArrayList<>();
        for (Map<String, Object> a : answers) out.add(Store.text(a.get("val")));
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> throughConf(Store db) {
        return (Map<String, Object>) db.rows("game_conf").get(0).get("through_conf");
    }

    /** The student's progress in one level-challenge game (levels passed, levels unlocked, gold earned), made on first use. */
    static Map<String, Object> throughProgress(Store db, int uid, Object tid) {
        for (Map<String, Object> p : db.rows("through_progress")) if (Store.same(p.get("uid"), uid) && Store.same(p.get("tid"), tid)) return p;
        return db.insert("through_progress", map("uid", uid, "tid", Store.text(tid), "level", 0, "unlock", Store.num(throughConf(db).get("question_number")), "gold", 0));
    }

    static Map<String, Object> throughQuestion(Store db, Object tid, int sort) {
        for (Map<String, Object> l : db.rows("through_levels"))
            if (Store.same(l.get("tid"), tid) && Store.num(l.get("sort")) == sort) return db.find("questions", "id", l.get("qid"));
        return null;
    }

    static float stars(Store db, int uid, int type) {
        for (Map<String, Object> s : db.rows("fame_stars")) if (Store.same(s.get("uid"), uid) && Store.same(s.get("type"), type)) return Float.parseFloat(Store.text(s.get("stars")));
        return 0;
    }

    /** Five stars a fame title. */
    static int fameIndex(Store db, float stars) {
        return Math.min(db.rows("fames").size() - 1, (int) (stars / 5));
    }

    static Map<String, Object> fame(Store db, float stars) {
        return db.rows("fames").get(fameIndex(db, stars));
    }

    /** The student's guess-word progress row (levels passed, levels unlocked), made on first use. */
    static Map<String, Object> progress(Store db, int uid) {
        Map<String, Object> p = db.find("word_progress", "uid", uid);
        return p != null ? p : db.insert("word_progress", map("uid", uid, "level", 0, "unlock", Store.num(conf(db, WORD).get("question_number")), "used_time", 0));
    }

    static Map<String, Object> wordState(Store db, int uid) {
        Map<String, Object> p = progress(db, uid);
        List<Map<String, Object>> all = db.rows("word_progress");
        long behind = all.stream().filter(o -> Store.num(o.get("level")) < Store.num(p.get("level"))).count();
        return map("max_level", Store.text(db.rows("word_levels").size()), "student_level", Store.text(p.get("level")),
                "student_max_level", Store.text(p.get("unlock")), "over_rate", Store.text(all.size() <= 1 ? 0 : behind * 100 / (all.size() - 1)));
    }

    /** Guess-word ranking: more levels first, then less time. */
    static List<Map<String, Object>> wordRanking(Store db) {
        List<Map<String, Object>> order = db.where("word_progress", p -> Store.num(p.get("level")) > 0);
        order.sort(Comparator.comparing((Map<String, Object> p) -> -Store.num(p.get("level"))).thenComparing(p -> Store.num(p.get("used_time"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : order) {
            Map<String, Object> row = student(db, Store.num(p.get("uid")));
            row.put("cnt", Store.text(rows.size() + 1));
            row.put("wsort", Store.text(p.get("level")));
            rows.add(row);
        }
        return rows;
    }
}
