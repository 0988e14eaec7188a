/*
 * Plays the puzzle game from its picture list. Starting a picture asks to confirm the power cost,
 * and pieces are dragged by touch events sent to the board, with the clock moved by PkGames.step.
 * The first test records each piece's spot before restarting, drags every piece back to it, and
 * then follows the ranking, the picture's details and the ranking again. The other tests cover a
 * cancelled drag, help bought with gold and refused without it, the power charged on a second
 * start, and leaving a replay before its automatic start.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.pk.widget.PuzzleBillActivity;
import com.renvovel.student.modules.pk.widget.PuzzleDrawDetailActivity;
import com.renvovel.student.modules.pk.widget.PuzzleGameActivity;
import com.renvovel.student.modules.pk.widget.PuzzleListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PuzzleTest {
    /**
     * A new host per test instance, closed after each test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Starts the first picture from the list (power confirmed), solves it, and reaches the ranking and the picture's details. */
    @Test
    public void solvedPuzzleIsRankedAndItsDetailsLeadBackToTheRanking() {
        Activity list = PkGames.open(host, PkGames.PUZZLE);
        assertTrue(list instanceof PuzzleListActivity);
        // The list is an EasyRecyclerView whose inner RecyclerView holds the picture rows.
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> rv.getChildCount() > 0, 10000);
        assertTrue(RoboHost.texts(list).contains("向日葵"));
        rv.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        // The start dialog's confirm button must be tapped before the game opens.
        PkGames.answer(list, "确定");
        Activity game = PkGames.next(host, 10000);
        assertTrue(game instanceof PuzzleGameActivity);

        ViewGroup board = game.findViewById(R.id.puzzleLayout);
        // Only children tagged with an Integer count as pieces; each one's left and top before the
        // restart is kept as its target, keyed by the tag.
        Map<Object, int[]> home = new HashMap<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            View piece = board.getChildAt(i);
            if (piece.getTag() instanceof Integer) home.put(piece.getTag(), new int[]{piece.getLeft(), piece.getTop()});
        }
        // Exactly four pieces must be found.
        assertEquals(4, home.size());
        // Restarting sends the pieces away from the recorded spots, and a second of clock lets
        // that finish.
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        PkGames.step(1000);
        RoboHost.snap(game, "pk-puzzle-game");
        // The piece on top is never covered: drag it home, where it goes under the others.
        for (int n = 0; n < home.size(); n++) {
            View piece = null;
            for (int i = 0; i < board.getChildCount(); i++)
                if (board.getChildAt(i).getTag() instanceof Integer && board.getChildAt(i).isEnabled()) piece = board.getChildAt(i);
            int[] to = home.get(piece.getTag());
            // Down, move and up go to the board at 5 px inside the piece's corner and inside its
            // target, so the drag grabs this piece and drops it at its target.
            PkGames.touch(board, MotionEvent.ACTION_DOWN, piece.getLeft() + 5, piece.getTop() + 5);
            PkGames.touch(board, MotionEvent.ACTION_MOVE, to[0] + 5, to[1] + 5);
            PkGames.touch(board, MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5);
            PkGames.step(100);
        }
        // Two seconds of clock let the solved puzzle lead on to its ranking.
        PkGames.step(2000);

        Activity bill = PkGames.next(host, 10000);
        assertTrue(bill instanceof PuzzleBillActivity);
        RoboHost.snap(bill, "pk-puzzle-bill");
        List<String> texts = RoboHost.texts(bill);
        // The ranking must show first place, the other student and the time 01:35 together.
        assertTrue(texts.toString(), texts.contains("排行: 第1名") && texts.contains("王芳") && texts.contains("01:35"));
        // String.valueOf matches the uid whether the store holds it as a number or a string;
        // exactly one score row for 1001 must exist.
        assertTrue(RoboHost.servers.store.where("game_scores", s -> "1001".equals(String.valueOf(s.get("uid")))).size() == 1);
        assertEquals("拼图游戏金牌", RoboHost.servers.store.rows("honors").get(0).get("honor_name"));

        bill.findViewById(R.id.tv_draw_detail).performClick();
        Activity detail = PkGames.next(host, 15000);
        assertTrue(detail instanceof PuzzleDrawDetailActivity);
        assertTrue(RoboHost.texts(detail).toString().contains("梵高的油画"));
        // The level mark on the details screen opens a ranking again, still at first place.
        detail.findViewById(R.id.tv_level_mark).performClick();
        Activity ranking = PkGames.next(host, 15000);
        assertTrue(RoboHost.texts(ranking).contains("排行: 第1名"));
    }

    /** A drag the system cancels lets go of its piece: the controls answer again and the next piece taken is the one that moves. */
    @Test
    public void aCancelledDragReleasesThePieceAndTheControls() {
        // The game is reached through Reach.puzzle, and the spot each piece must end at comes from
        // Reach.homes.
        Activity game = Reach.puzzle(host);
        ViewGroup board = game.findViewById(R.id.puzzleLayout);
        Map<View, int[]> home = Reach.homes(board);
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        PkGames.step(1000);
        View first = null, second = null;
        // Walks the Integer-tagged children in order: first ends as the last piece, second as the
        // one before it.
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i).getTag() instanceof Integer) {
                second = first;
                first = board.getChildAt(i);
            }
        }

        // A drag starts on first and moves 20 px, then is cancelled instead of released.
        PkGames.touch(board, MotionEvent.ACTION_DOWN, first.getLeft() + 5, first.getTop() + 5);
        PkGames.touch(board, MotionEvent.ACTION_MOVE, first.getLeft() + 25, first.getTop() + 25);
        PkGames.touch(board, MotionEvent.ACTION_CANCEL, first.getLeft() + 5, first.getTop() + 5);
        // After the cancel, the restart control must still be clickable.
        assertTrue(game.findViewById(R.id.tv_puzzle_game_restart).isClickable());

        int[] to = home.get(second);
        // The piece sees its own down event before the board gets its events directly through
        // onTouchEvent, at times 0, 10 and 20 ms.
        PkGames.touch(second, MotionEvent.ACTION_DOWN, 5, 5);
        board.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, second.getLeft() + 5, second.getTop() + 5, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to[0] + 5, to[1] + 5, 0));
        board.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to[0] + 5, to[1] + 5, 0));
        PkGames.step(100);
        // The second piece, not the cancelled first, must land exactly on its target.
        assertEquals(to[0], second.getLeft());
        assertEquals(to[1], second.getTop());
    }

    /** A picture nobody solved yet shows no rank; the help costs gold on the server, and without gold it is refused. */
    @Test
    public void helpPlacesAPieceForGoldAndIsRefusedWithoutGold() {
        Activity list = PkGames.open(host, PkGames.PUZZLE);
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> rv.getChildCount() > 1, 10000);
        // The second picture's details show no rank yet; that screen is finished, and follow
        // returns to the list.
        rv.getChildAt(1).findViewById(R.id.tv_item_puzzle_detail).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(RoboHost.texts(bill).contains("排行: 暂无名次"));
        bill.finish();
        host.follow();

        rv.getChildAt(1).findViewById(R.id.tv_item_puzzle_start).performClick();
        PkGames.answer(list, "确定");
        Activity game = PkGames.next(host, 10000);
        game.findViewById(R.id.tv_puzzle_game_restart).performClick();
        PkGames.step(1000);
        game.findViewById(R.id.tv_puzzle_game_tip).performClick();
        PkGames.answer(game, "提示帮助");
        // Help costs gold on the server; startsWith matches 195 whether the value prints as an
        // integer or as a decimal.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("students", "uid", "1001").get("gold").toString().startsWith("195"), 15000);

        // Gold is set to 2 directly in the store, so the next request for help must be refused
        // with a toast.
        RoboHost.servers.store.find("students", "uid", "1001").put("gold", 2);
        game.findViewById(R.id.tv_puzzle_game_tip).performClick();
        PkGames.answer(game, "提示帮助");
        RoboHost.waitFor(() -> "金币不足请先获取金币".equals(Shown.toast()), 15000);
    }

    /** A picture started again from the list, its image now on the device, costs the power that its first start cost. */
    @Test
    public void pictureStartedAgainFromTheListCostsPowerAgain() {
        Activity list = PkGames.open(host, PkGames.PUZZLE);
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> rv.getChildCount() > 0, 10000);
        // Power is read before the loop; every round starts the first picture, confirms, finishes
        // the game and returns to the list.
        int power = AppContext.getInstance().getGameBean().user_power;
        for (int n = 0; n < 2; n++) {
            rv.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
            PkGames.answer(list, "确定");
            PkGames.next(host, 10000).finish();
            host.follow();
        }
        // The cost is parsed from the power config string. With power 20 and cost 3, two starts
        // must leave 14.
        int cost = Integer.parseInt(AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_puzzle.physical);
        assertEquals(power - 2 * cost, AppContext.getInstance().getGameBean().user_power);
    }

    /** A picture played again from its ranking starts by itself two seconds later; leaving it from the pause dialog before that closes it cleanly. */
    @Test
    public void pictureReplayedFromItsRankingCanBeLeftBeforeItStarts() {
        Activity list = PkGames.open(host, PkGames.PUZZLE);
        RecyclerView rv = ((EasyRecyclerView) list.findViewById(R.id.ea_puzzle_list)).getmRecycler();
        RoboHost.waitFor(() -> rv.getChildCount() > 0, 10000);
        rv.getChildAt(0).findViewById(R.id.tv_item_puzzle_start).performClick();
        PkGames.answer(list, "确定");
        Activity first = PkGames.next(host, 10000);
        first.finish();
        host.follow();
        // The picture is played once first, so its ranking exists when the details are opened.
        rv.getChildAt(0).findViewById(R.id.tv_item_puzzle_detail).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(bill instanceof PuzzleBillActivity);
        // Play again from the ranking also asks for confirmation before the game opens.
        bill.findViewById(R.id.tv_puzzle_game_restart).performClick();
        PkGames.answer(bill, "确定");
        Activity game = PkGames.next(host, 10000);
        assertTrue(game instanceof PuzzleGameActivity);
        game.findViewById(R.id.img_puzzle_game_pause).performClick();
        // Leaving from the pause dialog must destroy the game before its automatic start.
        PkGames.answer(game, "退出游戏");
        host.follow();
        assertTrue(game.isDestroyed());
        // 2.5 s of clock pass after the game is destroyed, so anything the automatic start posted
        // still runs within this test.
        PkGames.step(2500);
    }
}
