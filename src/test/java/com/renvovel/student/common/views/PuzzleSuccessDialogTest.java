/*
 * Solves the first puzzle by hand and checks the success dialog. Reach.homes records where each
 * tagged piece sits before the restart click shuffles the board. Reach.frames draws frames so the
 * shuffle animation plays out. Each piece is then dragged back to its recorded corner. The latest
 * dialog must show only the success text, and the game must then move on to PuzzleBillActivity.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.PuzzleBillActivity;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PuzzleSuccessDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aSolvedPuzzleIsCelebratedBeforeItsRanking() {
        PuzzleGameActivity game = Reach.puzzle(host);
        ViewGroup board = game.findViewById(R.id.puzzleLayout);
        // Homes must be read before the restart click, because they come from the current layout
        // positions, which the shuffle changes.
        Map<View, int[]> home = Reach.homes(board);
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        // 1.5 s of drawn frames lets the shuffle animation finish, so the drags start from the
        // pieces' final places.
        Reach.frames(game, 1500);
        for (Map.Entry<View, int[]> piece : home.entrySet()) Reach.drag(board, piece.getKey(), piece.getValue()[0], piece.getValue()[1]);
        Reach.frames(game, 1000);

        Dialog solved = ShadowDialog.getLatestDialog();
        Shown.snap(solved.getWindow().getDecorView(), "common-puzzle-solved");
        // Comparing the list's string form means the dialog must hold exactly this one shown text.
        assertEquals("[拼图成功]", RoboHost.texts(solved.getWindow().getDecorView()).toString());
        host.followTo(PuzzleBillActivity.class, 10000);
    }
}
