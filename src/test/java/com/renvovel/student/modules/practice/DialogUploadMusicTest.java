/*
 * Tests that a singing recording whose upload fails is listed for a retry. The fake API server is
 * closed while the student sings, and failed() polls the activity's private upload map until one
 * upload is marked UPLOADFAILED. Submitting then warns through the "UPLOAD" dialog, whose "查看上传"
 * opens the "UPLOADMUSIC" list that shows the failed item.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.until;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DialogUploadMusicTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        // The recording source is cleared so the next test does not inherit this test's audio.
        ShadowAudioRecord.clearSource();
        host.close();
    }

    /** Whether a recording of the screen failed to upload (the recording's thread files it meanwhile). */
    private static boolean failed(TestingActivity testing) {
        // The upload map is private to TestingActivity, so it is read by reflection.
        try {
            java.lang.reflect.Field f = TestingActivity.class.getDeclaredField("mUploadList");
            f.setAccessible(true);
            for (Object u : ((java.util.Map<?, ?>) f.get(testing)).values())
                if (((TestingActivity.Upload) u).state == TestingActivity.UploadState.UPLOADFAILED) return true;
            return false;
        } catch (ReflectiveOperationException | java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    /** The network drops while the student sings: submitting warns of the recording not uploaded, and the upload list shows it failed, to retry. */
    @Test
    public void recordingThatFailedToUploadIsListed() {
        // The callback closes the fake API server while the student is singing, so the recording's
        // upload cannot reach it.
        SingTest.singing(() -> RoboHost.servers.api.close());
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "演唱题");
        tap(testing, "我知道了");
        // The headset dialog is confirmed before the wait, since the recording only goes on past
        // that prompt.
        choose(testing, "headset", "确定");
        until(() -> failed(testing), 20000);
        click(testing.findViewById(R.id.ll_finish));
        choose(testing, "UPLOAD", "查看上传");
        until(() -> Screens.dialog(testing, "UPLOADMUSIC") != null, 15000);
        await(testing, "第1题   上传失败");
        await(testing, "重新上传");
    }
}
