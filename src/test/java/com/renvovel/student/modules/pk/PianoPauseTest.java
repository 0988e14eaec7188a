/*
 * Tests the pause and back dialogs of PainoActivity, reached from the pianist's game list through
 * its guide. Once the choreographer is paused, frames and timers run only as PkGames.step moves
 * the main looper's clock. startSong reads the activity's private SoundPool by reflection and
 * reports each of its raw sounds as loaded, then countDown runs the clock until the pause button
 * becomes enabled. The tests cover restarting from the pause dialog and then leaving, resuming to
 * the end screen, and the power charged when play-again is tapped twice.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.SoundPool;
import android.view.View;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.PainoActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterEndActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterGameListActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The grand pianist's pause: restarting the song costs its power again; back asks before leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PianoPauseTest {
    /**
     * A new host per test instance, closed after each test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Lets the clock run until the count-down before the song has ended. */
    private static void countDown(Activity game) {
        // Steps the clock by 100 ms until the pause button is enabled, for at most 80 steps (8 s
        // of clock time); the following assertion fails at once if the count-down never finished.
        for (int t = 0; t < 8000 && !game.findViewById(R.id.fl_image_pause).isEnabled(); t += 100) PkGames.step(100);
        assertTrue(game.findViewById(R.id.fl_image_pause).isEnabled());
    }

    /** Opens the grand pianist's song past its guide and lets it count down. */
    private Activity startSong() throws Exception {
        Activity list = PkGames.open(host, PkGames.PIANIST);
        PkGames.tap(list.findViewById(R.id.img_panio_master_start));
        Activity guide = PkGames.next(host, 8000);
        // From here on, frame callbacks run only when the looper's clock is advanced, which keeps
        // the song's timing under the test's control.
        ShadowChoreographer.setPaused(true);
        // The guide is tapped six times before the next screen is taken as the game.
        for (int i = 0; i < 6; i++) guide.findViewById(R.id.image_guide).performClick();
        Activity game = host.follow();
        assertTrue(game instanceof PainoActivity);
        // soundPool is private, so it is reached by reflection and made accessible.
        Field f = PainoActivity.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        // fieldSet turns the reflective read into a boolean that waitFor can poll, for up to 5 s.
        RoboHost.waitFor(() -> fieldSet(f, game), 5000);
        PkGames.step(200);
        // Robolectric's SoundPool does not report loads by itself; every static R.raw field whose
        // name starts with "paino_" is read (getInt(null), since the fields are static) and
        // reported as loaded successfully.
        for (Field raw : R.raw.class.getFields())
            if (raw.getName().startsWith("paino_")) shadowOf((SoundPool) f.get(game)).notifyResourceLoaded(raw.getInt(null), true);
        countDown(game);
        return game;
    }

    @Test
    public void pauseRestartsTheSongForItsPowerAndBackLeaves() throws Exception {
        Activity game = startSong();

        game.findViewById(R.id.fl_image_pause).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(game) != null, 5000);
        Dialog pause = PkGames.dialog(game);
        // The pause dialog must show its title, the restart label and the "-1" cost together.
        assertTrue(RoboHost.texts(pause.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("暂停中", "重新开始", "-1")));
        // The right-hand button restarts the song: one second later the pause button is disabled
        // again and the score text reads "0".
        pause.findViewById(R.id.ll_right).performClick();
        PkGames.step(1000);
        assertTrue(!game.findViewById(R.id.fl_image_pause).isEnabled() && "0".equals(((android.widget.TextView) game.findViewById(R.id.text_score)).getText().toString()));
        // The restarted song must finish a second count-down before back is tried.
        countDown(game);

        game.findViewById(R.id.fl_image_back).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(game) != null, 5000);
        Dialog leave = PkGames.dialog(game);
        assertTrue(RoboHost.texts(leave.getWindow().getDecorView()).contains("是否退出游戏？"));
        // The left button confirms leaving; no new screen opens and the pianist list is current
        // again.
        leave.findViewById(R.id.tv_left).performClick();
        assertNull(host.follow());
        assertTrue(host.current() instanceof PanioMasterGameListActivity);
        // Each finish is followed by follow, so host.current moves to the screen underneath until
        // the main screen is on top.
        while (!(host.current() instanceof RevisionMainActivity)) {
            host.current().finish();
            host.follow();
        }
        // the first power (20) less one for the start and one for the restart
        RoboHost.waitFor(() -> RoboHost.texts(host.current()).contains("18/30"), 10000);
    }

    @Test
    public void songGoesOnAfterAPauseToItsResult() throws Exception {
        Activity game = startSong();
        // Two seconds of play pass before pausing, so the song has started when the dialog opens.
        PkGames.step(2000);

        game.findViewById(R.id.fl_image_pause).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(game) != null, 5000);
        // The left button of the pause dialog resumes; the clock then runs in 20 ms steps, at most
        // 2000 of them (40 s), until the game finishes.
        PkGames.dialog(game).findViewById(R.id.tv_left).performClick();
        for (int n = 0; n < 2000 && !game.isFinishing(); n++) PkGames.step(20);
        assertTrue(host.follow() instanceof PanioMasterEndActivity);
    }

    @Test
    public void playAgainTappedTwiceQuicklyCostsItsPowerOnce() throws Exception {
        Activity game = startSong();
        for (int n = 0; n < 2000 && !game.isFinishing(); n++) PkGames.step(20);
        Activity end = host.follow();
        assertTrue(end instanceof PanioMasterEndActivity);
        // The end screen is awaited with a score of 0, since no note was played.
        RoboHost.waitFor(() -> RoboHost.texts(end).contains("本次分数: 0"), 15000);
        View again = end.findViewById(R.id.img_panio_master_play_again);
        // Two taps 200 ms apart, then a further second of clock, so both taps have been handled
        // before the power is read from the app's game bean.
        PkGames.tap(again);
        PkGames.step(200);
        PkGames.tap(again);
        PkGames.step(1000);
        // the first power (20) less one for the start and one for the replay
        assertEquals(18, AppContext.getInstance().getGameBean().user_power);
    }

    /**
     * Wraps the checked IllegalAccessException in an unchecked exception, because the lambda given
     * to waitFor cannot throw checked exceptions.
     */
    private static boolean fieldSet(Field f, Activity game) {
        try {
            return f.get(game) != null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
