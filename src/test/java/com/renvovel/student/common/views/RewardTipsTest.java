/*
 * Checks the tip dialogs of two ranked games, reached through Reach.game at positions 1 and 0.
 * Tapping each screen's tip icon must open that game's own tip dialog. The dialog states the power
 * cost and the weekly prizes for the first three ranks. The first test also confirms the dialog
 * and checks that it has been dismissed.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RewardTipsTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRankedGameTellsItsPowerAndTheWeeklyPrizeByRank() {
        FragmentActivity keys = (FragmentActivity) Reach.game(host, 1);
        keys.findViewById(R.id.img_tips).performClick();
        DialogFragmentWithTipForPK tip = Reach.dialog(keys, DialogFragmentWithTipForPK.class);
        Shown.snap(tip, "common-pk-tip");
        assertEquals(Arrays.asList("提示", "每首歌曲演奏需要1", "单曲排行榜不同名次每自然周结算奖励", "第1名 100", "第2名 60", "第3名 30"),
                Shown.texts(tip).subList(0, 6));
        Reach.click(Shown.root(tip), "确定");
        // Confirming must dismiss the dialog, since Shown.dialog matches only a dialog that is
        // still showing.
        assertNull(Shown.dialog(keys, DialogFragmentWithTipForPK.class));
    }

    @Test
    public void thePianoMasterTellsItsPowerAndPrizes() {
        FragmentActivity list = (FragmentActivity) Reach.game(host, 0);
        list.findViewById(R.id.img_paino_master_tip).performClick();
        DialogFragmentWithTipForPanioMaster tip = Reach.dialog(list, DialogFragmentWithTipForPanioMaster.class);
        Shown.snap(tip, "common-piano-tip");
        // Here the whole list is compared, including the confirm button's text.
        assertEquals(Arrays.asList("提示", "每段旋律演奏需要1", "单曲排行榜不同名次每自然周结算奖励", "第1名 100", "第2名 60", "第3名 30", "确定"), Shown.texts(tip));
    }
}
