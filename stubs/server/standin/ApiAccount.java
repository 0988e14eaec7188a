/*
 * Stand-in HTTP API, account part: SMS codes, registration, login, password, profile, school,
 * settings, feedback and the customer-service Q&A endpoints (login and personal modules).
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiAccount {
    static final Random RANDOM = new Random();

    /** The app sends passwords as MD5; a plain one is hashed the same way. */
    static String pw(String p) {
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : Store.md5(p);
    }

    static void register(ApiServer api) {
        Store db = api.store;
        api.on("mobileSendMessage", c -> {
            String mobile = c.s("mobile");
            boolean known = db.find("students", "mobile", mobile) != null;
            if (!mobile.matches("1\\d{10}")) return fail(1, "手机号格式不正确");
            if (c.i("type", 1) == 1 && known) return fail(1, "该手机号已注册");
            if (c.i("type", 1) == 2 && !known) return fail(1, "该手机号未注册");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            db.rows("sms").removeIf(r -> Store.same(r.get("mobile"), mobile));
            db.insert("sms", map("mobile", mobile, "code", code, "checked", false));
            // The code is only printed to standard output; no text message is sent.
            System.out.println("[stand-in SMS] " + mobile + ": 验证码 " + code);
            return map("code", 0, "msg", "验证码已发送", "data", "");
        });
        api.on("checkMessageCode", c -> {
            Map<String, Object> sms = db.find("sms", "mobile", c.s("mobile"));
            if (sms == null || !Store.same(sms.get("code"), c.s("code"))) return fail(1, "验证码错误");
            sms.put("checked", true);
            return ok(null);
        });
        api.on("mobileStudentRegister", c -> {
            String mobile = c.s("mobile");
            Map<String, Object> sms = db.find("sms", "mobile", mobile);
            if (sms == null || !Boolean.TRUE.equals(sms.get("checked"))) return fail(1, "请先验证手机号");
            if (db.find("students", "mobile", mobile) != null) return fail(1, "该手机号已注册");
            if (!c.s("passwd").equals(c.s("re_passwd"))) return fail(1, "两次输入的密码不一致");
            int uid = db.nextId("students");
            Map<String, Object> s = map("uid", String.valueOf(uid), "id", uid, "student_id", String.valueOf(uid),
                    "mobile", mobile, "account", String.valueOf(80000000 + uid), "name", c.s("name"),
                    "passwd", pw(c.s("passwd")), "sex", c.s("sex"), "grade", c.i("grade", 0), "semester", c.i("semester", 1),
                    "school_id", "0", "admin_id", "0", "art_admin_id", "0", "student_no", "0", "room_id", "0", "room_name", "",
                    "head_img", "", "state", "1", "vip_id", "0", "client", 2, "paper_range", 0,
                    "create_time", String.valueOf(System.currentTimeMillis() / 1000), "gold", 100, "power", 20);
            db.insert("students", s);
            db.rows("sms").remove(sms);
            return ok(null);
        });
        api.on("compatibleStudentAccount", c -> {
            Map<String, Object> s = db.login(c.s("mobile"), c.s("password"));
            return s == null ? fail(1, "账号或密码错误") : ok(map("student_id", String.valueOf(s.get("uid"))));
        });
        api.on("compatibleBindSystemNo", c -> {
            Map<String, Object> s = c.me != null ? c.me : db.find("students", "mobile", c.s("mobile"));
            Map<String, Object> other = db.find("students", "account", c.s("system_no"));
            if (s == null) return fail(1, "账号不存在");
            if (other != null && other != s) return fail(1, "该系统号已被绑定");
            s.put("account", c.s("system_no"));
            return ok(null);
        });
        api.on("mobileLogin", c -> {
            Map<String, Object> s = db.login(c.s("mobile"), c.s("passwd"));
            if (s == null) return fail(1, "账号或密码错误");
            s.put("device_id", c.s("device_id"));
            return ok(db.loginInfo(s));
        });
        api.on("mobileLogout", c -> ok(null));
        api.on("deleteAccount", c -> {
            if (c.me == null) return fail(1, "请先登录");
            db.rows("students").remove(c.me);
            return ok(null);
        });
        api.on("mobileResetPasswd", c -> {
            Map<String, Object> sms = db.find("sms", "mobile", c.s("mobile"));
            Map<String, Object> s = db.find("students", "mobile", c.s("mobile"));
            if (sms == null || !Boolean.TRUE.equals(sms.get("checked"))) return fail(1, "请先验证手机号");
            if (s == null) return fail(1, "该手机号未注册");
            if (!c.s("new_passwd").equals(c.s("re_passwd"))) return fail(1, "两次输入的密码不一致");
            s.put("passwd", pw(c.s("new_passwd")));
            db.rows("sms").remove(sms);
            return ok(null);
        });
        api.on("resetPassword", c -> {
            Map<String, Object> s = db.find("students", "uid", c.s("student_id"));
            if (s == null) return fail(1, "账号不存在");
            if (!c.s("old_pwd").isEmpty() && !pw(c.s("old_pwd")).equals(s.get("passwd"))) return fail(1, "原密码错误");
            if (!c.s("new_passwd").equals(c.s("re_passwd"))) return fail(1, "两次输入的密码不一致");
            s.put("passwd", pw(c.s("new_passwd")));
            return ok(profile(db, s));
        });
        api.on("saveStudentInfo", c -> {
            Map<String, Object> s = db.find("students", "uid", c.s("id"));
            if (s == null) return fail(1, "账号不存在");
            // The changed value comes under its field's name (ModifyInfoModelImpl), type 6 as grade, semester, paper_range.
            int type = c.i("type", 0);
            String value = c.s(type == 1 ? "name" : type == 2 ? "sex" : type == 3 ? "head_img" : type == 4 ? "school_id"
                    : type == 5 ? "student_no" : type == 7 ? "admin_id" : "system_no");
            switch (type) {
                case 1 -> s.put("name", value);
                case 2 -> s.put("sex", value);
                case 3 -> s.put("head_img", value);
                case 4 -> {
                    if (db.find("schools", "id", value) == null) return fail(1, "学校不存在");
                    s.put("school_id", value);
                    s.put("admin_id", "0");
                    s.put("room_id", "0");
                    s.put("room_name", "");
                }
                case 5 -> s.put("student_no", value);
                case 6 -> {
                    s.put("grade", c.i("grade", 0));
                    s.put("semester", c.i("semester", 1));
                    s.put("paper_range", c.i("paper_range", 0));
                }
                case 7 -> {
                    Map<String, Object> t = db.find("teachers", "id", value);
                    if (t == null || !Store.same(t.get("school_id"), s.get("school_id"))) return fail(1, "老师不存在");
                    s.put("admin_id", value);
                }
                case 9 -> {
                    Map<String, Object> other = db.find("students", "account", value);
                    if (other != null && other != s) return fail(1, "该系统账号已被绑定");
                    s.put("account", value);
                }
                default -> {
                    return fail(1, "不支持的修改");
                }
            }
            return map("code", 0, "msg", "修改成功", "data", profile(db, s));
        });
        api.on("get_bind_student_info", c -> c.me == null ? fail(1, "请先登录") : ok(profile(db, c.me)));
        api.on("getTopSchool", c -> ok(schools(db, "")));
        api.on("searchSchool", c -> ok(schools(db, c.s("search_key"))));
        api.on("getCfg", c -> ok(map("rhythm_deviation", "0.2", "teacher_arr", teachers(db, c.s("school_id")))));
        api.on("addIdea", c -> {
            db.insert("feedback", map("student_id", c.uid(), "content", c.s("content"), "mobile_info", c.s("mobile_info"),
                    "version", c.s("version"), "client", c.s("client"), "time", System.currentTimeMillis() / 1000));
            return ok(null);
        });
        api.on("bindPhone", c -> {
            String phone = c.s("phone");
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> other = db.find("students", "mobile", phone);
            if (other != null && other != c.me) return fail(1, "该手机号已被绑定");
            if (c.i("step", 0) == 0) {
                String code = String.format("%04d", RANDOM.nextInt(10000));
                db.rows("sms").removeIf(r -> Store.same(r.get("mobile"), phone));
                db.insert("sms", map("mobile", phone, "code", code, "checked", false));
                System.out.println("[stand-in SMS] " + phone + ": 验证码 " + code);
                return map("code", 0, "msg", "验证码已发送", "data", true);
            }
            Map<String, Object> sms = db.find("sms", "mobile", phone);
            if (sms == null || !Store.same(sms.get("code"), c.s("code"))) return fail(1, "验证码错误");
            c.me.put("mobile", phone);
            db.rows("sms").remove(sms);
            return map("code", 0, "msg", "绑定成功", "data", true);
        });
        api.on("getUserServices", c -> {
            List<Map<String, Object>> list = db.where("qa", q -> (c.i("cat_id", 0) == 0 || Store.same(q.get("cat_id"), c.i("cat_id", 0)))
                    && (Store.text(q.get("title")).contains(c.s("keyword")) || Store.text(q.get("content")).contains(c.s("keyword"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> q : ApiServer.page(list, c.i("page", 1), 10)) {
                Map<String, Object> row = new LinkedHashMap<>();
                q.forEach((k, v) -> row.put(k, Store.text(v)));
                rows.add(row);
            }
            return ok(map("cats", db.rows("qa_cats"), "list", rows, "extra", db.rows("kefu").isEmpty() ? null : db.rows("kefu").get(0)));
        });
        api.on("getClientVersion", c -> ok(db.rows("versions").isEmpty() ? null : db.rows("versions").get(0)));
    }

    /** A student's profile as ModifyInfoResponse.Data and GetStudentInfoResponse.Data read it. */
    static Map<String, Object> profile(Store db, Map<String, Object> s) {
        Map<String, Object> info = db.loginInfo(s);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"name", "sex", "grade", "semester", "school_id", "school_name", "student_no", "room_id",
                "room_name", "admin_id", "teacher_name", "art_teacher_name", "art_admin_id"}) d.put(k, info.get(k));
        d.put("system_no", info.get("account"));
        d.put("teacher_data", teachers(db, Store.text(s.get("school_id"))));
        return d;
    }

    static Map<String, Object> teachers(Store db, String schoolId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> t : db.where("teachers", t -> Store.same(t.get("school_id"), schoolId)))
            out.put(Store.text(t.get("id")), t.get("name"));
        return out;
    }

    static List<Map<String, Object>> schools(Store db, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : db.where("schools", s -> Store.text(s.get("name")).contains(key)))
            out.add(map("id", s.get("id"), "name", s.get("name")));
        return out;
    }
}
