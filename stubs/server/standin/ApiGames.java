/*
 * Stand-in HTTP API, games part (pk module): the game list with the rewards waiting for the
 * student, and claiming them.
 */
package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.ApiServer.fail;
import static standin.ApiServer.map;
import static standin.ApiServer.ok;

class ApiGames {
    static void register(ApiServer api) {
        Store db = api.store;
        api.on("getPkGameList", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : ApiServer.page(db.rows("pk_games"), c.i("page", 1), 10)) {
                Map<String, Object> row = map();
                row.putAll(g);
                row.put("waitting_reward", Store.text(waiting(db, c.uid(), Store.text(g.get("uniqueu_code")))));
                list.add(row);
            }
            long rest = LocalDate.now().with(DayOfWeek.SUNDAY).plusDays(1).toEpochDay() * 86400 - ApiChat.now();
            List<Map<String, Object>> honors = db.where("honors", h -> Store.same(h.get("uid"), c.uid()));
            Map<String, Object> last = honors.isEmpty() ? map("icon", "", "honor_name", "") : honors.get(honors.size() - 1);
            return ok(map("rest_time", Store.text(rest), "honor", map("icon", last.get("icon"), "honor_name", last.get("honor_name")),
                    "honor_tips", map("desc", "游戏排行榜前三名获得荣誉", "list", List.of()), "list", list));
        });
        api.on("getWaittingRewardGold", c -> {
            if (c.me == null) return fail(1, "请先登录");
            int gold = waiting(db, c.uid(), c.s("uniqueu_code"));
            db.rows("game_rewards").removeIf(r -> Store.same(r.get("uid"), c.uid()) && Store.same(r.get("uniqueu_code"), c.s("uniqueu_code")));
            c.me.put("gold", Store.num(c.me.get("gold")) + gold);
            return ok(map("add_gold", Store.text(gold), "mine_gold_num", Store.text(c.me.get("gold"))));
        });
    }

    static int waiting(Store db, int uid, String code) {
        int sum = 0;
        for (Map<String, Object> r : db.rows("game_rewards"))
            if (Store.same(r.get("uid"), uid) && Store.same(r.get("uniqueu_code"), code)) sum += Store.num(r.get("gold"));
        return sum;
    }
}
