/*
 * Publishes a record through the school activity and then checks that the daily task list counts
 * it. The upload task must read one of one, while the outside-activity task still reads none of
 * one. The stack is unwound to the main screen first, because only its task tile opens the list.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;
import com.renvovel.student.modules.main.widget.HomeTaskActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A record published today fulfils the daily task "上传成长档案". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PublishGrawRecordTaskTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRecordPublishedTodayFulfilsTheUploadTask() {
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        Archive.publishRecord(host, publish, "我们班的合唱排练");
        // Finishes screens one by one until the main screen is on top; follow lets the host pick
        // up each screen that comes back into view.
        while (!(host.current() instanceof RevisionMainActivity)) {
            host.current().finish();
            host.follow();
        }
        host.current().findViewById(R.id.ll_task).performClick();
        HomeTaskActivity tasks = host.followTo(HomeTaskActivity.class, 5000);
        ExpandableListView groups = tasks.findViewById(R.id.selv_home_task);
        // The task groups load after the screen starts, and group 1, which holds the main-line
        // tasks, shows its children only once expanded.
        RoboHost.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 1, 10000);
        groups.expandGroup(1);
        RoboHost.idle();
        assertTrue(RoboHost.texts(tasks).toString(), RoboHost.texts(tasks).containsAll(java.util.Arrays.asList("上传成长档案(1/1)", "参加校外活动(0/1)")));
    }
}
