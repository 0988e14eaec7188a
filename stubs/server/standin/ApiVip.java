/*
 * Stand-in HTTP API, VIP part (VIP module): the resource packages (one free, the others paid for a
 * number of months) with the student's VIP state, an order stored for a package, and WeChat Pay's
 * prepay answer for an order. Payments stay unpaid here: only a paid order (which no endpoint
 * makes) gives a VIP state.
 */
package standin;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiVip {
    static void register(ApiServer api) {
        Store db = api.store;
        api.on("vip_package", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> mine = paidOrder(db, c.uid());
            Map<String, Object> held = mine == null ? free(db) : db.find("vip_packages", "id", mine.get("vip_id"));
            List<Map<String, Object>> vips = new ArrayList<>();
            for (Map<String, Object> p : db.rows("vip_packages")) {
                Map<String, Object> row = new LinkedHashMap<>(p);
                boolean holds = held != null && Store.same(p.get("id"), held.get("id"));
                row.put("end_date", holds && mine != null ? end(db, mine) : "");
                row.put("is_buy", holds || Float.parseFloat(Store.text(p.get("price"))) == 0 ? 1 : 0);
                vips.add(row);
            }
            return ok(map("question_num", held == null ? "0" : Store.text(held.get("question_num")), "paper_num", held == null ? "0" : Store.text(held.get("paper_num")),
                    "vips", vips, "my_vip", held == null ? "" : Store.text(held.get("id")), "my_vip_end_date", mine == null ? "" : end(db, mine)));
        });
        api.on("buy_package", c -> {
            if (c.me == null) return fail(1, "请先登录");
            Map<String, Object> p = db.find("vip_packages", "id", c.s("vip_id"));
            if (p == null) return fail(1, "套餐不存在");
            if (Float.parseFloat(Store.text(p.get("price"))) == 0) return fail(1, "免费套餐无需购买");
            Map<String, Object> mine = paidOrder(db, c.uid());
            if (mine != null && Store.same(mine.get("vip_id"), p.get("id"))) return fail(1, "已开通该套餐");
            String no = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(LocalDateTime.now()) + db.nextId("vip_orders");
            db.insert("vip_orders", map("out_trade_no", no, "uid", c.uid(), "vip_id", Store.text(p.get("id")), "price", p.get("price"),
                    "state", "unpaid", "create_time", ApiChat.now()));
            return ok(map("out_trade_no", no));
        });
        api.on("buy_vip", c -> {
            if (c.me == null) return fail(1, "请先登录");
            if (c.i("type", 0) != 2) return fail(1, "不支持的支付方式");
            Map<String, Object> order = db.find("vip_orders", "out_trade_no", c.s("out_trade_no"));
            if (order == null || !Store.same(order.get("uid"), c.uid())) return fail(1, "订单不存在");
            if ("paid".equals(order.get("state"))) return fail(1, "订单已支付");
            if (Math.round(Float.parseFloat(Store.text(order.get("price"))) * 100) != c.i("total_fee", -1)) return fail(1, "支付金额与订单不符");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            long time = ApiChat.now();
            // The prepay id is made up locally from the trade number and part of the nonce, with
            // no call to WeChat Pay. With real WeChat Pay, the id comes from its unified order
            // API. It is kept on the order row only, and nothing here marks the order as paid.
            order.put("prepayid", "wx" + order.get("out_trade_no") + nonce.substring(0, 8));
            Map<String, String> signed = new TreeMap<>(Map.of("noncestr", nonce, "prepayid", Store.text(order.get("prepayid")), "timestamp", Store.text(time)));
            StringBuilder text = new StringBuilder();
            signed.forEach((k, v) -> text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v));
            return ok(map("prepayid", order.get("prepayid"), "nonceStr", nonce, "timestamp", time, "sign", Store.md5(text.toString()).toUpperCase()));
        });
    }

    /** The free package (the last one priced 0), which every student holds. */
    static Map<String, Object> free(Store db) {
        Map<String, Object> free = null;
        for (Map<String, Object> p : db.rows("vip_packages")) if (Float.parseFloat(Store.text(p.get("price"))) == 0) free = p;
        return free;
    }

    /** The student's latest paid order that has not run out, or null. */
    static Map<String, Object> paidOrder(Store db, int uid) {
        Map<String, Object> last = null;
        for (Map<String, Object> o : db.where("vip_orders", o -> Store.same(o.get("uid"), uid) && "paid".equals(o.get("state"))))
            if (!LocalDate.parse(end(db, o)).isBefore(LocalDate.now())) last = o;
        return last;
    }

    /** The day an order's package runs out: its months of validity after the order. */
    static String end(Store db, Map<String, Object> order) {
        Map<String, Object> p = db.find("vip_packages", "id", order.get("vip_id"));
        LocalDate day = Instant.ofEpochSecond(Store.num(order.get("create_time"))).atZone(ZoneId.systemDefault()).toLocalDate();
        return day.plusMonths(p == null ? 0 : Store.num(p.get("valid"))).toString();
    }
}
