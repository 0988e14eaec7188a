/*
 * Tests that the answer sheet panel of a submitted practice's analysis jumps to the question whose
 * number is tapped. A single-choice practice is answered and submitted, and "全部解析" opens the
 * analysis in a second TestingActivity. In that analysis, ll_finish opens the panel tagged
 * "scantron" instead of handing anything in.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.until;

import android.support.v4.view.ViewPager;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DialogScantroTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** In the analysis of a submitted practice, the answer sheet's side panel leads to the question whose number is tapped. */
    @Test
    public void sidePanelLeadsToTheTappedQuestion() {
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "单项选择题");
        tap(testing, "法国");
        PrimaryPracticeTest.submit(host, testing);
        // After submit the result screen is the current activity, so the tap goes to
        // host.current().
        tap(host.current(), "全部解析");
        TestingActivity analysis = host.followTo(TestingActivity.class, 15000);
        await(analysis, "《小星星》是哪个国家的儿歌？");
        click(analysis.findViewById(R.id.ll_finish));
        until(() -> Screens.dialog(analysis, "scantron") != null, 15000);
        RoboHost.snap(Screens.dialog(analysis, "scantron").getDialog().getWindow().getDecorView(), "practice-scantron-panel");
        // Question numbers start at 1 and pager pages at 0, so number "2" leads to index 1.
        tap(analysis, "2");
        until(() -> analysis.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 1, 15000);
        await(analysis, "五线谱有几条线？");
    }
}
