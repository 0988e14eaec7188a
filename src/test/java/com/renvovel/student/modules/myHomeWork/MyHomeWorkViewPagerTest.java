/*
 * Checks the homework tabs screen. The daily tab lists daily homework only, the 周作业 tab lists week
 * homework that opens into its days, and the date picker limits the list to the chosen week. The
 * filter test first sets homework 1 due today. It then picks 上周 and waits for the row to go, and
 * picks 本周 to see it return.
 */
package com.renvovel.student.modules.myHomeWork;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.pick;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MyHomeWorkViewPagerTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The homework reminder opens the tabs; the daily tab lists daily homework and the weekly tab opens a week's days. */
    @Test
    public void tabsListDailyAndWeeklyHomework() {
        host.signIn("13800000001", "123456");
        Activity tabs = host.start(new Intent(RoboHost.app(), MyHomeWorkViewPagerActivity.class));
        await(tabs, "第一单元练习");
        RoboHost.snap(tabs, "practice-homework-tabs");
        // The week homework is not shown on the daily tab; it appears only after 周作业 is tapped.
        assertNull(find(tabs.getWindow().getDecorView(), "第三周周作业"));
        tap(tabs, "周作业");
        tap(tabs, "第三周周作业");
        Activity week = host.followTo(MyHomeWorkActivity.class, 15000);
        await(week, "周一练习");
    }

    @Test
    public void dateFilterShowsOnlyThatWeeksHomework() {
        RoboHost.servers.store.find("homework", "id", 1).put("deadline_day", 0); // due today: this week, whatever the weekday
        host.signIn("13800000001", "123456");
        Activity tabs = host.start(new Intent(RoboHost.app(), MyHomeWorkViewPagerActivity.class));
        await(tabs, "第一单元练习");
        click(tabs.findViewById(R.id.rl_check_date));
        pick("确定", 0); // 上周
        // The row's removal is awaited because the list changes only after the pick is confirmed.
        RoboHost.waitFor(() -> find(tabs.getWindow().getDecorView(), "第一单元练习") == null, 15000);
        click(tabs.findViewById(R.id.rl_check_date));
        pick("确定", 1); // 本周
        // The view returned by await is asserted, so the row must be back once this week is
        // chosen.
        assertNotNull(await(tabs, "第一单元练习"));
    }
}
