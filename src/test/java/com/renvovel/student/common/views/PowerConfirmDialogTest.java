/*
 * Tests for the power-confirm dialog of the puzzle game. Each test signs in through Reach.game at
 * games-list position 3, waits for the puzzle list to bind rows, and taps the first row's start
 * button, which opens DialogFragmentWithPowerConfirm. One test checks the dialog's texts and that
 * confirming opens PuzzleGameActivity. One zeroes the shared game bean's user_power and expects no
 * screen, no dialog and a toast. One clicks cancel right after confirm and expects nothing to
 * open, while a later confirm still works.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PowerConfirmDialogTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own host, which
     * close() shuts after the test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void startingAPuzzleAsksForItsPowerAndOpensTheGame() {
        // Reach.game returns a plain Activity; the cast gives the support fragment manager that
        // Reach.dialog searches.
        FragmentActivity list = (FragmentActivity) Reach.game(host, 3);
        RecyclerView pictures = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        // Rows bind only after the list loads, and getChildAt(0) on an empty list gives null, so
        // the test polls for up to 10 s first.
        RoboHost.waitFor(() -> pictures.getChildCount() > 0, 10000);
        pictures.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        DialogFragmentWithPowerConfirm confirm = Reach.dialog(list, DialogFragmentWithPowerConfirm.class);
        Shown.snap(confirm, "common-power-confirm");
        // The list must match exactly and in view-tree order, so any added or reordered text in
        // the dialog fails the test.
        assertEquals(Arrays.asList("提示", "每关需消耗1个", "取消", "确定", "-1"), Shown.texts(confirm));
        Reach.click(Shown.root(confirm), "确定");
        host.followTo(PuzzleGameActivity.class, 10000);
    }

    @Test
    public void withoutTheNeededPowerThePuzzleDoesNotStart() {
        FragmentActivity list = (FragmentActivity) Reach.game(host, 3);
        // Power is zeroed after the list has loaded, so the list opens normally and only the check
        // made at confirm sees no power.
        AppContext.getInstance().getGameBean().user_power = 0;
        RecyclerView pictures = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> pictures.getChildCount() > 0, 10000);
        pictures.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        Reach.click(Shown.root(Reach.dialog(list, DialogFragmentWithPowerConfirm.class)), "确定");
        // A fixed wait gives any screen or toast time to appear before their absence is asserted.
        RoboHost.sleep(800);
        assertNull(host.follow());
        assertNull(Shown.dialog(list, DialogFragmentWithPowerConfirm.class));
        assertEquals("体力不足哟！", Shown.toast());
    }

    /** A cancel while the cost drops takes the confirm back: no game opens, and the next confirm still opens it. */
    @Test
    public void cancelWhileTheCostDropsOpensNoGame() {
        FragmentActivity list = (FragmentActivity) Reach.game(host, 3);
        RecyclerView pictures = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> pictures.getChildCount() > 0, 10000);
        pictures.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        DialogFragmentWithPowerConfirm confirm = Reach.dialog(list, DialogFragmentWithPowerConfirm.class);
        Reach.click(Shown.root(confirm), "确定");
        // Cancel goes to the same dialog immediately after confirm, before the cost step can
        // finish.
        Reach.click(Shown.root(confirm), "取消");
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) assertNull(host.follow());
        pictures.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        Reach.click(Shown.root(Reach.dialog(list, DialogFragmentWithPowerConfirm.class)), "确定");
        host.followTo(PuzzleGameActivity.class, 10000);
    }
}
