/*
 * Walks from the study tab to a marked homework's full analysis in TestingActivity, then checks
 * the answer-sheet dialog there. The sheet lists sections, each followed by its numbered question
 * buttons. Tapping number 2 must move the question pager to index 1 and close the sheet. Each
 * navigation step waits on visible text, because the screens fill in from the fake server.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AnswerSheetDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theAnswerSheetOfAMarkedHomeworkJumpsToAQuestion() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_study).performClick();
        // The tab switch is let settle before the homework entry is clicked, since that entry is
        // reached through the study tab.
        RoboHost.idle();
        main.findViewById(R.id.rl_zuoye).performClick();
        Activity records = host.follow();
        RoboHost.waitFor(() -> Reach.text(records.getWindow().getDecorView(), "开学复习") != null, 15000);
        Reach.click(records.getWindow().getDecorView(), "开学复习");
        AnalysisActicity analysis = host.followTo(AnalysisActicity.class, 15000);
        RoboHost.waitFor(() -> Reach.text(analysis.getWindow().getDecorView(), "全部解析") != null, 15000);
        Reach.click(analysis.getWindow().getDecorView(), "全部解析");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(testing).contains("答题卡"), 15000);

        testing.findViewById(R.id.ll_finish).performClick();
        DialogScantroFragment sheet = Reach.dialog(testing, DialogScantroFragment.class);
        Shown.snap(sheet, "common-answer-sheet");
        // The texts are in view order: the title, the subject, then each section heading followed
        // by its question numbers, here one question in each of two sections.
        assertEquals("[答题卡, 音乐, 单项选择题(每小题5分), 1, 判断题(每小题5分), 2]", Shown.texts(sheet).toString());
        Reach.click(Shown.root(sheet), "2");
        // The sheet numbers questions from 1 while the pager counts from 0, so button 2 maps to
        // page 1.
        assertEquals(1, testing.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertNull(Shown.dialog(testing, DialogScantroFragment.class));
    }
}
