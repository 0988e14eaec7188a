/*
 * Opens the growth circle through the upload daily task and checks each of its three tabs. tab()
 * moves the pager to an index and reads the texts of that page, so every call also switches the
 * visible tab. open() waits until tab 0 holds a known record, so callers such as GrowUpFilterTest
 * get a loaded circle. Tab 0 shows the student's own records with their comments, tab 1 friends'
 * records and tab 2 the school's; the craft record appears in neither of the last two.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The growth circle opened from the daily tasks: my records, my friends' and my school's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GrowUpViewPagerTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The texts of the zone tab that the pager shows. */
    static List<String> tab(GrowUpViewPagerActivity zone, int index) {
        ViewPager pager = (ViewPager) zone.findViewById(R.id.viewpager);
        // The item is set and the looper idled first, so the page at the index is shown before its
        // texts are read.
        pager.setCurrentItem(index);
        RoboHost.idle();
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return RoboHost.texts(page);
    }

    static GrowUpViewPagerActivity open(RoboHost host) {
        Archive.goToTask(host, Archive.signIn(host), "上传成长档案");
        GrowUpViewPagerActivity zone = host.followTo(GrowUpViewPagerActivity.class, 15000);
        RoboHost.waitFor(() -> tab(zone, 0).contains("钢琴考级通过了"), 10000);
        return zone;
    }

    @Test
    public void eachTabShowsItsZone() {
        GrowUpViewPagerActivity zone = open(host);
        RoboHost.snap(zone, "imarch-zone-mine");
        List<String> mine = tab(zone, 0);
        assertTrue(mine.containsAll(Arrays.asList("美术课上表现优秀", "钢琴考级通过了", "王芳 : 真棒！ ")));
        assertTrue(!mine.contains("我画的秋天"));
        // Tabs 1 and 2 fill on their own, so each is polled for a known record before the rest of
        // its assertions.
        RoboHost.waitFor(() -> tab(zone, 1).contains("我画的秋天"), 10000);
        assertTrue(tab(zone, 1).contains("合唱比赛得了第一名"));
        assertTrue(!tab(zone, 1).contains("我的手工作品"));
        RoboHost.waitFor(() -> tab(zone, 2).contains("合唱比赛得了第一名"), 10000);
        assertTrue(tab(zone, 2).containsAll(Arrays.asList("美术课上表现优秀", "我画的秋天")));
        assertTrue(!tab(zone, 2).contains("我的手工作品"));
    }
}
