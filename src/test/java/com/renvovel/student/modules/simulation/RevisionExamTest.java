/*
 * Opens the mock exam list from the home screen, then filters it with the pickers and takes one
 * paper. One test submits a paper and checks both the analysis screen and the result row stored on
 * the server. The filter tests drive the wheel pickers through pick and read the list or the grade
 * label afterwards. The last test inserts a paper row with no grade straight into the store before
 * opening the list.
 */
package com.renvovel.student.modules.simulation;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.pick;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RevisionExamTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Waits for the first paper's title, so every test starts from a loaded list.
     */
    private Activity open() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_home_exam));
        Activity exams = host.followTo(RevisionExamActivity.class, 15000);
        await(exams, "九年级上学期音乐模考（一）");
        return exams;
    }

    /** A mock exam is taken, submitted and scored; its result opens. */
    @Test
    public void takeAMockExam() {
        Activity exams = open();
        RoboHost.snap(exams, "practice-exams");
        tap(exams, "九年级上学期音乐模考（一）");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        ViewPager pager = testing.findViewById(R.id.viewpager);
        tap(testing, "法国");
        pager.setCurrentItem(1);
        tap(testing, "五条");
        pager.setCurrentItem(2);
        tap(testing, "正确");
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        click(sheet.findViewById(R.id.tv_finish_for_result));
        choose(sheet, "yes", "确定");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "总分: 15分");
        await(analysis, "15");
        // The store may hold several results for paper 1, so the last matching row is taken as
        // this submission.
        java.util.List<java.util.Map<String, Object>> taken = RoboHost.servers.store.where("results", r -> "1".equals(r.get("system_paper_id")));
        // 3 right means all three answers were counted as right.
        assertEquals(3, taken.get(taken.size() - 1).get("right"));
    }

    /** The difficulty picked lists only the papers of that difficulty. */
    @Test
    public void difficultyFilter() {
        Activity exams = open();
        click(exams.findViewById(R.id.lin_exam_type_diff));
        // pick sets the open picker one wheel at a time, by index, then confirms with the button
        // text.
        pick("确定", 0, 1); // 全部, 中等
        await(exams, "九年级上学期音乐模考（二）");
        // find gives null when no view shows the text, so paper (一) is absent from the list.
        assertNull(find(exams.getWindow().getDecorView(), "九年级上学期音乐模考（一）"));
    }

    /** After the type changes, the edition picker starts again at the first edition of the type's list. */
    @Test
    public void editionPickerStartsAtTheFirstEditionAfterTheTypeChanges() {
        Activity exams = open();
        click(exams.findViewById(R.id.lin_exam_grade));
        pick("确定", 5); // 湘艺版
        click(exams.findViewById(R.id.lin_exam_type_diff));
        // Changing the type to 综合 replaces the edition list with one that has two editions.
        pick("确定", 3); // 综合, whose list has two editions
        click(exams.findViewById(R.id.lin_exam_grade));
        // No indexes are given, so the picker is confirmed where it opens. The label must
        // therefore start with the first edition of the new list, not with the position left by
        // index 5.
        pick("确定");
        assertTrue(((TextView) exams.findViewById(R.id.tv_exam_grade)).getText().toString().startsWith("苏少版 "));
    }

    /** A paper without a grade shows its own question count and score, not those of the paper that its row showed before. */
    @Test
    public void paperWithoutAGradeShowsItsOwnQuestionsAndScore() {
        // Map.of is immutable, so the row is copied into a HashMap before insertion. The empty
        // grade is what makes it a paper without a grade.
        Map<String, Object> paper = new HashMap<>(Map.of("name", "通用音乐模考", "content", "乐理", "stype", 1, "difficult", 1, "grade", "",
                "semester", 1, "paper_range", 3, "version", "人音版", "instrument_type", ""));
        paper.put("question_ids", new ArrayList<>(List.of(101)));
        RoboHost.servers.store.insert("papers", paper);
        Activity exams = open();
        click(exams.findViewById(R.id.lin_exam_grade));
        // 人音版 matches the paper's version. Grade and term are left at "any", so the ungraded paper
        // can be listed.
        pick("确定", 2, 0, 0); // 人音版, any grade, any term
        await(exams, "通用音乐模考");
        // One question (101) and 5 points belong to this paper. A row reused from another paper
        // would show that paper's count and score instead.
        await(exams, "1题 (共5分)");
    }
}
