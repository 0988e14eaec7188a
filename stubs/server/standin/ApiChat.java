/*
 * Stand-in HTTP API, chat part (im module): friends, friend requests, private and discussion
 * messages, discussions, system messages and collected expressions. Whatever another user must
 * learn of is pushed through the ChatServer with the UDPMessage codes that UdpService reads.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

/**
 * Registers handlers on the ApiServer over the Store tables friends, friend_applies, students,
 * messages, discussions, system_messages, expression_packages and expressions, and pushes chat
 * codes 301 to 304, 400 and 500 to 506 through api.chat. A friendship is a pair of directed
 * friends rows, and friend() counts only rows in state 0, so removing a friend sets state 1 on
 * both rows and keeps them. A discussion keeps its member ids in "users". users() turns each id
 * into an Integer and stores the list back in place. members() gives an empty list once del is
 * "1", which exitDiscussion sets when the last member leaves. Times come from now() in whole
 * seconds.
 */
class ApiChat {
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static void register(ApiServer api) {
        Store db = api.store;
        ChatServer chat = api.chat;
        api.on("getFirendList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : db.where("friends", f -> Store.same(f.get("uid"), c.uid())
                    && Store.num(f.get("update_time")) >= c.i("timestamp", 0))) {
                Map<String, Object> s = db.find("students", "uid", f.get("fid"));
                if (s == null) continue;
                Map<String, Object> info = db.loginInfo(s);
                list.add(map("uid", f.get("uid"), "fid", f.get("fid"), "name", s.get("name"), "markname", f.get("markname"),
                        "sex", s.get("sex"), "head_img", s.get("head_img"), "grade", s.get("grade"), "school_name", info.get("school_name"),
                        "room_name", s.get("room_name"), "vip_id", s.get("vip_id"), "state", f.get("state"), "is_shield", f.get("is_shield"),
                        "create_time", f.get("create_time"), "update_time", f.get("update_time")));
            }
            return ok(map("list", list));
        });
        api.on("searchFirend", c -> {
            String key = c.s("key");
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> me = c.me == null ? map() : c.me;
            // With no key the screen opens on the student's classmates.
            for (Map<String, Object> s : db.where("students", s -> !Store.same(s.get("uid"), c.uid()) && (key.isEmpty()
                    ? Store.same(s.get("school_id"), me.get("school_id")) && Store.same(s.get("room_id"), me.get("room_id"))
                    : Store.same(s.get("mobile"), key) || Store.same(s.get("account"), key) || Store.text(s.get("name")).contains(key)))) {
                Map<String, Object> info = db.loginInfo(s);
                list.add(map("id", s.get("uid"), "name", s.get("name"), "sex", s.get("sex"), "head_img", s.get("head_img"),
                        "student_no", s.get("student_no"), "school_id", s.get("school_id"), "school_name", info.get("school_name"),
                        "room_name", s.get("room_name"), "grade", s.get("grade"), "vip_id", s.get("vip_id")));
            }
            return ok(map("list", list));
        });
        api.on("addFirendApply", c -> {
            int uid = c.uid(), fid = c.i("fid", 0);
            if (db.find("students", "uid", fid) == null) return fail(1, "用户不存在");
            if (friend(db, uid, fid) != null) return fail(1, "已经是好友了");
            db.insert("friend_applies", map("uid", uid, "fid", fid, "reason", c.s("reason"), "state", 0, "time", now()));
            chat.push(fid, 301, uid, Store.GSON.toJson(map("reason", c.s("reason"), "student", card(db, uid))), null);
            return ok(null);
        });
        api.on("processFirendApply", c -> {
            int me = c.uid(), applicant = c.i("fid", 0), state = c.i("state", 0);
            Map<String, Object> apply = null;
            for (Map<String, Object> a : db.where("friend_applies", a -> Store.same(a.get("uid"), applicant)
                    && Store.same(a.get("fid"), me) && Store.num(a.get("state")) == 0)) apply = a;
            if (apply == null) return fail(1, "没有这条好友申请");
            apply.put("state", state);
            if (state == 1) {
                befriend(db, me, applicant, c.s("markname"));
                befriend(db, applicant, me, "");
                chat.push(applicant, 302, me, Store.GSON.toJson(map("student", card(db, me))), null);
                return ok(map("student", card(db, applicant), "time", now()));
            }
            chat.push(applicant, 303, me, Store.GSON.toJson(map("reason", c.s("reason"), "student", card(db, me))), null);
            return ok(map("state", state));
        });
        api.on("studentData", c -> {
            int who = c.i("fid", 0) == 0 ? c.uid() : c.i("fid", 0);
            Map<String, Object> latest = null;
            for (Map<String, Object> r : db.where("archives", r -> Store.same(r.get("m_student_id"), who) && !ApiArchive.deleted(r)
                    && ApiArchive.shownTo(r, c.uid()))) if (latest == null || Store.num(r.get("id")) > Store.num(latest.get("id"))) latest = r;
            List<Map<String, Object>> games = new ArrayList<>();
            // one row a game played: its latest play and the student's place on that game's ranking
            Map<String, Map<String, Object>> played = new LinkedHashMap<>();
            for (Map<String, Object> g : db.where("game_scores", g -> Store.same(g.get("uid"), who)))
                played.merge(g.get("game") + "/" + Store.text(g.get("item")), g, (a, b) -> Store.num(b.get("time")) >= Store.num(a.get("time")) ? b : a);
            for (Map<String, Object> g : played.values()) {
                String game = Store.text(g.get("game"));
                Object rank = ApiGames.mine(ApiGames.ranking(db, game, g.get("item"), ApiGames.PUZZLE.equals(game), "score"), who).get("cnt");
                games.add(map("name", ApiGames.EYE.equals(game) ? "yishenhanggame_yanli" : game, "time", Store.text(g.get("time")), "cnt", rank));
            }
            return ok(map("evaluation", latest == null ? "" : latest.get("contents"), "data", games));
        });
        api.on("removeFirend", c -> {
            int uid = c.uid(), fid = c.i("fid", 0);
            for (Map<String, Object> f : db.where("friends", f -> Store.same(f.get("uid"), uid) && Store.same(f.get("fid"), fid)
                    || Store.same(f.get("uid"), fid) && Store.same(f.get("fid"), uid))) {
                f.put("state", 1);
                f.put("update_time", now());
            }
            chat.push(fid, 304, uid, "", null);
            return ok(null);
        });
        api.on("setFirendAttr", c -> {
            Map<String, Object> f = friend(db, c.uid(), c.i("fid", 0));
            if (f == null) return fail(1, "不是好友");
            String[] fields = c.s("fields").split(","), vals = c.s("vals").split(",", -1);
            for (int i = 0; i < fields.length && i < vals.length; i++) f.put(fields[i], vals[i]);
            f.put("update_time", now());
            return ok(null);
        });
        api.on("setFriendMarkname", c -> {
            Map<String, Object> f = friend(db, c.uid(), c.i("fid", 0));
            if (f == null) return fail(1, "不是好友");
            f.put("markname", c.s("markname"));
            f.put("update_time", now());
            return ok(null);
        });
        api.on("sendMessage", c -> {
            int uid = c.uid(), fid = c.i("fid", 0);
            if (friend(db, fid, uid) == null) return fail(500, "对方不是你的好友");
            Map<String, Object> m = db.insert("messages", map("id", db.nextId("msgid"), "uid", uid, "fid", fid, "content", c.s("content"), "time", now()));
            chat.push(fid, 400, uid, c.s("content"), null);
            return ok(map("msgid", m.get("id"), "time", m.get("time")));
        });
        api.on("sendMsgToDiscussion", c -> {
            int uid = c.uid();
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            if (d == null || !members(d).contains(uid)) return fail(500, "你是非群组成员");
            Map<String, Object> m = db.insert("messages", map("id", db.nextId("msgid"), "uid", uid, "disc_id", d.get("id"), "content", c.s("content"), "time", now()));
            for (int to : members(d))
                if (to != uid) chat.push(to, 500, uid, c.s("content"), map("disc_id", Store.num(d.get("id"))));
            return ok(map("msgid", m.get("id"), "time", m.get("time")));
        });
        api.on("getDiscusstionList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : db.rows("discussions"))
                if (members(d).contains(c.uid()) && Store.num(d.get("update_time")) >= c.i("time", 0)) list.add(discussion(db, d, c.uid()));
            return ok(map("time", now(), "list", list));
        });
        api.on("getDiscussionDetail", c -> {
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            return d == null ? fail(1, "群不存在") : ok(discussion(db, d, c.uid()));
        });
        api.on("setDiscussion", c -> {
            int uid = c.uid();
            if (c.i("disc_id", 0) == 0) {
                List<Integer> users = new ArrayList<>(List.of(uid));
                for (String s : c.s("uids").split(",")) if (!s.isBlank() && !users.contains(Store.num(s))) users.add(Store.num(s));
                Map<String, Object> me = db.find("students", "uid", uid);
                Map<String, Object> d = db.insert("discussions", map("uid", uid, "topic", c.s("topic"), "is_open", c.i("is_open", 0),
                        "is_classroom", c.i("is_classroom", 0), "classroom_id", 0, "head", me == null ? "" : me.get("head_img"),
                        "del", "0", "create_time", now(), "update_time", now(), "users", users, "marknames", new LinkedHashMap<>()));
                List<Map<String, Object>> user = new ArrayList<>();
                for (int u : users) user.add(member(db, u));
                Map<String, Object> vo = map("topic", d.get("topic"), "is_open", d.get("is_open"), "is_classroom", d.get("is_classroom"),
                        "create_time", d.get("create_time"), "update_time", d.get("update_time"), "uid", uid, "id", d.get("id"),
                        "head", d.get("head"), "classroom_id", 0);
                for (int to : users) chat.push(to, 501, uid, "", map("discussion", vo, "user", user, "disc_id", d.get("id")));
                return ok(map("id", d.get("id"), "head", d.get("head"), "time", d.get("create_time")));
            }
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            if (d == null || !members(d).contains(uid)) return fail(1, "你不在该群中");
            if (!c.s("topic").isEmpty()) d.put("topic", c.s("topic"));
            d.put("is_open", c.i("is_open", Store.num(d.get("is_open"))));
            d.put("update_time", now());
            String content = Store.GSON.toJson(map("discussion", map("topic", d.get("topic"), "id", d.get("id"), "is_open", d.get("is_open"),
                    "is_classroom", d.get("is_classroom"), "update_time", d.get("update_time"), "classroom_id", d.get("classroom_id"))));
            for (int to : members(d)) chat.push(to, 503, uid, content, map("disc_id", d.get("id")));
            return ok(map("id", d.get("id"), "head", d.get("head"), "time", d.get("update_time")));
        });
        api.on("addDiscussionUser", c -> {
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            if (d == null || !members(d).contains(c.uid())) return fail(1, "你不在该群中");
            List<Object> added = new ArrayList<>();
            for (String s : c.s("add_uid").split(","))
                if (!s.isBlank() && !members(d).contains(Store.num(s)) && db.find("students", "uid", s) != null) {
                    users(d).add(Store.num(s));
                    added.add(member(db, Store.num(s)));
                }
            d.put("update_time", now());
            String content = Store.GSON.toJson(map("discussion", map("topic", d.get("topic"), "is_open", Store.text(d.get("is_open")),
                    "is_classroom", Store.text(d.get("is_classroom")), "create_time", Store.text(d.get("create_time")),
                    "update_time", Store.text(d.get("update_time")), "uid", Store.text(d.get("uid")), "id", Store.text(d.get("id")),
                    "head", d.get("head"), "del", "0", "classroom_id", d.get("classroom_id"), "size", String.valueOf(members(d).size())),
                    "user", added));
            for (int to : members(d)) chat.push(to, 504, c.uid(), content, map("disc_id", d.get("id")));
            return ok(map("time", d.get("update_time")));
        });
        api.on("exitDiscussion", c -> {
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            if (d == null || !members(d).contains(c.uid())) return fail(1, "你不在该群中");
            List<String> gone = new ArrayList<>();
            for (String s : (c.s("uids").isEmpty() ? String.valueOf(c.uid()) : c.s("uids")).split(","))
                if (!s.isBlank() && users(d).remove(Integer.valueOf(Store.num(s)))) gone.add(Store.text(Store.num(s)));
            List<Integer> told = new ArrayList<>(members(d));
            for (String g : gone) told.add(Store.num(g));
            d.put("update_time", now());
            if (members(d).isEmpty()) d.put("del", "1");
            String content = Store.GSON.toJson(map("discussion", map("id", d.get("id"), "head", d.get("head"),
                    "size", members(d).size(), "classroom_id", d.get("classroom_id")), "exit", gone));
            for (int to : told) chat.push(to, 505, c.uid(), content, map("disc_id", d.get("id")));
            return ok(map("time", d.get("update_time")));
        });
        api.on("setDiscussionUser", c -> {
            Map<String, Object> d = db.find("discussions", "id", c.s("disc_id"));
            if (d == null || !members(d).contains(c.uid())) return fail(1, "你不在该群中");
            marknames(d).put(Store.text(c.i("remark_uid", c.uid())), c.s("markname"));
            d.put("update_time", now());
            String content = Store.GSON.toJson(map("discussion", map("id", d.get("id")),
                    "user", map("markname", c.s("markname"), "uid", c.i("remark_uid", c.uid()))));
            for (int to : members(d)) chat.push(to, 506, c.uid(), content, map("disc_id", d.get("id")));
            return ok(map("time", d.get("update_time")));
        });
        api.on("getSudentSystemMsg", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : db.rows("system_messages"))
                if (!readers(m).contains(c.uid())) list.add(m);
            return ok(list);
        });
        api.on("readSystemMsg", c -> {
            for (String id : c.s("ids").split(",")) {
                Map<String, Object> m = db.find("system_messages", "id", id);
                if (m != null && !readers(m).contains(c.uid())) readers(m).add(c.uid());
            }
            return ok(null);
        });
        api.on("getExpressionPackage", c -> {
            // A package's GIFs are served one by one and in its zip; each is keyed by its file name
            // without ".gif" and shown under its label.
            String files = api.base + "/files/";
            Map<String, Object> paths = map(), names = map();
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> p : db.rows("expression_packages")) {
                Map<String, Object> path = map(), name = map();
                for (Map.Entry<?, ?> gif : ((Map<?, ?>) p.get("gifs")).entrySet()) {
                    path.put(Store.text(gif.getKey()).replace(".gif", ""), files + gif.getKey());
                    name.put(Store.text(gif.getKey()).replace(".gif", ""), gif.getValue());
                }
                paths.put(Store.text(p.get("tag")), path);
                names.put(Store.text(p.get("tag")), name);
                String png = files + p.get("png");
                packages.add(map("name", p.get("name"), "tag", p.get("tag"), "zip", files + p.get("zip"), "png", map("big", png, "yes", png, "no", png)));
            }
            return ok(map("file_path", paths, "file_name", names, "package", packages));
        });
        api.on("getUserExpress", c -> ok(db.where("expressions", e -> Store.same(e.get("uid"), c.uid()))));
        api.on("addBatchUserExpress", c -> {
            // A picture is known by its MD5; the app leaves it to the server when it has none.
            String md5 = c.s("md5").isEmpty() ? Store.md5(c.s("url")) : c.s("md5");
            if (!db.where("expressions", x -> Store.same(x.get("uid"), c.uid()) && Store.same(x.get("md5"), md5)).isEmpty())
                return ok(map("ids", false));
            return ok(map("ids", List.of(db.insert("expressions", map("uid", c.uid(), "url", c.s("url"), "md5", md5, "w", c.i("w", 0),
                    "h", c.i("h", 0), "size", c.i("size", 0), "checked", 0)))));
        });
        api.on("delUserExpress", c -> {
            List<String> md5s = List.of(c.s("md5").split(","));
            db.rows("expressions").removeIf(e -> Store.same(e.get("uid"), c.uid()) && md5s.contains(Store.text(e.get("md5"))));
            return ok(null);
        });
    }

    /** Makes fid a friend of uid again, or for the first time. */
    static void befriend(Store db, int uid, int fid, String markname) {
        for (Map<String, Object> f : db.rows("friends"))
            if (Store.same(f.get("uid"), uid) && Store.same(f.get("fid"), fid)) {
                f.putAll(map("markname", markname, "state", 0, "update_time", now()));
                return;
            }
        db.insert("friends", map("uid", uid, "fid", fid, "markname", markname, "state", 0, "is_shield", "0",
                "create_time", now(), "update_time", now()));
    }

    static Map<String, Object> friend(Store db, int uid, int fid) {
        for (Map<String, Object> f : db.rows("friends"))
            if (Store.same(f.get("uid"), uid) && Store.same(f.get("fid"), fid) && Store.num(f.get("state")) == 0) return f;
        return null;
    }

    /** A student as a friend request or answer shows it: the profile with the time of the event. */
    static Map<String, Object> card(Store db, int uid) {
        Map<String, Object> info = db.loginInfo(db.find("students", "uid", uid));
        info.put("student_id", Store.text(uid));
        info.put("time", Store.text(now()));
        return info;
    }

    @SuppressWarnings("unchecked")
    static List<Integer> users(Map<String, Object> d) {
        List<Object> raw = (List<Object>) d.get("users");
        List<Integer> out = new ArrayList<>();
        for (Object o : raw) out.add(Store.num(o));
        d.put("users", out);
        return out;
    }

    static List<Integer> members(Map<String, Object> d) {
        return "1".equals(Store.text(d.get("del"))) ? new ArrayList<>() : users(d);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> marknames(Map<String, Object> d) {
        return (Map<String, Object>) d.computeIfAbsent("marknames", k -> new LinkedHashMap<>());
    }

    @SuppressWarnings("unchecked")
    static List<Integer> readers(Map<String, Object> m) {
        return (List<Integer>) m.computeIfAbsent("read_by", k -> new ArrayList<Integer>());
    }

    static Map<String, Object> member(Store db, int uid) {
        Map<String, Object> s = db.find("students", "uid", uid);
        return map("uid", uid, "head_img", s == null ? "" : s.get("head_img"), "name", s == null ? "" : s.get("name"),
                "sex", s == null ? 0 : Store.num(s.get("sex")));
    }

    /** A discussion as GetDiscusstionListResponse and GetDiscussionDetailResponse read it. */
    static Map<String, Object> discussion(Store db, Map<String, Object> d, int viewer) {
        List<Map<String, Object>> user = new ArrayList<>();
        for (int u : users(d)) {
            Map<String, Object> m = member(db, u);
            m.put("markname", marknames(d).getOrDefault(Store.text(u), ""));
            m.put("del", "0");
            user.add(m);
        }
        return map("id", Store.text(d.get("id")), "uid", Store.text(d.get("uid")), "size", Store.text(user.size()),
                "is_classroom", Store.text(d.get("is_classroom")), "is_open", Store.text(d.get("is_open")),
                "is_shield", members(d).contains(viewer) ? "0" : "1", "head", d.get("head"), "topic", d.get("topic"),
                "del", members(d).contains(viewer) ? "0" : "1", "update_time", Store.text(d.get("update_time")),
                "create_time", Store.text(d.get("create_time")), "classroom_id", Store.num(d.get("classroom_id")), "user", user);
    }
}
