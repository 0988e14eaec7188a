/*
 * Plays the piano-tiles game from its song chooser with the choreographer paused, so tiles move
 * only as PkGames.step runs the clock. play acts as a player: it presses a lane's button when a
 * tile's bottom reaches the bottom of the visible area, and it holds tall tiles until their top
 * arrives there. The tests cover a full song ending in the stored score, honour and ranking,
 * unlocking a locked song for gold, and a start refused for lack of power that works once power is
 * restored.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.pk.widget.ChooseSongPianoKeyActivity;
import com.renvovel.student.modules.pk.widget.PainoEndActivity;
import com.renvovel.student.modules.pk.widget.PainoGameBillActivity;
import com.renvovel.student.modules.pk.widget.PlayPanioGameActivity;
import com.renvovel.student.modules.pk.widget.PlayPanioGuideActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PianoTilesTest {
    /**
     * Lanes and buttons share an index: a tile in LANES[i] is played with BUTTONS[i].
     */
    private static final int[] LANES = {R.id.listview_paodao1, R.id.listview_paodao2, R.id.listview_paodao3, R.id.listview_paodao4};
    private static final int[] BUTTONS = {R.id.button_paodao1, R.id.button_paodao2, R.id.button_paodao3, R.id.button_paodao4};
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** A player who taps each tile as it reaches the buttons (and holds the long ones) scores them all. */
    private static void play(Activity game) {
        // played keeps a tile from being pressed twice; held maps each long tile to the button
        // still pressed for it.
        ScrollView lanes = game.findViewById(R.id.scrollView);
        Set<View> played = new HashSet<>();
        Map<View, View> held = new HashMap<>();
        // At most 1000 steps of 20 ms, which is 20 s of clock time, ending early once the game
        // finishes.
        for (int n = 0; n < 1000 && !game.isFinishing(); n++) {
            PkGames.step(20);
            // The y of the visible area's bottom edge in scroll coordinates; tile bottoms are
            // compared with it as though each lane starts at the top of the scrolled content.
            int bottom = lanes.getScrollY() + lanes.getHeight();
            for (int i = 0; i < LANES.length; i++) {
                ViewGroup lane = game.findViewById(LANES[i]);
                for (int k = 0; k < lane.getChildCount(); k++) {
                    View tile = lane.getChildAt(k);
                    // Only tiles whose bottom is within 30 px of that edge are played. For
                    // example, with bottom 1200, a tile whose bottom is at 1175 is pressed and one
                    // at 1240 waits.
                    if (played.contains(tile) || Math.abs(tile.getBottom() - bottom) > 30) continue;
                    played.add(tile);
                    View button = game.findViewById(BUTTONS[i]);
                    PkGames.touch(button, MotionEvent.ACTION_DOWN, 5, 5);
                    // A tile taller than a fifth of the viewport is held. With a 500 px viewport,
                    // a 120 px tile is held and an 80 px tile is tapped and released at once.
                    if (tile.getHeight() > lanes.getHeight() / 5) held.put(tile, button);
                    else PkGames.touch(button, MotionEvent.ACTION_UP, 5, 5);
                }
            }
            // The keys are copied before the loop, since removing from held while iterating its
            // key set would throw ConcurrentModificationException; a held tile is released once
            // its top comes within 30 px of the bottom edge.
            for (View tile : List.copyOf(held.keySet()))
                if (tile.getTop() >= bottom - 30) PkGames.touch(held.remove(tile), MotionEvent.ACTION_UP, 5, 5);
            // The screenshot is taken at step 150, three seconds of clock into the song.
            if (n == 150) RoboHost.snap(game, "pk-tiles-game");
        }
    }

    /** The first song: guide on the first start, all tiles played, the score uploaded and ranked. */
    @Test
    public void songPlayedToTheEndIsScoredAndRanked() {
        Activity choose = PkGames.open(host, PkGames.TILES);
        assertTrue(choose instanceof ChooseSongPianoKeyActivity);
        // Start is tapped only once it is enabled; the chooser must show the first song's title
        // and "1/3".
        RoboHost.waitFor(() -> choose.findViewById(R.id.image_start_game).isEnabled(), 15000);
        assertTrue(RoboHost.texts(choose).containsAll(List.of("小星星", "1/3")));
        // Pausing the choreographer before the start keeps the whole game, its guide included, on
        // the stepped clock.
        ShadowChoreographer.setPaused(true);
        choose.findViewById(R.id.image_start_game).performClick();
        PkGames.step(700);
        Activity guide = PkGames.next(host, 15000);
        assertTrue(guide instanceof PlayPanioGuideActivity);
        guide.findViewById(R.id.view_to_game).performClick();
        Activity game = host.follow();
        assertTrue(game instanceof PlayPanioGameActivity);
        play(game);

        Activity end = PkGames.next(host, 15000);
        assertTrue(end instanceof PainoEndActivity);
        RoboHost.waitFor(() -> RoboHost.texts(end).contains("分数：15"), 15000);
        RoboHost.snap(end, "pk-tiles-end");
        assertTrue(RoboHost.texts(end).containsAll(List.of("历史最高分：15", "1")));
        // The first honours row on the server must hold the tiles gold-medal name.
        assertEquals("弹弹琴块金牌", RoboHost.servers.store.rows("honors").get(0).get("honor_name"));

        // After the end screen's button is tapped, the next screen is drained for up to a second
        // before the chooser's ranking button opens the bill screen.
        end.findViewById(R.id.iv_click).performClick();
        PkGames.next(host, 1000);
        choose.findViewById(R.id.image_bill).performClick();
        Activity bill = PkGames.next(host, 15000);
        assertTrue(bill instanceof PainoGameBillActivity);
        RoboHost.waitFor(() -> RoboHost.texts(bill).contains("第1名"), 15000);
    }

    /** A locked song is unlocked for its gold, once; then it starts for power. */
    @Test
    public void lockedSongIsUnlockedWithGold() {
        Activity choose = PkGames.open(host, PkGames.TILES);
        RoboHost.waitFor(() -> choose.findViewById(R.id.image_start_game).isEnabled(), 15000);
        // Moving to the next song also waits for the start button to be enabled again.
        choose.findViewById(R.id.image_right).performClick();
        RoboHost.waitFor(() -> RoboHost.texts(choose).contains("两只老虎") && choose.findViewById(R.id.image_start_game).isEnabled(), 15000);
        choose.findViewById(R.id.image_start_game).performClick();
        // Starting a locked song asks in a dialog; choosing the unlock option writes one unlock
        // row.
        PkGames.answer(choose, "解锁");
        RoboHost.waitFor(() -> !RoboHost.servers.store.rows("song_unlocks").isEmpty(), 15000);
        // The student's gold on the server is 160 afterwards, and the unlocked item is "2".
        assertEquals(160, ((Number) RoboHost.servers.store.find("students", "uid", "1001").get("gold")).intValue());
        assertEquals("2", RoboHost.servers.store.rows("song_unlocks").get(0).get("item"));
    }

    /** Too little power only warns; once the power is back, the same start button opens the song. */
    @Test
    public void startWorksAgainAfterTooLittlePower() {
        Activity choose = PkGames.open(host, PkGames.TILES);
        RoboHost.waitFor(() -> choose.findViewById(R.id.image_start_game).isEnabled(), 15000);
        // Power is changed directly in the app's game bean, without the server.
        AppContext.getInstance().getGameBean().user_power = 0;
        PkGames.tap(choose.findViewById(R.id.image_start_game));
        PkGames.step(700);
        // Reads the last toast shown through Shown; 700 ms of clock were allowed for the start
        // handler before it.
        assertEquals("体力不足哟!", Shown.toast());
        AppContext.getInstance().getGameBean().user_power = 20;
        // The same button must start the game after power returns, so the earlier refusal must not
        // have left it blocked.
        PkGames.tap(choose.findViewById(R.id.image_start_game));
        PkGames.step(700);
        assertTrue(PkGames.next(host, 15000) instanceof PlayPanioGuideActivity);
    }
}
