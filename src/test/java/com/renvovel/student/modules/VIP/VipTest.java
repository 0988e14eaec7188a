/*
 * Starts the PK result screen directly with the extras it reads. Follows its "试试其他题目" link to the
 * package list and opens the second package's pay screen. Each pay attempt is checked in the
 * server store's vip_orders. WeChat Pay must leave an order with a prepay id still unpaid. Alipay
 * must fail with a toast. Afterwards two unpaid orders exist and the pay screen is still the
 * current one.
 */
package com.renvovel.student.modules.VIP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.common.views.Shown;
import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.modules.VIP.widgets.PayActivity;
import com.renvovel.student.modules.VIP.widgets.VipActivity;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.pk.widget.PKBillboardActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP packages, opened from the PK quiz's result screen (their only way in), and a purchase that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class VipTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void packagesAreShownAndAPurchaseStaysUnpaid() {
        host.signIn("13800000001", "123456");
        // the quiz's result screen, with the extras that the quiz gives it
        Bundle bundle = new Bundle();
        bundle.putInt("gid", 3);
        bundle.putInt("num", 2);
        bundle.putInt("used_time", 20);
        bundle.putParcelable("pkBean", new PkBean("3", "填字游戏", "", ""));
        // The screen reads its extras from the bundle stored under the key "bundle", not from
        // top-level extras.
        PKBillboardActivity result = host.start(new Intent(RoboHost.app(), PKBillboardActivity.class).putExtra("bundle", bundle));
        // The link text appears only once the result screen has loaded, so the test waits before
        // clicking it.
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("试试其他题目"), 15000);
        Reach.click(result.getWindow().getDecorView(), "试试其他题目");
        VipActivity vip = host.followTo(VipActivity.class, 10000);
        RoboHost.waitFor(() -> RoboHost.texts(vip).contains("标准版"), 15000);
        RoboHost.snap(vip, "vip-packages");
        List<String> texts = RoboHost.texts(vip);
        // Passing the texts' string as the message shows what the screen actually held when the
        // assertion fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("你还不是会员", "基础版", "免费", "已开通", "标准版", "有效期1年", "￥30.0", "尊享版", "有效期2年")));

        RecyclerView list = ((EasyRecyclerView) vip.findViewById(R.id.recyclerView)).getmRecycler();
        // Child 1 is the second package row; the pay screen's check below confirms it is the
        // standard package at ￥30.0.
        list.getChildAt(1).findViewById(R.id.tv_open).performClick();
        PayActivity pay = host.followTo(PayActivity.class, 10000);
        assertTrue(RoboHost.texts(pay).toString(), RoboHost.texts(pay).containsAll(List.of("标准版资源包套餐", "￥30.0")));
        // WeChat Pay (chosen at first): the order is stored and prepaid, and WeChat never pays it
        Reach.click(pay.getWindow().getDecorView(), "确认支付");
        // Waits for both the order and its prepayid, because the order row can exist before the
        // prepay id is written.
        RoboHost.waitFor(() -> order() != null && order().get("prepayid") != null, 15000);
        assertEquals("unpaid", order().get("state"));
        // Alipay: the payment fails, as the screen says
        ((CheckBox) pay.findViewById(R.id.cb_alipay)).setChecked(true);
        Reach.click(pay.getWindow().getDecorView(), "确认支付");
        RoboHost.waitFor(() -> "支付服务不可用".equals(Shown.toast()), 15000);
        // Counts unpaid orders of every user: one from each confirm click, so the Alipay failure
        // neither pays nor removes the first.
        assertEquals(2, RoboHost.servers.store.where("vip_orders", o -> "unpaid".equals(o.get("state"))).size());
        // Reference equality: no other screen may have been started over the pay screen.
        assertTrue(pay == host.current());
    }

    private static Map<String, Object> order() {
        // vip_id is compared as the string "2" and uid as an Integer, because equals also compares
        // types; gives the first match or null.
        List<Map<String, Object>> orders = RoboHost.servers.store.where("vip_orders", o -> "2".equals(o.get("vip_id")) && Integer.valueOf(1001).equals(o.get("uid")));
        return orders.isEmpty() ? null : orders.get(0);
    }
}
