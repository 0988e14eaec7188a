/*
 * Checks two gold-spending dialogs against the server-side store: the puzzle's help dialog and the
 * piano game's song unlock. gold() reads the student row with uid "1001". After the paying button
 * is clicked, each test waits until the balance reaches the expected value. Both expected values
 * assume 200 gold before the spend: 200 − 5 = 195 and 200 − 40 = 160.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class UseGoldDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private static int gold() {
        // The store is read on every call, so waitFor sees the changes made by the app's requests
        // as they land.
        return Store.num(RoboHost.servers.store.find("students", "uid", "1001").get("gold"));
    }

    @Test
    public void helpInAPuzzleCostsTheGoldTheDialogNames() {
        PuzzleGameActivity game = Reach.puzzle(host);
        // Restart comes first, as in the success test, so help is asked on a shuffled board.
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        game.findViewById(R.id.tv_puzzle_game_tip).performClick();
        DialogFragmentUseGold help = Reach.dialog(game, DialogFragmentUseGold.class);
        assertEquals(Arrays.asList("提示", "需要消耗5", "是否需要提示?", "我再试试", "提示帮助"), Shown.texts(help));
        Reach.click(Shown.root(help), "提示帮助");
        RoboHost.waitFor(() -> gold() == 195, 15000);
    }

    @Test
    public void aLockedPianoSongIsUnlockedForItsGold() {
        FragmentActivity list = (FragmentActivity) Reach.game(host, 0);
        RecyclerView songs = list.findViewById(R.id.recyclerview_panio_master);
        // At least two rows are needed, because row 1 is the song expected to be locked.
        RoboHost.waitFor(() -> songs.getChildCount() > 1, 15000);
        songs.getChildAt(1).findViewById(R.id.lin_item_panio_game).performClick();
        RoboHost.settle();
        View start = list.findViewById(R.id.img_panio_master_start);
        // The start button gets a raw down/up touch pair, not performClick, so it is reached
        // through its touch handling.
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        DialogFragmentUseGoldForPanioMaster unlock = Reach.dialog(list, DialogFragmentUseGoldForPanioMaster.class);
        Shown.snap(unlock, "common-unlock-song");
        assertEquals(Arrays.asList("提示", "歌曲解锁需要40", "是否解锁歌曲?", "取消", "解锁"), Shown.texts(unlock));
        Reach.click(Shown.root(unlock), "解锁");
        // Waits for both the charge and the row's "已解锁" text, so the list must also refresh after
        // the unlock.
        RoboHost.waitFor(() -> gold() == 160 && RoboHost.texts(songs.getChildAt(1)).contains("已解锁"), 15000);
    }
}
