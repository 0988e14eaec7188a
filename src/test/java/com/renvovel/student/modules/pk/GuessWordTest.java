/*
 * Covers the word-guessing game's tree, guide, game, result and ranking screens, and how the tree
 * lays out levels and locks. Helpers change the seeded store before the app opens it. levels
 * appends copies of one template level, and regionSize rewrites how many levels a region holds in
 * the game configuration. A word_progress row sets how far the student has got. Tests read
 * progress back from the store to see what the app uploaded. They read the tags of the tree's
 * slots to see which hold a level, a lock such as "-13", or "已解锁".
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.pk.widget.GuessWordActivity;
import com.renvovel.student.modules.pk.widget.GuessWordBillActivity;
import com.renvovel.student.modules.pk.widget.GuessWordEndActivity;
import com.renvovel.student.modules.pk.widget.GuessWordGuideActivity;
import com.renvovel.student.modules.pk.widget.GuessWordTreeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GuessWordTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * For each character, clicks the first visible option showing exactly that character. A
     * character with no such option is skipped.
     */
    private static void type(Activity game, String word) {
        RecyclerView options = game.findViewById(R.id.recyclerView);
        for (char c : word.toCharArray())
            for (int i = 0; i < options.getChildCount(); i++) {
                TextView option = options.getChildAt(i).findViewById(R.id.option_text);
                // isShown leaves out options that are not on screen.
                if (option.isShown() && option.getText().toString().equals(String.valueOf(c))) {
                    option.performClick();
                    break;
                }
            }
        // Idling once after the whole word lets the app handle the complete answer.
        RoboHost.idle();
    }

    /**
     * Collects the tags of shown views depth first, parent before children, so the list follows
     * the view tree's order.
     */
    private static void tags(View v, List<Object> out) {
        if (v.getTag() != null && v.isShown()) out.add(v.getTag());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tags(((ViewGroup) v).getChildAt(i), out);
    }

    private Map<String, Object> progress() {
        // Reads the word_progress row for student 1001, the row the uploads update.
        return RoboHost.servers.store.find("word_progress", "uid", 1001);
    }

    /** Adds levels after the seed's twelve, up to the count. */
    private static void levels(int count) {
        // Starts one past the current row count. With the seed's 12 rows, levels(15) adds sorts
        // 13, 14 and 15, and a count of 12 or less adds nothing. Each added level has the same
        // picture and answer.
        for (int sort = RoboHost.servers.store.rows("word_levels").size() + 1; sort <= count; sort++)
            RoboHost.servers.store.insert("word_levels", new java.util.HashMap<>(Map.of("sort", sort, "image", "http://127.0.0.1:18765/files/word_1.png",
                    "answer", "钢琴", "random_char", "钢琴键盘乐器吉他提", "parse", "")));
    }

    /** Sets how many levels a region has (the game configuration's question_number). */
    @SuppressWarnings("unchecked")
    private static void regionSize(int levels) {
        // game_conf nests one map per game, and question_number is stored there as a string.
        Map<String, Object> conf = (Map<String, Object>) RoboHost.servers.store.rows("game_conf").get(0).get("game_conf");
        ((Map<String, Object>) conf.get("yishenhanggame_tianzi")).put("question_number", String.valueOf(levels));
    }

    /** Level 1 from the tree (power confirmed, guide first): a wrong word is cleared, the right one is uploaded and explained, the ranking follows. */
    @Test
    public void firstLevelIsGuessedUploadedAndRanked() {
        Activity tree = PkGames.open(host, PkGames.WORDS);
        assertTrue(tree instanceof GuessWordTreeActivity);
        tree.findViewById(R.id.imageView1).performClick();
        PkGames.answer(tree, "确定");
        Activity guide = PkGames.next(host, 15000);
        assertTrue(guide instanceof GuessWordGuideActivity);
        guide.findViewById(R.id.view_to_game).performClick();
        Activity game = PkGames.next(host, 15000);
        assertTrue(game instanceof GuessWordActivity);
        assertTrue(RoboHost.texts(game).contains("第1关"));

        // The right characters in the wrong order bring the wrong-answer toast, and the answer
        // slots are emptied; the first slot is checked.
        type(game, "琴钢");
        assertEquals("答案不对，再想想", Shown.toast());
        assertEquals("", ((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) game.findViewById(R.id.select_answer_LL)).getChildAt(0)).findViewById(R.id.select_option)).getText().toString());
        type(game, "钢琴");
        Activity end = PkGames.next(host, 15000);
        assertTrue(end instanceof GuessWordEndActivity);
        RoboHost.waitFor(() -> RoboHost.texts(end).toString().contains("答案：钢琴"), 15000);
        RoboHost.snap(end, "pk-word-end");
        // Passing level 1 raises the stored level to 1.
        assertEquals(1, ((Number) progress().get("level")).intValue());

        end.findViewById(R.id.image_back).performClick();
        // The back button returns to the tree, where the ranking is opened.
        PkGames.next(host, 1000);
        tree.findViewById(R.id.tv_defeat).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(bill instanceof GuessWordBillActivity);
        assertTrue(RoboHost.texts(bill).toString(), RoboHost.texts(bill).containsAll(java.util.List.of("第2名", "王芳", "3")));
    }

    /** The lock after a region opens only when all its levels are passed, for the unlock gold. */
    @Test
    public void nextRegionIsUnlockedWithGoldOnceTheRegionIsPassed() {
        // Seeds five levels passed and five unlocked, so the lock at imageView6 is the one that
        // opens next.
        RoboHost.servers.store.insert("word_progress", new java.util.HashMap<>(Map.of("uid", 1001, "level", 5, "unlock", 5, "used_time", 100)));
        Activity tree = PkGames.open(host, PkGames.WORDS);
        tree.findViewById(R.id.imageView6).performClick();
        PkGames.answer(tree, "解锁");
        // Unlocking moves unlock from 5 to 10, and the student's gold is then 180.
        RoboHost.waitFor(() -> ((Number) progress().get("unlock")).intValue() == 10, 15000);
        assertEquals(180, ((Number) RoboHost.servers.store.find("students", "uid", "1001").get("gold")).intValue());
        RoboHost.waitFor(() -> "已解锁".equals(tree.findViewById(R.id.imageView6).getTag()), 15000);
        tree.findViewById(R.id.imageView7).performClick();
        // Once the region is open, the next slot is a level whose confirmation states the cost of
        // each level.
        RoboHost.waitFor(() -> PkGames.dialog(tree) != null && RoboHost.texts(PkGames.dialog(tree).getWindow().getDecorView()).contains("每关需消耗1个"), 15000);
    }

    /** An upload that the server refuses (the level was locked again meanwhile) ends the wait on the result screen. */
    @Test
    public void refusedUploadEndsTheWaitOnTheResultScreen() {
        Activity tree = PkGames.open(host, PkGames.WORDS);
        tree.findViewById(R.id.imageView1).performClick();
        PkGames.answer(tree, "确定");
        PkGames.next(host, 15000).findViewById(R.id.view_to_game).performClick();
        Activity game = PkGames.next(host, 15000);
        assertTrue(game instanceof GuessWordActivity);
        // Setting unlock to 0 before answering makes the upload refused. The test expects the
        // dialog to close and the stored level to stay 0.
        progress().put("unlock", 0);
        type(game, "钢琴");
        Activity end = PkGames.next(host, 15000);
        assertTrue(end instanceof GuessWordEndActivity);
        RoboHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000);
        assertEquals(0, ((Number) progress().get("level")).intValue());
    }

    /** With a lock after every level, the locks already opened in the footer and on the tree's pages show as opened. */
    @Test
    public void openedLocksOnTheTreePagesShowAsOpened() {
        // One-level regions put a lock after every level. With 15 levels and 10 passed and
        // unlocked, imageView12 should show as opened.
        regionSize(1);
        levels(15);
        RoboHost.servers.store.insert("word_progress", new java.util.HashMap<>(Map.of("uid", 1001, "level", 10, "unlock", 10, "used_time", 100)));
        Activity tree = PkGames.open(host, PkGames.WORDS);
        RoboHost.waitFor(() -> "已解锁".equals(tree.findViewById(R.id.imageView12).getTag()), 15000);
        RecyclerView pages = tree.findViewById(R.id.listview_guess_tree);
        // Brings the tree's second page into view. Its tags must include "-19" but neither "-15"
        // nor "-17".
        pages.scrollToPosition(1);
        RoboHost.idle();
        List<Object> shown = new ArrayList<>();
        tags(pages, shown);
        assertTrue(shown.toString(), shown.contains("-19") && !shown.contains("-15") && !shown.contains("-17"));
    }

    /** With twenty levels, the lock after the second region opens for gold once its ten levels are passed. */
    @Test
    public void secondRegionLockIsUnlockedWithGold() {
        // Twenty levels with ten passed and unlocked. Opening imageView12 moves unlock from 10 to
        // 15.
        levels(20);
        RoboHost.servers.store.insert("word_progress", new java.util.HashMap<>(Map.of("uid", 1001, "level", 10, "unlock", 10, "used_time", 100)));
        Activity tree = PkGames.open(host, PkGames.WORDS);
        tree.findViewById(R.id.imageView12).performClick();
        PkGames.answer(tree, "解锁");
        RoboHost.waitFor(() -> ((Number) progress().get("unlock")).intValue() == 15, 15000);
    }

    /** Regions of six levels put a lock on the footer's last slot; with more levels than the footer holds, the tree opens with it drawn as a lock. */
    @Test
    public void lockOnTheFootersLastSlotIsDrawnAsALock() {
        // With six-level regions and 20 levels, the footer's last slot, imageView14, holds lock
        // "-13" and shows no text.
        regionSize(6);
        levels(20);
        Activity tree = PkGames.open(host, PkGames.WORDS);
        assertTrue(tree instanceof GuessWordTreeActivity);
        RoboHost.waitFor(() -> "-13".equals(tree.findViewById(R.id.imageView14).getTag()), 15000);
        assertEquals("", ((TextView) tree.findViewById(R.id.imageView14)).getText().toString());
    }

    /** Thirteen levels in regions of four need more slots than the footer has; the tree opens with the slots that fit. */
    @Test
    public void levelsAndLocksBeyondTheFooterOpenTheTree() {
        // With four-level regions and 13 levels, imageView10 holds lock "-9", and the last footer
        // slot still shows level 12.
        regionSize(4);
        levels(13);
        Activity tree = PkGames.open(host, PkGames.WORDS);
        assertTrue(tree instanceof GuessWordTreeActivity);
        RoboHost.waitFor(() -> "-9".equals(tree.findViewById(R.id.imageView10).getTag()), 15000);
        assertEquals("12", ((TextView) tree.findViewById(R.id.imageView14)).getText().toString());
    }
}
