/*
 * Drives free practice through the study screens and checks the result that the test server
 * records. Each test signs in, starts a screen by intent, then taps texts and views through
 * Screens, which waits for them and lets the app run between steps. practise and submit are
 * package-level helpers that PitchTest and RhythmTest also call: practise opens a category, and
 * submit hands the practice in through the answer sheet and returns the stored result. answers
 * turns that stored result into a short string to compare.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.widget.PrimaryPracticeActivity;
import com.renvovel.student.modules.practice.widget.QuickStartActivity;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PrimaryPracticeTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** A practice's result continues to free practice, where a category is practised, submitted and scored. */
    @Test
    public void practiseACategoryFromAPracticesResult() {
        host.signIn("13800000001", "123456");
        // AnalysisActicity takes its arguments as a Bundle nested under the "bundle" extra, not as
        // plain extras on the intent.
        Bundle b = new Bundle();
        b.putInt("type", 1006);
        b.putString("practice_id", "1");
        Activity before = host.start(new Intent(RoboHost.app(), AnalysisActicity.class).putExtra("bundle", b));
        // The continue button is clicked only once the summary text has appeared, so the result
        // has loaded first.
        await(before, "共1题，答对1题，正确率100%");
        // click calls performClick directly, at least a second after the previous tap, instead of
        // sending a touch at the view's middle.
        click(before.findViewById(R.id.tv_continue));
        Activity practice = host.followTo(PrimaryPracticeActivity.class, 15000);
        RoboHost.snap(practice, "practice-primary");
        tap(practice, "单项选择题");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        tap(testing, "法国");
        // Sets the pager straight to the second question; there is no swipe to wait for.
        testing.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        tap(testing, "四条");
        Map<String, Object> result = submit(host, testing);
        // Each answer reads qid:select=answer, in stored order, so this expects question 101 with
        // select 1 and answer 1, then 108 with select 0 and answer 2.
        assertEquals("[101:1=1, 108:0=2]", answers(result));
        // After submit, the current screen is the AnalysisActicity it followed to, and it should
        // report two questions with one right, which is 50%.
        await(host.current(), "共2题，答对1题，正确率50%");
    }

    /** Quick start asks the server for a practice of its six types and opens it, single choices first. */
    @Test
    public void quickStartOpensAMixedPractice() {
        host.signIn("13800000001", "123456");
        Activity quick = host.start(new Intent(RoboHost.app(), QuickStartActivity.class));
        tap(quick, "开始练习");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        await(testing, "法国");
        // The first question loaded is 101, the same single-choice question that the first test
        // answers with "法国".
        assertEquals("101", testing.getPracticeBeanArrayList().get(0).id);
    }

    /** Opens free practice at a category of the tab. */
    static TestingActivity practise(RoboHost host, String tab, String category) {
        // Signs in on every call, so a caller needs no session of its own.
        host.signIn("13800000001", "123456");
        Activity practice = host.start(new Intent(RoboHost.app(), PrimaryPracticeActivity.class));
        tap(practice, tab);
        tap(practice, category);
        return host.followTo(TestingActivity.class, 15000);
    }

    /** Hands the practice in from its answer sheet; the result that the server then keeps. */
    static Map<String, Object> submit(RoboHost host, TestingActivity testing) {
        // Taps the finish button only when the answer sheet is not already on top; otherwise the
        // sheet is used as it stands.
        if (!(host.current() instanceof ScantronActivity)) click(testing.findViewById(R.id.ll_finish));
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        click(sheet.findViewById(R.id.tv_finish_for_result));
        choose(sheet, "yes", "确定");
        // The store is read only after the result screen opens.
        host.followTo(AnalysisActicity.class, 15000);
        // Keeps only results whose kind is "practice" and returns the last one, the latest
        // submission; with no such result, get(-1) throws.
        List<Map<String, Object>> practices = RoboHost.servers.store.where("results", r -> "practice".equals(r.get("kind")));
        return practices.get(practices.size() - 1);
    }

    @SuppressWarnings("unchecked")
    static String answers(Map<String, Object> result) {
        StringBuilder sb = new StringBuilder();
        // The separator is skipped for the first entry, so two answers give "a, b" and no answers
        // give "[]".
        for (Map<String, Object> a : (List<Map<String, Object>>) result.get("answers"))
            sb.append(sb.length() == 0 ? "" : ", ").append(a.get("qid")).append(':').append(a.get("select")).append('=').append(a.get("answer"));
        return "[" + sb + "]";
    }
}
