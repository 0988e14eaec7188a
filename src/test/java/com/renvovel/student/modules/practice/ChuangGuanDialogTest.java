/*
 * Robolectric tests that drive the app from sign-in through the level challenge to a level's test
 * page, and check which result dialogs show there. level() seeds the fake server's fame_stars row
 * for uid 1001 with a star count, signs in, and walks home screen, game tabs, level tree and power
 * confirmation to return the opened TestingActivity. After a hand-in, stars() reads that same row
 * back, so each test compares the stars the server holds with the count it seeded. Each test gets
 * its own RoboHost, which close() shuts after the test.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.touch;
import static com.renvovel.student.modules.practice.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTreeActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level challenge's result dialogs: the server's mark and the change of the fame title decide which ones show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ChuangGuanDialogTest {
    /**
     * A fresh host per test instance, so no signed-in state or server rows carry over between
     * tests.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens the first level of the first music game from the home screen's level challenge, the student holding the stars. */
    private TestingActivity level(float stars) {
        // The row is seeded before sign-in so the server already holds the count when the
        // challenge opens; Map.of is immutable, so its entries are copied into a HashMap.
        RoboHost.servers.store.insert("fame_stars", new HashMap<>(Map.of("uid", 1001, "type", 1, "stars", stars)));
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        until(() -> main.findViewById(R.id.iv_home_chuangguan) != null, 15000);
        click(main.findViewById(R.id.iv_home_chuangguan));
        Activity tabs = host.followTo(ChuangGuanTabActivity.class, 20000);
        RecyclerView games = ((EasyRecyclerView) tabs.findViewById(R.id.recyclerView)).getmRecycler();
        // Waits for more than one child before scanning, so the loop below has filled rows to
        // search.
        until(() -> games.getChildCount() > 1, 15000);
        View card = null;
        // Scans children from index 0 and keeps the first one that holds an rl_item view as the
        // game card to touch.
        for (int i = 0; card == null; i++) card = games.getChildAt(i).findViewById(R.id.rl_item);
        touch(card);
        Activity tree = host.followTo(ChuangGuanTreeActivity.class, 15000);
        // Level one is searched again before the touch rather than kept from the wait, since the
        // lookup inside until only decides when to stop.
        until(() -> levelOne(tree.getWindow().getDecorView()) != null, 15000);
        touch(levelOne(tree.getWindow().getDecorView()));
        // Confirms the dialog tagged "power"; the test page follows only after this confirmation.
        Screens.choose(tree, "power", "确定");
        return host.followTo(TestingActivity.class, 15000);
    }

    /**
     * Depth-first search for the first ImageView whose tag reads "1"; it returns null when none is
     * found yet, so until keeps polling.
     */
    private static View levelOne(View v) {
        if (v instanceof ImageView && v.getTag() != null && "1".equals(v.getTag().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = levelOne(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }

    /**
     * Goes through the value's text so whatever numeric type the store holds parses to a float.
     */
    private static float stars() {
        return Float.parseFloat(String.valueOf(RoboHost.servers.store.find("fame_stars", "uid", "1001").get("stars")));
    }

    /** The level is not handed in unanswered; a right answer earns a star and the success dialog, whose next level opens the level after it. */
    @Test
    public void passedLevelShowsSuccessAndGoesOn() {
        TestingActivity test = level(0);
        // The start dialog is looked for among every dialog shown so far, not only the latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> RoboHost.texts(d.getWindow().getDecorView()).contains("闯关开始")));
        await(test, "法国");
        click(test.findViewById(R.id.ll_finish));
        // Finishing with nothing answered only raises a toast and does not hand the level in.
        assertEquals("请先答题", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        tap(test, "法国");
        click(test.findViewById(R.id.ll_finish));
        await(test, "闯关成功");
        // From 0 stars, one right answer leaves 1 star.
        assertEquals(1f, stars(), 0);
        tap(test, "下一关");
        TestingActivity next = host.followTo(TestingActivity.class, 15000);
        await(next, "第2关");
    }

    /** Losing half a star below five drops the fame title before the failure; another try that wins it back raises it before the success. */
    @Test
    public void fameDropAndRiseShowBeforeTheResult() {
        // Trace of the stars: 5 at the start, half a star lost on the wrong answer leaves 4.5, and
        // one star gained on the retry gives 5.5.
        TestingActivity test = level(5);
        // Power is read before the retry so the cost of "再来一次" can be checked below.
        int power = AppContext.getInstance().getGameBean().user_power;
        tap(test, "中国");
        click(test.findViewById(R.id.ll_finish));
        await(test, "从白银降级到青铜");
        await(test, "闯关失败");
        tap(test, "再来一次");
        // The first question's select back at "-1" shows that the retry has cleared the earlier
        // answer.
        until(() -> "-1".equals(test.getPracticeBeanArrayList().get(0).select), 15000);
        assertEquals(power - 1, AppContext.getInstance().getGameBean().user_power);
        tap(test, "法国");
        click(test.findViewById(R.id.ll_finish));
        await(test, "从青铜升级到白银");
        await(test, "闯关成功");
        assertEquals(5.5f, stars(), 0);
    }
}
