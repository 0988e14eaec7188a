/*
 * Tests the result analysis of the 开学复习 homework, reached through the records list;
 * openHomeworkResult signs in, opens it and waits for 总分: 10分. The tests cover three views: the
 * wrong-answer view, holding only the wrong question with its key; the grid's number 1, opening
 * that one question; and the full view, holding both questions. Two more tests edit the server's
 * result before opening it: one appends an unanswered singing question, the other sets a decimal
 * paper total.
 */
package com.renvovel.student.modules.performance;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import standin.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AnalysisTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private Activity openHomeworkResult() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_zuoye));
        Activity records = host.followTo(HomeWorkRecordActivity.class, 15000);
        tap(records, "开学复习");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "总分: 10分");
        return analysis;
    }

    /** The wrong-answer analysis shows only the wrong question, with its key. */
    @Test
    public void wrongAnswerAnalysis() {
        Activity analysis = openHomeworkResult();
        RoboHost.snap(analysis, "practice-analysis");
        click(analysis.findViewById(R.id.tv_error));
        TestingActivity wrong = host.followTo(TestingActivity.class, 15000);
        await(wrong, "四分音符唱一拍。");
        RoboHost.snap(wrong, "practice-analysis-wrong");
        assertNotNull(find(wrong.getWindow().getDecorView(), "正确答案:"));
        // The question answered right must not be in the wrong-only view.
        assertNull(find(wrong.getWindow().getDecorView(), "《小星星》是哪个国家的儿歌？"));
    }

    /** A number of the grid opens that one question, and the full analysis holds every question. */
    @Test
    public void oneQuestionAndAllQuestions() {
        Activity analysis = openHomeworkResult();
        tap(analysis, "1");
        TestingActivity one = host.followTo(TestingActivity.class, 15000);
        await(one, "《小星星》是哪个国家的儿歌？");
        // The single-question screen is closed and followed back before the full-analysis button
        // is clicked on the analysis screen.
        one.finish();
        host.follow();
        click(analysis.findViewById(R.id.tv_all));
        TestingActivity all = host.followTo(TestingActivity.class, 15000);
        await(all, "《小星星》是哪个国家的儿歌？");
        // 1/2 shows the full view pages through both questions of the result.
        await(all, "1/2");
    }

    /** A singing question left unanswered shows as not answered in the grid. */
    @Test
    @SuppressWarnings("unchecked")
    public void unansweredSingingQuestionShowsNotAnswered() {
        Map<String, Object> result = RoboHost.servers.store.find("results", "name", "开学复习");
        // The stored list is copied into an ArrayList so an answer can be appended; the copy is
        // put back on the row before the screen loads it.
        List<Object> answers = new ArrayList<>((List<Object>) result.get("answers"));
        // Question 105 with an empty select is the singing question left unanswered.
        answers.add(ApiServer.map("qid", "105", "time", 10, "select", ""));
        result.put("answers", answers);
        Activity analysis = openHomeworkResult();
        await(analysis, "未答题");
    }

    /** A paper total sent with decimals still shows the homework's score. */
    @Test
    public void decimalPaperTotalShowsTheScore() {
        // The total is set before openHomeworkResult, so the analysis loads 10.5, and both the
        // awaited 总分: 10分 and the shown 5 must hold despite the decimals.
        RoboHost.servers.store.find("results", "name", "开学复习").put("paper_score", 10.5);
        Activity analysis = openHomeworkResult();
        assertEquals("5", ((TextView) analysis.findViewById(R.id.tv_result_score)).getText().toString());
    }
}
