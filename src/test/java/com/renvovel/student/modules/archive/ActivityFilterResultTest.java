/*
 * Opens the activity list that a daily main-line task leads to, then checks which activities it
 * holds and that a tapped row opens the detail. Each test signs in and taps the go button of a
 * task found by its title. It then waits for a known row, because the list fills only after the
 * screen has started. Which activities appear depends on the task: the art task lists both a
 * district and a city activity, while the outside-activity task lists the district one without the
 * city one.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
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
        Archive.goToTask(host, Archive.signIn(host), "参加艺术活动");
        ActivityFilterResultActivity result = host.followTo(ActivityFilterResultActivity.class, 15000);
        // The wait is for a particular row and not just the screen, since followTo returns as soon
        // as the screen starts and the rows come later.
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("市青少年书画展"), 10000);
        RoboHost.snap(result, "imarch-activity-filter-result");
        assertTrue(RoboHost.texts(result).toString(), RoboHost.texts(result).containsAll(Arrays.asList("区少儿合唱比赛", "音乐", "美术")));
    }

    /** A task for district activities lists those of its level only. */
    @Test
    public void theTaskListsTheActivitiesOfItsLevel() {
        Archive.goToTask(host, Archive.signIn(host), "参加校外活动");
        ActivityFilterResultActivity result = host.followTo(ActivityFilterResultActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("区少儿合唱比赛"), 10000);
        // Idling after the district row appears lets any remaining rows settle before the city
        // activity is asserted absent.
        RoboHost.idle();
        assertFalse(RoboHost.texts(result).toString(), RoboHost.texts(result).contains("市青少年书画展"));
    }

    @Test
    public void aTappedActivityOpensItsDetail() {
        Archive.goToTask(host, Archive.signIn(host), "参加市级活动");
        ActivityFilterResultActivity result = host.followTo(ActivityFilterResultActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("市青少年书画展"), 10000);
        // Archive.row gives null when no visible child holds the text, so the wait above is what
        // lets this click find its row.
        Archive.row(Archive.list(result.getWindow().getDecorView(), R.id.recyclerView), "市青少年书画展").performClick();
        ActionDetailActivity detail = host.followTo(ActionDetailActivity.class, 15000);
        RoboHost.snap(detail, "imarch-filtered-activity-detail");
        assertTrue(RoboHost.texts(detail).toString(), RoboHost.texts(detail).containsAll(Arrays.asList("校外活动", "市青少年书画展", "美术", "全市青少年书画作品展")));
    }
}
