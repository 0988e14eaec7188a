/*
 * Checks the growth-value screens: the school and national ranking pages, the detail page that
 * splits growth by source, and the yearly screen opened from it. Two extra results are inserted
 * into the server store before sign-in, so the rankings have other students to place. Each page's
 * view is taken from the pager's adapter and polled until its text appears. The expected yearly
 * total is worked out from the store itself, so it follows whatever rows the seed holds.
 */
package com.renvovel.student.modules.myHomeWork;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.modules.myHomeWork.widget.GrowUpBillViewPagerActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyYearGrowthActivity;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The growth-value rankings of the school and the nation, the student's growth by source, and this year's growth. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GrowUpBillTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void rankingsShowTheStudentsGrowth() {
        // 李明 (1001) has 22 answers right in the seed's results; 王芳 of his school and 陈静 of another school earn some now.
        RoboHost.servers.store.insert("results", new HashMap<>(Map.of("uid", "1002", "kind", "practice", "name", "自选练习", "right", 30, "total", 30,
                "create_time", System.currentTimeMillis() / 1000)));
        // create_time is now in epoch seconds, so these rows count for the current year. Map.of is
        // wrapped in a HashMap so the stored row can still be changed.
        RoboHost.servers.store.insert("results", new HashMap<>(Map.of("uid", "1004", "kind", "practice", "name", "自选练习", "right", 5, "total", 6,
                "create_time", System.currentTimeMillis() / 1000)));
        host.signIn("13800000001", "123456");
        GrowUpBillViewPagerActivity bill = host.start(new Intent(RoboHost.app(), GrowUpBillViewPagerActivity.class));
        ViewPager pager = bill.findViewById(R.id.viewpager);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        View school = pages.getItem(0).getView();
        RoboHost.waitFor(() -> RoboHost.texts(school).contains("王芳"), 15000);
        RoboHost.snap(bill, "growth-ranking-school");
        List<String> texts = RoboHost.texts(school);
        // 王芳's 30 outranks 李明's 22 in their school, which makes him 第2名. 陈静's result is from
        // another school, so she must not be listed here.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的成长值：22", "第2名", "李明", "22", "30")));
        assertTrue(texts.toString(), !texts.contains("陈静"));
        View nation = pages.getItem(1).getView();
        RoboHost.waitFor(() -> RoboHost.texts(nation).contains("陈静"), 15000);
        // The national list spans schools, naming both 育才小学 and 实验小学, and 李明 is again second
        // there.
        assertTrue(RoboHost.texts(nation).toString(), RoboHost.texts(nation).containsAll(List.of("第2名", "育才小学", "实验小学")));

        // The pager is moved to index 2 first, so the detail page is the selected one while its
        // texts are awaited.
        pager.setCurrentItem(2);
        View detail = pages.getItem(2).getView();
        RoboHost.waitFor(() -> RoboHost.texts(detail).contains("本期成长值：22"), 15000);
        RoboHost.snap(bill, "growth-detail");
        texts = RoboHost.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("复习", "累计获取：1", "模考", "累计获取：2", "其他", "累计获取：18", "+17成长值")));

        Reach.click(detail, "本期成长值：22");
        MyYearGrowthActivity year = host.followTo(MyYearGrowthActivity.class, 10000);
        // The sum counts right over 1001's results whose create_time falls in the current year in
        // the system time zone. For example, a row with right 22 from this year and one with right
        // 5 from last year give 本年度累计成长值：22.
        int thisYear = 0;
        for (Map<String, Object> r : RoboHost.servers.store.where("results", r -> "1001".equals(r.get("uid"))))
            if (java.time.Instant.ofEpochSecond(((Number) r.get("create_time")).longValue()).atZone(ZoneId.systemDefault()).getYear() == LocalDate.now().getYear())
                thisYear += ((Number) r.get("right")).intValue();
        String total = "本年度累计成长值：" + thisYear;
        RoboHost.waitFor(() -> RoboHost.texts(year).contains(total), 15000);
        RoboHost.snap(year, "growth-year");
        // The range shown is January of the current year, written as year.01.01-year.01.31.
        assertTrue(RoboHost.texts(year).toString(), RoboHost.texts(year).contains(LocalDate.now().getYear() + ".01.01-" + LocalDate.now().getYear() + ".01.31"));
    }
}
