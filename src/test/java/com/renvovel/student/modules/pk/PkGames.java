package com.renvovel.student.modules.pk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.time.Duration;


/** What the games' tests do as a player: open a game from the games tab, tap, answer dialogs, let time pass. */
final class PkGames {
    /** The games in the order of the seed's game list (stubs/data/games.json). */
    static final int PIANIST = 0, TILES = 1, WORDS = 2, PUZZLE = 3, LUMP = 4, PK = 5;

    private PkGames() {
    }

    /**
     * Signs in, opens the games tab and taps a game's card; the app fetches the games' resource
     * package from the stand-in (on the device's SD card, with the storage permission that the
     * user allows) and opens the game.
     */
    static Activity open(RoboHost host, int game) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_pk).performClick();
        RoboHost.waitFor(() -> main.findViewById(R.id.recyclerView_pk) != null, 15000);
        RecyclerView list = main.findViewById(R.id.recyclerView_pk);
        RoboHost.waitFor(() -> list.getChildCount() > game, 10000);
        tap(list.getChildAt(game).findViewById(R.id.sdv_pk));
        return next(host, 15000);
    }

    /** The next screen that the app opens within the time, or null. */
    static Activity next(RoboHost host, long millis) {
        long end = System.currentTimeMillis() + millis;
        Activity a = null;
        while (a == null && System.currentTimeMillis() < end) {
            a = host.follow();
            RoboHost.sleep(20);
        }
        RoboHost.sleep(200);
        RoboHost.idle();
        return a;
    }

    /** Lets the main looper's clock run on (for timed games, with the choreographer paused). */
    static void step(long millis) {
        for (long t = 0; t < millis; t += 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void tap(View v) {
        touch(v, MotionEvent.ACTION_DOWN, 1, 1);
        touch(v, MotionEvent.ACTION_UP, 1, 1);
    }

    static Dialog dialog(Activity a) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return ((DialogFragment) f).getDialog();
        return null;
    }

    /** Waits for a dialog holding the text and clicks it. */
    static void answer(Activity a, String text) {
        RoboHost.waitFor(() -> dialog(a) != null && Reach.text(dialog(a).getWindow().getDecorView(), text) != null, 15000);
        Reach.click(dialog(a).getWindow().getDecorView(), text);
    }
}
