/*
 * Drives a signed-in student from the school-activities list into two activity details. It checks
 * that the running activity shows its subject, description, organiser and place with the join
 * button enabled, and that the ended one has join disabled. Both details are opened from the same
 * list screen, so the first detail has to be closed before the second row is tapped.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.ActivityRecordActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A school activity's detail: joining is open only while the activity runs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ActionDetailTest {
    /**
     * Each test builds its own host and closes it afterwards, so no screen or server state carries
     * over into the next test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRunningActivityCanBeJoinedAndAnEndedOneNot() {
        ActivityRecordActivity list = Archive.openActivities(host, Archive.signIn(host), R.id.ll_xiaonei);
        ActionDetailActivity running = Archive.openDetail(host, list, "校园合唱节");
        RoboHost.snap(running, "imarch-action-detail");
        assertTrue(RoboHost.texts(running).toString(), RoboHost.texts(running).containsAll(Arrays.asList("校内活动", "校园合唱节", "音乐",
                "以班级为单位参加合唱节，上传排练的照片或视频。", "实验小学音乐组", "学校礼堂")));
        assertTrue(running.findViewById(R.id.tv_join).isEnabled());
        running.finish();
        // Finishing the detail and following brings the host back to the list, whose rows
        // openDetail taps next.
        host.follow();

        ActionDetailActivity ended = Archive.openDetail(host, list, "秋季写生");
        assertFalse(ended.findViewById(R.id.tv_join).isEnabled());
    }
}
