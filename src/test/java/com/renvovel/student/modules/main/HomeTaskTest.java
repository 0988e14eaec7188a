/*
 * Checks the daily task screen that opens from the home tab. openTasks signs in as student 1001
 * and waits until the screen shows more than one text. One test reads the progress counts, and
 * another opens homework from a task row's go button. The third seeds today's sign-in and two
 * results so that all three daily gold tasks count as done. It then claims the reward and checks
 * the gold and the reward row.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.HomeTaskActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;

import java.time.LocalDate;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.Store;

/** The daily tasks opened from the home tab, their progress and the gold reward for finishing them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class HomeTaskTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private HomeTaskActivity openTasks() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.ll_task).performClick();
        HomeTaskActivity tasks = host.followTo(HomeTaskActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(tasks).size() > 1, 10000);
        return tasks;
    }

    @Test
    public void homeTabOpensTheDailyTasksWithTheirProgress() {
        HomeTaskActivity tasks = openTasks();
        assertTrue(RoboHost.texts(tasks).toString(), RoboHost.texts(tasks).contains("每日金币任务(0/3)"));
        ((ExpandableListView) tasks.findViewById(R.id.selv_home_task)).expandGroup(0);
        RoboHost.idle();
        RoboHost.snap(tasks, "main-home-task");
        assertTrue(RoboHost.texts(tasks).contains("在线复习(0/1)"));
    }

    @Test
    public void theHomeworkTaskOpensTheHomework() {
        ExpandableListView groups = openTasks().findViewById(R.id.selv_home_task);
        // Group 1 is expanded, and its laid-out children are searched for the homework row; the go
        // button of the matching row is pressed.
        groups.expandGroup(1);
        RoboHost.idle();
        for (int i = 0; i < groups.getChildCount(); i++)
            if (RoboHost.texts(groups.getChildAt(i)).contains("完成作业(0/1)")) groups.getChildAt(i).findViewById(R.id.tv_item_goto).performClick();
        host.followTo(MyHomeWorkViewPagerActivity.class, 15000);
    }

    @Test
    public void finishedTasksEarnTheGoldOncePerDay() {
        Store db = RoboHost.servers.store;
        // Seconds since the epoch, the unit the create_time of these results uses.
        long now = System.currentTimeMillis() / 1000;
        // LocalDate.toString gives today's date in yyyy-MM-dd form, which marks the sign-in as
        // today's.
        db.insert("signs", ApiServer.map("m_student_id", "1001", "date", LocalDate.now().toString()));
        // A review result and an exam result for today, which together with the sign-in make the
        // count 3 of 3.
        db.insert("results", ApiServer.map("uid", "1001", "kind", "review", "right", 3, "total", 5, "create_time", now));
        db.insert("results", ApiServer.map("uid", "1001", "kind", "exam", "right", 4, "total", 5, "create_time", now));
        HomeTaskActivity tasks = openTasks();
        assertTrue(RoboHost.texts(tasks).contains("每日金币任务(3/3)"));

        tasks.findViewById(R.id.ll_task_gold_reward).performClick();
        RoboHost.waitFor(() -> RoboHost.texts(tasks).contains("已领取"), 10000);
        Map<String, Object> me = db.find("students", "uid", "1001");
        // After the claim the student's row holds 250 gold.
        assertEquals(250, Store.num(me.get("gold")));
        // A single task_rewards row records the one claim.
        assertEquals(1, db.rows("task_rewards").size());
    }
}
