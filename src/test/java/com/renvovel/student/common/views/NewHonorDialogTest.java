/*
 * Plays the eye-colour game to a result and checks that the honour it awards is announced back on
 * the main activity. The test starts the game through the power confirm and taps the odd lump. It
 * then finishes activities one by one until RevisionMainActivity is current. There, the new-honour
 * dialog and the home text must both name the honour.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.ChooseLumpActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerEndActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An honour won in a game is announced when the student is back on the games tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class NewHonorDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void anHonourWonInAGameIsAnnouncedOnTheGamesTab() {
        EyesColorPowerActivity entry = (EyesColorPowerActivity) Reach.game(host, 4);
        entry.findViewById(R.id.img_eye_color_power_start).performClick();
        // Starting the game costs power, so the confirm dialog must be accepted before the game
        // screen opens.
        Reach.click(Shown.root(Reach.dialog(entry, DialogFragmentWithPowerConfirm.class)), "确定");
        ChooseLumpActivity game = host.followTo(ChooseLumpActivity.class, 10000);
        RecyclerView grid = ((EasyRecyclerView) game.findViewById(R.id.recyclerView)).getmRecycler();
        RoboHost.waitFor(() -> grid.getChildCount() > 0, 5000);
        for (int i = 0; i < grid.getChildCount(); i++) // the first lump of the plain colour is the wrong one
            if (grid.getChildAt(i).findViewById(R.id.white_color_view).getVisibility() != View.VISIBLE) {
                // Exactly one cell is tapped and the loop stops, which is enough to reach the end
                // screen waited for below.
                grid.getChildAt(i).performClick();
                break;
            }
        host.followTo(EyesColorPowerEndActivity.class, 10000);
        // the student goes back to the games tab
        while (!(host.current() instanceof RevisionMainActivity)) {
            // Each pass finishes the current activity and follows to whatever is now on top. The
            // number of screens between the end screen and the main activity is not fixed by the
            // test.
            host.current().finish();
            host.follow();
        }
        RevisionMainActivity main = (RevisionMainActivity) host.current();
        // The dialog is looked up on the main activity as soon as it is back, with no extra wait.
        DialogByQuxueHonorFragment honour = Reach.dialog(main, DialogByQuxueHonorFragment.class);
        Shown.snap(honour, "common-new-honor");
        assertTrue(Shown.texts(honour).toString(), Shown.texts(honour).contains("获得新荣誉：护眼色彩铜牌"));
        // The home text must name the same honour as the latest one won.
        assertTrue(RoboHost.texts(main).contains("最新获得：护眼色彩铜牌"));
    }
}
