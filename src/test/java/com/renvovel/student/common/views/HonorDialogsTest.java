/*
 * Checks three honour explanation dialogs. On the games tab, the honour button shows the game
 * honour tip. On the honour wall, tapping the first medal shows that honour's rules in the same
 * dialog class. In the level challenge, the honour image shows the title rules. Before each tap,
 * the test waits for the list or text whose data the dialog explains.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.pk.widget.HonorBillboardActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class HonorDialogsTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theGamesTabAndTheHonourWallExplainTheHonours() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_pk).performClick();
        RoboHost.waitFor(() -> RoboHost.texts(main).contains("荣誉榜"), 15000);
        // The tab content is let settle after its text appears and before ll_honor is tapped.
        RoboHost.settle();
        main.findViewById(R.id.ll_honor).performClick();
        DialogByGameHonorTipFragment tip = Reach.dialog(main, DialogByGameHonorTipFragment.class);
        Shown.snap(tip, "common-game-honor-tip");
        // Only a prefix is pinned: the heading, two labels, then the first row's section and its
        // honours; one later line is checked with contains instead.
        assertEquals(Arrays.asList("荣誉说明", "版块", "荣誉", "大钢琴师", "金牌、银牌、铜牌"), Shown.texts(tip).subList(0, 5));
        assertTrue(Shown.texts(tip).contains("游戏排行榜前三名获得荣誉"));
        // The tip is dismissed before the test leaves for the honour wall.
        tip.dismiss();

        main.findViewById(R.id.tv_honor).performClick();
        HonorBillboardActivity wall = host.followTo(HonorBillboardActivity.class, 15000);
        RecyclerView honours = wall.<EasyRecyclerView>findViewById(R.id.recyclerView).getmRecycler();
        RoboHost.waitFor(() -> honours.getChildCount() > 0, 15000);
        GridView medals = honours.getChildAt(0).findViewById(R.id.grid_image);
        // performItemClick with a null view at position 0 fires the grid's item listener as if the
        // first medal were tapped.
        medals.performItemClick(null, 0, 0);
        DialogByGameHonorTipFragment rules = Reach.dialog(wall, DialogByGameHonorTipFragment.class);
        // The same dialog class now explains a single honour, and its first line names that
        // honour's ranking rule.
        assertEquals(Arrays.asList("荣誉说明", "大钢琴师排行榜前三名获得荣誉", "等级", "获取", "金牌", "排行榜第1名"), Shown.texts(rules).subList(0, 6));
    }

    @Test
    public void theLevelChallengeExplainsItsTitles() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        Reach.storage();
        main.findViewById(R.id.iv_home_chuangguan).performClick();
        FragmentActivity challenge = host.followTo(ChuangGuanTabActivity.class, 15000);
        // the honour tip explains what the level list's answer brought: the list comes first
        RecyclerView levels = challenge.<EasyRecyclerView>findViewById(R.id.recyclerView).getmRecycler();
        // The honour image is waited for together with the list, so the tip opens only after the
        // level list's answer has arrived.
        RoboHost.waitFor(() -> levels.getChildCount() > 1 && challenge.findViewById(R.id.image_honor) != null, 15000);
        challenge.findViewById(R.id.image_honor).performClick();
        DialogByChuangguanHonorTipFragment tip = Reach.dialog(challenge, DialogByChuangguanHonorTipFragment.class);
        Shown.snap(tip, "common-challenge-honor-tip");
        // Six texts are compared: the heading, the star rule, three labels and the first title.
        assertEquals(Arrays.asList("荣誉说明", "闯关成功得一颗星，失败失去半颗星，每五颗星晋升一级称号", "名号", "升星要求", "失败降星", "青铜"),
                Shown.texts(tip).subList(0, 6));
    }
}
