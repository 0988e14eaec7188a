/*
 * Exercises the exam-record screen, reached from the study tab, which has two lists: school exams
 * and self-study mock exams. records() only opens the screen, while open() also waits for the
 * mid-term exam row. Tests that change stored results, or that must watch the first load, use
 * records(). Tests seed or edit rows in the store reached through RoboHost.servers before opening
 * the screen, so the first load sees them. They then check the UI and the store together:
 * deletion, filtering on create_time, paging, and the exam counter.
 */
package com.renvovel.student.modules.performance;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.pick;
import static com.renvovel.student.modules.practice.Screens.reveal;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.performance.widget.TestRecordActivity;

import standin.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class TestRecordTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns as soon as the records activity is followed, without waiting for any row.
     */
    private Activity records() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_kaoshi));
        return host.followTo(TestRecordActivity.class, 15000);
    }

    private Activity open() {
        Activity records = records();
        await(records, "期中音乐考试");
        return records;
    }

    /** School exams and self-study mock exams list by tab; a mock exam opens its analysis with the score's history. */
    @Test
    public void mockExamRecordOpensItsAnalysis() {
        Activity records = open();
        RoboHost.snap(records, "practice-exam-records");
        tap(records, "自学模考");
        tap(records, "九年级上学期音乐模考（一）");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "总分: 15分");
        await(analysis, "10");
    }

    /** A long press deletes a mock exam record, on the server too. */
    @Test
    public void longPressDeletesAMockExamRecord() {
        Activity records = open();
        tap(records, "自学模考");
        // await returns the view holding the title. The loop climbs to the RecyclerView's direct
        // child, so the long press lands on the whole row rather than on its text.
        View row = await(records, "九年级上学期音乐模考（一）");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        // After the delete dialog is confirmed, the row must leave the screen and the stored
        // result with paper_id "9" must carry deleted = true. This shows the delete reached the
        // store and not only the adapter.
        choose(records, "deleteItem", "确定");
        RoboHost.waitFor(() -> find(records.getWindow().getDecorView(), "九年级上学期音乐模考（一）") == null, 15000);
        assertEquals(true, RoboHost.servers.store.find("results", "paper_id", "9").get("deleted"));
    }

    /** The school exams show the last month; the period picked on their tab reloads them. */
    @Test
    public void thePeriodPickedReloadsTheSchoolExams() {
        // The final exam is stamped 40 days back (40 × 86400 seconds before now). That is beyond
        // the last month but within three months, so it is hidden at first and appears only after
        // the three-month period is picked.
        RoboHost.servers.store.insert("results", ApiServer.map("uid", "1001", "kind", "school_exam", "name", "期末音乐考试", "stype", 1,
                "right", 18, "total", 20, "score", 90, "paper_score", 100, "used_time", 2400,
                "create_time", System.currentTimeMillis() / 1000 - 40 * 86400));
        Activity records = open();
        // Checked without waiting, because open() has already waited for the mid-term row, so the
        // first load is done.
        assertNull(find(records.getWindow().getDecorView(), "期末音乐考试"));
        click(records.findViewById(R.id.rl_check_date));
        pick("确定", 1); // 近三个月
        assertNotNull(await(records, "期末音乐考试"));
    }

    /** More school exams than a page: scrolling to the end of the list brings the next page, and the list then ends. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Ten extra school exams, stamped i hours back for i from 1 to 10 (i × 3600 seconds), all
        // fall inside the default month and are added to the seeded mid-term exam.
        for (int i = 1; i <= 10; i++)
            RoboHost.servers.store.insert("results", ApiServer.map("uid", "1001", "kind", "school_exam", "name", "单元测验" + i, "stype", 1,
                    "right", 18, "total", 20, "score", 90, "paper_score", 100, "used_time", 600,
                    "create_time", System.currentTimeMillis() / 1000 - i * 3600));
        Activity records = records();
        await(records, "单元测验1");
        // reveal brings the mid-term row on screen. Its view is used only to climb to the
        // enclosing RecyclerView.
        reveal(records, "期中音乐考试");
        View list = await(records, "期中音乐考试");
        while (!(list instanceof android.support.v7.widget.RecyclerView)) list = (View) list.getParent();
        // list is reassigned in the loop, so it cannot be captured by the lambda. exams holds the
        // same view in an effectively final local.
        View exams = list;
        // Each try scrolls one list height further. The loop ends once the end-of-list text is
        // found inside the list, which needs the next page to have been loaded.
        until(() -> { exams.scrollBy(0, exams.getHeight()); return find(exams, "没有更多了") != null; }, 15000);
    }

    /** A period without school exams empties their list and totals after a period that had some. */
    @Test
    public void aPeriodWithoutSchoolExamsEmptiesTheirListAndTotals() {
        // Moves the mid-term exam 40 days back so that it counts only under the three-month
        // period. records() is used here because open() would wait for this row under the default
        // period.
        RoboHost.servers.store.find("results", "name", "期中音乐考试").put("create_time", System.currentTimeMillis() / 1000 - 40 * 86400);
        Activity records = records();
        click(records.findViewById(R.id.rl_check_date));
        pick("确定", 1); // 近三个月
        await(records, "期中音乐考试");
        // tv_test holds the number of school exams: 1 under three months, then it must drop to 0
        // under one month, and the row must vanish as well.
        assertEquals("1", ((TextView) records.findViewById(R.id.tv_test)).getText().toString());
        click(records.findViewById(R.id.rl_check_date));
        pick("确定", 0); // 近一个月
        RoboHost.waitFor(() -> "0".equals(((TextView) records.findViewById(R.id.tv_test)).getText().toString()), 15000);
        assertNull(find(records.getWindow().getDecorView(), "期中音乐考试"));
    }
}
