/*
 * Walks the device check opened from the settings screen. The speaker step asks whether a tone is
 * heard, and answering yes moves to the microphone step. The test then reads that fragment's
 * private mMediaRecorder by reflection and asks Robolectric's shadow whether it is recording.
 * Tapping start afterwards must finish the check screen.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.personal.widget.CheckActivity;
import com.renvovel.student.modules.personal.widget.CheckMicrophoneFragment;
import com.renvovel.student.modules.personal.widget.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The device check from the settings: the speaker plays a tone, then the microphone records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CheckTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void speakerThenMicrophoneAreChecked() {
        host.signIn("13800000001", "123456");
        // Settings is started directly after sign-in instead of through the profile tab, and the
        // sleep gives it time before its check row is clicked.
        SettingsActivity settings = host.start(SettingsActivity.class);
        RoboHost.sleep(600);
        settings.findViewById(R.id.rl_check).performClick();
        CheckActivity check = host.followTo(CheckActivity.class, 15000);
        assertTrue(RoboHost.texts(check).contains("正在播放测试声音，你能听到吗？"));

        check.findViewById(R.id.tv_can).performClick();
        RoboHost.idle();
        // Permissions are granted after the microphone step has been reached and before its
        // recorder state is read.
        host.allowPermissions();
        CheckMicrophoneFragment mic = (CheckMicrophoneFragment) check.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // getField reads the private field by name, so renaming mMediaRecorder in the fragment
        // breaks this test at run time, not at compile time.
        MediaRecorder recorder = org.robolectric.util.ReflectionHelpers.getField(mic, "mMediaRecorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        check.findViewById(R.id.tv_start).performClick();
        assertTrue(check.isFinishing());
    }
}
