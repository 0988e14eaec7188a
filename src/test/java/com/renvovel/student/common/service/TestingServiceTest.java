/*
 * Checks that starting a test plays its audio through the MediaPlayer held by the running
 * TestingService, and that pressing pause ends that player. The test signs in, opens the exam list
 * from home, waits for a named mock exam and taps it. It confirms the dialog shown on
 * TestingActivity, then asks the host for the live service instance so it can inspect the
 * service's player directly.
 */
package com.renvovel.student.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v4.app.DialogFragment;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class TestingServiceTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aTestPlaysItsAudioThroughTheServicesPlayerAndPausingStopsIt() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.iv_home_exam).performClick();
        RevisionExamActivity exams = host.followTo(RevisionExamActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(exams).contains("九年级上学期音乐模考（一）"), 15000);
        Reach.click(exams.getWindow().getDecorView(), "九年级上学期音乐模考（一）");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        // The confirm button of the dialog shown on entry is pressed first, because the playback
        // checked below follows that confirmation.
        Shown.root(Reach.dialog(testing, DialogFragment.class)).findViewById(R.id.ll_confirm).performClick();

        // The player is taken from the service itself rather than from the activity, so the
        // assertions check the service's own playback.
        MediaPlayer description = host.service(TestingService.class).getmMediaPlayer();
        assertTrue(description.isPlaying());
        testing.findViewById(R.id.tv_pause).performClick();
        // Robolectric's shadow state must be END, the MediaPlayer state reached after release, so
        // a player that is merely paused fails this check.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(description).getState());
    }
}
