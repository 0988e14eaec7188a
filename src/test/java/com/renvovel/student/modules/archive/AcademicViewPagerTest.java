/*
 * Opens one school year from the music page of the score records, chosen by the score its row
 * shows. Checks the year's two pages: growth records and score detail. Two tests first insert an
 * archive_scores row for uid "1001" with a single detail category. That row makes a "35/100" year
 * appear, used to check an empty growth page and how a fractional score fills its progress bar.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.renvovel.student.modules.archive.widget.AcademicViewPagerActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One school year of a subject: its growth records and its score detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AcademicViewPagerTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens the score records and taps the music year whose row shows the score; returns that year's screen. */
    static AcademicViewPagerActivity openYear(RoboHost host, String score) {
        AcademicRecordsViewPagerActivity records = AcademicRecordsViewPagerTest.open(host);
        RecyclerView years = (RecyclerView) AcademicRecordsViewPagerTest.page(records, 0).findViewById(R.id.recyclerView2);
        // Archive.row finds the row that shows the score text; its ll_item is the part that opens
        // the year.
        Archive.row(years, score).findViewById(R.id.ll_item).performClick();
        return host.followTo(AcademicViewPagerActivity.class, 15000);
    }

    @Test
    public void theYearShowsItsRecordsAndScores() {
        AcademicViewPagerActivity year = openYear(host, "88/100");
        View growth = AcademicRecordsViewPagerTest.page(year, 0);
        RoboHost.waitFor(() -> RoboHost.texts(growth).contains("钢琴考级通过了"), 10000);
        RoboHost.snap(year, "imarch-academic-year");
        // This record must be absent from this year's growth page, so the page holds this year's
        // records only.
        assertTrue(!RoboHost.texts(growth).contains("美术课上表现优秀"));
        List<String> detail = RoboHost.texts(AcademicRecordsViewPagerTest.page(year, 1));
        assertTrue(detail.toString(), detail.containsAll(Arrays.asList("课堂表现", "艺术实践")));
    }

    @Test
    public void aYearWithAScoreButNoRecordsShowsNone() {
        // Map.of is immutable and takes at most 10 pairs, so the row is copied into a HashMap the
        // store can change. Its one category scores 35 of 40, and the year row shows "35/100"
        // against a full score of 100.
        RoboHost.servers.store.insert("archive_scores", new HashMap<>(Map.of("uid", "1001", "stype", 1, "year", 2021, "grade", 4,
                "full_score", "100", "grade_conf", List.of(Map.of("code", "D", "min", "0", "max", "59")), "detail", List.of(Map.of("cat_name", "课堂表现", "my_score", "35", "full_score", "40", "children", List.of())))));
        View growth = AcademicRecordsViewPagerTest.page(openYear(host, "35/100"), 0);
        // With no growth records for this year, the page shows its empty text instead of another
        // year's records.
        RoboHost.waitFor(() -> RoboHost.texts(growth).contains("暂无数据"), 10000);
        assertTrue(!RoboHost.texts(growth).contains("钢琴考级通过了"));
    }

    @Test
    public void aHalfPointScoreFillsItsBarAgainstItsFullScore() {
        // Same row, but my_score is "35.5"; the year is still opened by "35/100", so the year
        // row's total leaves out the half point.
        RoboHost.servers.store.insert("archive_scores", new HashMap<>(Map.of("uid", "1001", "stype", 1, "year", 2021, "grade", 4,
                "full_score", "100", "grade_conf", List.of(Map.of("code", "D", "min", "0", "max", "59")), "detail", List.of(Map.of("cat_name", "课堂表现", "my_score", "35.5", "full_score", "40", "children", List.of())))));
        View detail = AcademicRecordsViewPagerTest.page(openYear(host, "35/100"), 1);
        View row = Archive.row(Archive.list(detail, R.id.recyclerView), "课堂表现");
        assertTrue(RoboHost.texts(row).contains("35.5"));
        ProgressBar bar = (ProgressBar) row.findViewById(R.id.pb_item);
        assertEquals(40, bar.getMax());
        // The bar's max is the category's full score of 40, and its progress of 35 drops the half
        // point; the row's text keeps "35.5".
        assertEquals(35, bar.getProgress());
    }
}
