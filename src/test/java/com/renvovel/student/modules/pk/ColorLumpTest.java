/*
 * Plays the colour-lump game through its entry, game grid, end and ranking screens. It checks both
 * the texts shown and the score the store received. tapLump picks a lump by whether its white
 * overlay is visible: passing true advances a level, and false ends the round. A second test
 * presses back twice in a row and checks that only one quit dialog appears and that choosing to
 * continue keeps the game running.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.ChooseLumpActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerBillActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerEndActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ColorLumpTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Waits until the grid has children, then clicks the first one whose white overlay visibility
     * matches different. If no child matches, nothing is clicked.
     */
    private static void tapLump(RecyclerView grid, boolean different) {
        RoboHost.waitFor(() -> grid.getChildCount() > 0, 10000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View lump = grid.getChildAt(i);
            if ((lump.findViewById(R.id.white_color_view).getVisibility() == View.VISIBLE) == different) {
                lump.performClick();
                // Idling after the click lets the next level's grid be laid out before the next
                // call looks at it.
                RoboHost.idle();
                return;
            }
        }
    }

    /** Three levels found, a wrong lump ends the round: the level is uploaded, ranked and shown, then the ranking. */
    @Test
    public void wrongLumpEndsTheRoundWithTheLevelRanked() {
        Activity entry = PkGames.open(host, PkGames.LUMP);
        assertTrue(entry instanceof EyesColorPowerActivity);
        // The tip opens a dialog that states the cost of each challenge; it is checked and
        // dismissed before starting.
        entry.findViewById(R.id.lin_eye_color_power_tip).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(entry) != null, 10000);
        assertTrue(RoboHost.texts(PkGames.dialog(entry).getWindow().getDecorView()).contains("每次挑战需消耗1"));
        PkGames.answer(entry, "确定");
        entry.findViewById(R.id.img_eye_color_power_start).performClick();
        // Starting also asks for confirmation, answered the same way.
        PkGames.answer(entry, "确定");
        Activity game = PkGames.next(host, 15000);
        assertTrue(game instanceof ChooseLumpActivity);
        RecyclerView grid = ((EasyRecyclerView) game.findViewById(R.id.recyclerView)).getmRecycler();
        // Three right taps take the game from level 1 to level 4, so the header reads level 4
        // before the wrong tap.
        for (int level = 1; level < 4; level++) tapLump(grid, true);
        assertTrue(RoboHost.texts(game).contains("第4关"));
        RoboHost.snap(game, "pk-lump-game");
        tapLump(grid, false);

        Activity end = PkGames.next(host, 15000);
        assertTrue(end instanceof EyesColorPowerEndActivity);
        RoboHost.snap(end, "pk-lump-end");
        List<String> texts = RoboHost.texts(end);
        // The full text list is the assertion message, so a failure shows everything that was on
        // screen.
        assertTrue(texts.toString(), texts.contains("本次关卡数:  4") && texts.contains("新纪录！") && texts.contains("3"));
        // The uploaded score is 4, the level the round ended on, not the three levels found.
        assertEquals(4, ((Number) RoboHost.servers.store.where("game_scores", s -> "1001".equals(String.valueOf(s.get("uid")))).get(0).get("score")).intValue());

        end.findViewById(R.id.tv_eye_color_power_bill).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(bill instanceof EyesColorPowerBillActivity);
        // The ranking lists exactly the title, the player's name and school, their place (third),
        // then name and score pairs from highest to lowest: 8, 5, 4.
        assertEquals(List.of("眼力劲排行榜", "姓名：李明", "学校：实验小学", "第3名", "王芳", "8", "张伟", "5", "李明", "4"), RoboHost.texts(bill));
    }

    /** Back pressed twice before the quit dialog's adding has run: one quit dialog, and the game goes on. */
    @Test
    public void backPressedTwiceQuicklyShowsOneQuitDialog() {
        Activity entry = PkGames.open(host, PkGames.LUMP);
        entry.findViewById(R.id.img_eye_color_power_start).performClick();
        PkGames.answer(entry, "确定");
        Activity game = PkGames.next(host, 15000);
        assertTrue(game instanceof ChooseLumpActivity);
        // Both presses come before any idling, so the second arrives before the first one's dialog
        // is added.
        game.onBackPressed();
        game.onBackPressed();
        RoboHost.idle();
        assertTrue(RoboHost.texts(PkGames.dialog(game).getWindow().getDecorView()).contains("是否退出游戏？"));
        PkGames.answer(game, "继续游戏");
        RoboHost.idle();
        // After choosing to continue, no dialog is left and the game is not finishing.
        assertTrue(PkGames.dialog(game) == null && !game.isFinishing());
    }
}
