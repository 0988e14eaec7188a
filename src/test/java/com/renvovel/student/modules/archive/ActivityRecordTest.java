/*
 * Opens two home-tab activity lists in turn from one signed-in main screen. The school list must
 * show a running and an ended activity, each with its status. The art list must begin with its
 * header and one running art activity, and must not show a piano competition. The school list is
 * closed before the art tile is tapped.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActivityRecordActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The activity lists of the home tab: the school's activities for the student's grade, and the art specialties. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ActivityRecordTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void schoolAndArtActivitiesAreListed() {
        RevisionMainActivity main = Archive.signIn(host);
        ActivityRecordActivity school = Archive.openActivities(host, main, R.id.ll_xiaonei);
        RoboHost.snap(school, "imarch-activities-school");
        assertTrue(RoboHost.texts(school).toString(), RoboHost.texts(school).containsAll(Arrays.asList("校内活动", "校园合唱节", "进行中", "秋季写生", "已结束")));

        // Finishing and following returns the host to the main screen; openActivities then sleeps
        // a second before the tap, because the tiles ignore taps that come too close together.
        school.finish();
        host.follow();
        ActivityRecordActivity art = Archive.openActivities(host, main, R.id.ll_art);
        // subList(0, 4) pins the order: first the header, then the first row's title, subject and
        // status.
        assertEquals(Arrays.asList("艺术特长", "美术特长展示", "美术", "进行中"), RoboHost.texts(art).subList(0, 4));
        assertTrue(!RoboHost.texts(art).contains("少儿钢琴比赛"));
    }
}
