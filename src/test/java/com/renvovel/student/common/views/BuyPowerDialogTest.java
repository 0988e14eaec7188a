/*
 * Checks buying power with gold from the home tab. The power dialog must list its packages; the
 * first package is then bought. Afterwards both the server's stored gold and the home tab's power
 * and gold texts must show the change.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class BuyPowerDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void powerBoughtWithGoldOnTheHomeTabIsChargedAndShown() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.ll_power).performClick();
        RoboHost.waitFor(() -> Shown.dialog(main, DialogByPowerFragment.class) != null, 15000);
        DialogByPowerFragment power = Shown.dialog(main, DialogByPowerFragment.class);
        Shown.snap(power, "common-buy-power");
        // containsAll checks that each package text is present without pinning their order.
        assertTrue(Shown.texts(power).containsAll(Arrays.asList("X5", "10", "X12", "20")));

        ViewGroup packages = Shown.root(power).findViewById(R.id.ll_buy_tili);
        // Only the first package row's gold button is pressed; the expected totals below follow
        // from that single purchase.
        packages.getChildAt(0).findViewById(R.id.ll_buy_500_gold).performClick();
        Map<String, Object> me = RoboHost.servers.store.find("students", "uid", "1001");
        // The home tab showing 25/30 marks the end of the purchase round trip, and only then is
        // the stored row's gold read.
        RoboHost.waitFor(() -> RoboHost.texts(main).contains("25/30"), 15000);
        // The same 190 is expected both in the server's row and among the home tab's texts.
        assertEquals(190, Store.num(me.get("gold")));
        assertTrue(RoboHost.texts(main).contains("190"));
    }
}
