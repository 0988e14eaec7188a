/*
 * Plays the first piano song on the keys, then checks the score and the ranking. The choreographer
 * is paused before the game opens, so its frames advance only as PkGames.step moves time. The key
 * sounds are reported loaded by hand through the sound-pool shadow, which is reached through the
 * screen's private soundPool field. The main loop advances time in 20 ms steps. Whenever the next
 * note's view reaches the hit zone at the track's left margin, it presses and releases the key
 * mapped from that note's pitch. Each pitch in TONES needs an entry in KEYS, or the lookup returns
 * null.
 */
package com.renvovel.student.modules.pk;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.PainoActivity;
import com.renvovel.student.modules.pk.widget.PainoMasterGuideActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterBillActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterEndActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterGameListActivity;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GrandPianistTest {
    /** The notes of the first song (stubs/data/files/piano_1.xml) and the keys that play them. */
    private static final int[] TONES = {60, 60, 67, 67, 69, 69, 67, 65, 65, 64, 64, 62, 62, 60};
    /**
     * Maps each pitch used in TONES to the white key that plays it; only these six pitches are
     * present.
     */
    private static final Map<Integer, Integer> KEYS = Map.of(60, R.id.white_1_1, 62, R.id.white_1_2, 64, R.id.white_1_3,
            65, R.id.white_1_4, 67, R.id.white_1_5, 69, R.id.white_1_6);
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The device finishes loading the 37 key sounds that the screen asked the sound pool for. */
    private static void loadSounds(Activity game) throws Exception {
        // soundPool is private, so it is read by reflection; waitFor polls until the screen has
        // created it.
        Field f = PainoActivity.class.getDeclaredField("soundPool");
        f.setAccessible(true);
        RoboHost.waitFor(() -> {
            try {
                return f.get(game) != null;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked exception, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }, 15000);
        // Gives the screen 200 ms to queue its loads before they are reported done.
        PkGames.step(200);
        ShadowSoundPool pool = shadowOf((SoundPool) f.get(game));
        // Every R.raw field whose name starts with paino_ is read as a resource id and reported as
        // loaded successfully.
        for (Field raw : R.raw.class.getFields()) if (raw.getName().startsWith("paino_")) pool.notifyResourceLoaded(raw.getInt(null), true);
    }

    /**
     * The song's MusicXML is downloaded and turned into notes by the chat library (command 32);
     * after the guide, every note is played on its key as it crosses the hit zone.
     */
    @Test
    public void songPlayedOnTheKeysIsScoredAndRanked() throws Exception {
        Activity list = PkGames.open(host, PkGames.PIANIST);
        assertTrue(list instanceof PanioMasterGameListActivity);
        assertTrue(RoboHost.texts(list).containsAll(List.of("小星星", "已解锁", "两只老虎", "解锁40")));
        View start = list.findViewById(R.id.img_panio_master_start);
        PkGames.tap(start);
        Activity guide = PkGames.next(host, 15000);
        assertTrue(guide instanceof PainoMasterGuideActivity);
        // Pausing before the guide ends means the game's frame timing depends only on step, so
        // each run sees the same note positions.
        ShadowChoreographer.setPaused(true);
        // Six clicks take the guide through to the game.
        for (int i = 0; i < 6; i++) guide.findViewById(R.id.image_guide).performClick();
        Activity game = host.follow();
        assertTrue(game instanceof PainoActivity);
        loadSounds(game);

        ViewGroup track = game.findViewById(R.id.fl_paodao);
        View keyboard = game.findViewById(R.id.ll_totle_panio);
        int next = 0;
        // Runs at most 1500 steps of 20 ms, which is 30 s of screen time, and stops early once the
        // game finishes.
        for (int n = 0; n < 1500 && !game.isFinishing(); n++) {
            PkGames.step(20);
            // Skips until the next note's view exists. Once all notes are played, the loop just
            // keeps stepping until the game ends.
            if (next >= TONES.length || track.getChildCount() <= next) continue;
            assertEquals(TONES.length, track.getChildCount());
            int zone = ((LinearLayout.LayoutParams) track.getLayoutParams()).leftMargin;
            int[] at = new int[2];
            track.getChildAt(next).getLocationOnScreen(at);
            // A note is in the zone when its left edge is between zone and zone + 15. For example,
            // with a margin of 40, x from 40 to 55 triggers the key.
            if (at[0] >= zone && at[0] <= zone + 15) {
                View key = game.findViewById(KEYS.get(TONES[next++]));
                // The touch is sent to the whole keyboard at a point inside the key: its
                // horizontal centre, 10 px above its bottom.
                PkGames.touch(keyboard, MotionEvent.ACTION_DOWN, key.getLeft() + key.getWidth() / 2, key.getBottom() - 10);
                PkGames.touch(keyboard, MotionEvent.ACTION_UP, key.getLeft() + key.getWidth() / 2, key.getBottom() - 10);
                if (next == 5) RoboHost.snap(game, "pk-pianist-game");
            }
        }
        Activity end = host.follow();
        assertTrue(end instanceof PanioMasterEndActivity);
        // With all 14 notes played, the screen shows 140, and the store records the same score for
        // the piano game.
        RoboHost.waitFor(() -> RoboHost.texts(end).contains("本次分数: 140"), 15000);
        RoboHost.snap(end, "pk-pianist-end");
        assertEquals(140, ((Number) RoboHost.servers.store.where("game_scores", s -> "yishenhanggame_gangqin".equals(s.get("game"))).get(0).get("score")).intValue());

        end.findViewById(R.id.img_panio_master_end_bill).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(bill instanceof PanioMasterBillActivity);
        RoboHost.waitFor(() -> RoboHost.texts(bill).contains("李明"), 15000);
    }
}
