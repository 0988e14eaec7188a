/*
 * Checks that the home tab's gold dialog lists the ways to earn gold taken from the server's game
 * config, and that the dialog closes when its action button is tapped.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class EarnGoldDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theHomeTabsGoldListsTheWaysToEarnGoldFromTheConfig() {
        // The config is changed before sign-in so the app reads these two entries when it loads.
        // Each entry has the form "name:description", and the dialog shows the two halves as
        // separate texts, as the list below expects.
        RoboHost.servers.store.rows("game_conf").get(0).put("get_gold_way", Arrays.asList("每日签到:签到一次得5金币", "完成作业:每份作业得10金币"));
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.ll_gold).performClick();
        RoboHost.waitFor(() -> Shown.dialog(main, DialogByGoldFragment.class) != null, 15000);
        DialogByGoldFragment gold = Shown.dialog(main, DialogByGoldFragment.class);
        Shown.snap(gold, "common-earn-gold");
        assertEquals(Arrays.asList("金币不足", "金币不足，是否去获取金币？", "每日签到", "签到一次得5金币", "完成作业", "每份作业得10金币", "去获取金币"),
                Shown.texts(gold));
        Reach.click(Shown.root(gold), "去获取金币");
        // Tapping 去获取金币 must dismiss the dialog.
        assertNull(Shown.dialog(main, DialogByGoldFragment.class));
    }
}
