package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTreeActivity;
import com.renvovel.student.modules.practice.Screens;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ChuangGuanTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The home screen's level challenge: the app fetches the pictures' package, then shows the music games with the fame. */
    private Activity tabs() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RoboHost.waitFor(() -> main.findViewById(R.id.iv_home_chuangguan) != null, 15000);
        main.findViewById(R.id.iv_home_chuangguan).performClick();
        Activity tabs = PkGames.next(host, 15000);
        assertTrue(tabs instanceof ChuangGuanTabActivity);
        return tabs;
    }

    private static View level(View v, String sort) {
        if (v instanceof ImageView && v.getTag() != null && sort.equals(v.getTag().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = level(((ViewGroup) v).getChildAt(i), sort);
                if (f != null) return f;
            }
        return null;
    }

    /** A game's level tree; the first level (power confirmed) opens as a test with its question. */
    @Test
    public void levelOfAGameOpensAsATest() {
        Activity tabs = tabs();
        RecyclerView games = ((EasyRecyclerView) tabs.findViewById(R.id.recyclerView)).getmRecycler();
        RoboHost.waitFor(() -> games.getChildCount() > 1, 15000);
        RoboHost.snap(tabs, "pk-level-tabs");
        assertTrue(RoboHost.texts(tabs).containsAll(List.of("音乐", "美术", "已闯关卡：0关")));
        View card = null;
        for (int i = 0; card == null && i < games.getChildCount(); i++) card = games.getChildAt(i).findViewById(R.id.rl_item);
        RoboHost.sleep(1000); // the level list ignores a tap within a second of the last one
        PkGames.tap(card);
        Activity tree = PkGames.next(host, 15000);
        assertTrue(tree instanceof ChuangGuanTreeActivity);
        assertEquals(List.of("1", "2", "3", "4", "5", "6"), RoboHost.texts(tree));
        PkGames.tap(level(tree.getWindow().getDecorView(), "1"));
        PkGames.answer(tree, "确定");
        Activity test = PkGames.next(host, 15000);
        assertTrue(test instanceof TestingActivity);
        RoboHost.snap(test, "pk-level-test");
        assertTrue(RoboHost.texts(test).containsAll(List.of("第1关", "《小星星》是哪个国家的儿歌？")));
    }

    /** A passed level shows on the game's card once the student is back from the level tree. */
    @Test
    public void passedLevelShowsOnTheCardsAfterGoingBack() {
        Activity tabs = tabs();
        RecyclerView games = ((EasyRecyclerView) tabs.findViewById(R.id.recyclerView)).getmRecycler();
        RoboHost.waitFor(() -> games.getChildCount() > 1, 15000);
        View card = null;
        for (int i = 0; card == null && i < games.getChildCount(); i++) card = games.getChildAt(i).findViewById(R.id.rl_item);
        RoboHost.sleep(1000); // the level list ignores a tap within a second of the last one
        PkGames.tap(card);
        Activity tree = host.followTo(ChuangGuanTreeActivity.class, 15000);
        PkGames.tap(level(tree.getWindow().getDecorView(), "1"));
        PkGames.answer(tree, "确定");
        TestingActivity test = host.followTo(TestingActivity.class, 15000);
        Screens.tap(test, "法国");
        Screens.click(test.findViewById(R.id.ll_finish));
        Screens.tap(test, "返回");
        host.follow();
        tree.findViewById(R.id.image_back).performClick();
        host.follow();
        RoboHost.waitFor(() -> RoboHost.texts(tabs).containsAll(List.of("已获取:10", "已闯关卡：1关")), 10000);
        RoboHost.snap(tabs, "pk-level-tabs-passed");
    }

    /** With no games in the list no fame has come yet: sharing it says so instead of drawing a card. */
    @Test
    public void fameNotYetReceivedIsNotShared() {
        RoboHost.servers.store.rows("through_games").clear();
        Activity tabs = tabs();
        tabs.findViewById(R.id.img_review_reward_tips).performClick();
        RoboHost.settle();
        assertEquals("未获取到荣誉，加油哦！", Shown.toast());
    }

    /** Once the first region is passed, the lock after it opens the next levels for the unlock gold. */
    @Test
    public void nextRegionIsUnlockedWithGoldOnceTheRegionIsPassed() {
        RoboHost.servers.store.insert("through_progress", new java.util.HashMap<>(java.util.Map.of("uid", 1001, "tid", "1", "level", 5, "unlock", 5, "gold", 50)));
        Activity tabs = tabs();
        RecyclerView games = ((EasyRecyclerView) tabs.findViewById(R.id.recyclerView)).getmRecycler();
        RoboHost.waitFor(() -> games.getChildCount() > 1, 15000);
        assertTrue(RoboHost.texts(tabs).containsAll(List.of("已获取:50", "已闯关卡：5关")));
        View card = null;
        for (int i = 0; card == null && i < games.getChildCount(); i++) card = games.getChildAt(i).findViewById(R.id.rl_item);
        RoboHost.sleep(1000); // the level list ignores a tap within a second of the last one
        PkGames.tap(card);
        Activity tree = PkGames.next(host, 15000);
        PkGames.tap(level(tree.getWindow().getDecorView(), "-5"));
        PkGames.answer(tree, "确定");
        RoboHost.waitFor(() -> ((Number) RoboHost.servers.store.where("through_progress", p -> "1001".equals(String.valueOf(p.get("uid")))).get(0).get("unlock")).intValue() == 10, 15000);
        assertEquals(180, ((Number) RoboHost.servers.store.find("students", "uid", "1001").get("gold")).intValue());
    }
}
