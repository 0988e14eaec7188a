/*
 * Opens the score records from the home tab, through Archive.signIn and the ll_home_record row.
 * Checks each page of the view pager: the music page lists grade years with their scores,
 * including a year with no score, and page 1 shows its own score. open and page are package-level
 * helpers that AcademicViewPagerTest reuses for the single-year screen.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The score records from the home tab: music and art, each year's grade with its score. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AcademicRecordsViewPagerTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    static AcademicRecordsViewPagerActivity open(RoboHost host) {
        RevisionMainActivity main = Archive.signIn(host);
        main.findViewById(R.id.ll_home_record).performClick();
        return host.followTo(AcademicRecordsViewPagerActivity.class, 10000);
    }

    /** Shows the page of the screen's view pager; returns its view. */
    static View page(android.app.Activity screen, int index) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(index);
        // Idling runs the pager's fragment work, so the page's view is built before it is read.
        RoboHost.idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void eachSubjectShowsItsYearsScore() {
        AcademicRecordsViewPagerActivity records = open(host);
        RoboHost.snap(records, "imarch-academic-records");
        List<String> music = RoboHost.texts(page(records, 0));
        // "暂无评分" is the text for a year that has no score.
        assertTrue(music.toString(), music.containsAll(java.util.Arrays.asList("六年级", "88/100", "五年级", "暂无评分")));
        // Page 1 is read through the same helper, which first switches the pager to that page.
        assertTrue(RoboHost.texts(page(records, 1)).contains("78/100"));
    }
}
