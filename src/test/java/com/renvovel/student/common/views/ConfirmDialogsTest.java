/*
 * Covers two confirm dialogs. In the puzzle pause dialog, 继续游戏 must close the dialog and keep the
 * game running, while 退出游戏 must finish the game. In the book-collection confirm, 取消 must leave the
 * server's textbook_collect rows untouched, while 确定 must remove the single collected book. Both
 * tests pin each dialog's exact texts and snapshot it.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.widget.MineBookActivity;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ConfirmDialogsTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aPausedPuzzleGoesOnOrIsLeft() {
        PuzzleGameActivity game = Reach.puzzle(host);
        game.findViewById(R.id.img_puzzle_game_pause).performClick();
        DialogFragmentWithPuzzlePause pause = Reach.dialog(game, DialogFragmentWithPuzzlePause.class);
        Shown.snap(pause, "common-puzzle-pause");
        // The full text list is compared with equals, so an extra or reordered view in the dialog
        // fails the test.
        assertEquals(Arrays.asList("提示", "退出游戏", "继续游戏"), Shown.texts(pause));
        Reach.click(Shown.root(pause), "继续游戏");
        assertNull(Shown.dialog(game, DialogFragmentWithPuzzlePause.class));
        // The game must still be alive after continuing; the second half reopens the dialog and
        // leaves instead.
        assertFalse(game.isFinishing());

        game.findViewById(R.id.img_puzzle_game_pause).performClick();
        Reach.click(Shown.root(Reach.dialog(game, DialogFragmentWithPuzzlePause.class)), "退出游戏");
        assertTrue(game.isFinishing());
    }

    @Test
    public void aCollectedBookIsRemovedOnlyOnceConfirmed() {
        host.signIn("13800000001", "123456");
        MineBookActivity books = host.start(MineBookActivity.class);
        RecyclerView rows = books.<EasyRecyclerView>findViewById(R.id.erv_mine_book).getmRecycler();
        // The fixture holds one collected book, so the list is waited on until its single row is
        // bound.
        RoboHost.waitFor(() -> rows.getChildCount() == 1, 15000);
        rows.getChildAt(0).findViewById(R.id.iv_item_mine_book_del).performClick();
        DialogFragmentWithConfirm confirm = Reach.dialog(books, DialogFragmentWithConfirm.class);
        Shown.snap(confirm, "common-confirm");
        assertEquals(Arrays.asList("提示", "是否取消收藏该书籍？", "取消", "确定"), Shown.texts(confirm));
        Reach.click(Shown.root(confirm), "取消");
        // Read at once: after cancelling, the single collected row must still be on the server.
        assertEquals(1, RoboHost.servers.store.rows("textbook_collect").size());

        // Row 0 is still the same book, because cancelling removed nothing.
        rows.getChildAt(0).findViewById(R.id.iv_item_mine_book_del).performClick();
        Reach.click(Shown.root(Reach.dialog(books, DialogFragmentWithConfirm.class)), "确定");
        // Removal goes through the server, so the test polls until the table is empty.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("textbook_collect").isEmpty(), 15000);
    }
}
