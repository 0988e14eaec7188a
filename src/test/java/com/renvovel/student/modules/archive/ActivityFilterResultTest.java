package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertTrue;

import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActivityFilterResultActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The activity list that the "join an outside activity" task opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ActivityFilterResultTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theTaskOpensTheActivities() {
        Archive.goToTask(host, Archive.signIn(host), "参加校外活动");
        ActivityFilterResultActivity result = host.followTo(ActivityFilterResultActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("市青少年书画展"), 10000);
        RoboHost.snap(result, "imarch-activity-filter-result");
        assertTrue(RoboHost.texts(result).toString(), RoboHost.texts(result).containsAll(Arrays.asList("区少儿合唱比赛", "音乐", "美术")));
    }
}
