/*
 * A Robolectric test of the games tab. It signs in, reports external storage as mounted, and waits
 * for the server's game list to lay out at least four items. It then checks the four game names
 * and taps the fourth item's image with raw touch events, expecting the puzzle list screen to
 * start.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.PuzzleListActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The games tab: the game list from the server, and a game opened once its resource package is loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class StudyGameTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void gamesTabListsTheGamesAndOpensOne() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // External storage is reported as mounted, so any storage-state check the game code makes
        // passes under Robolectric.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.tab_pk).performClick();
        RoboHost.idle();
        RecyclerView games = main.findViewById(R.id.recyclerView_pk);
        // Item 3 must also be laid out, because its view holder is read below. A nonzero item
        // count alone does not guarantee that.
        RoboHost.waitFor(() -> games.getAdapter().getItemCount() > 0 && games.findViewHolderForAdapterPosition(3) != null, 10000);
        assertTrue(RoboHost.texts(games).containsAll(List.of("大钢琴师", "弹弹琴块", "填字游戏", "拼图游戏")));

        // Position 3 is the fourth item, the puzzle game, in the order the list shows.
        View puzzle = games.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.sdv_pk);
        long t = SystemClock.uptimeMillis();
        // A down event and an up event at (5, 5), 50 ms apart, are sent to the image, so
        // touch-based handlers on that view see a tap.
        puzzle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        puzzle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        host.followTo(PuzzleListActivity.class, 15000);
    }
}
