/*
 * Tests the answer sheet of a homework and the adapter behind its rows. The first test goes from
 * the question pages to the sheet, uses deliver to hand the sheet's result back to the question
 * pages and jump to a question, then opens the sheet again and submits through the warning dialog
 * to the result screen. The second test builds the sheet adapter by hand and checks that a
 * recycled row is reset.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.deliver;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.adapter.ScantronListViewAdapter;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ScantronTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The sheet lists every question; a number leads back to it, and submitting warns of the unanswered ones and opens the result. */
    @Test
    public void sheetLeadsBackToAQuestionAndSubmits() {
        TestingActivity testing = SingleTestingTest.openHomework(host, "第一单元练习");
        // Only the first question is answered, which the unanswered count checked below relies on.
        tap(testing, "法国");
        click(testing.findViewById(R.id.ll_finish));
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        RoboHost.snap(sheet, "practice-scantron");
        tap(sheet, "3");
        // Robolectric does not return a finished activity's result to its starter by itself;
        // deliver hands it over to the intent that the question pages started for a result.
        deliver(sheet, testing);
        host.follow();
        await(testing, "四分音符唱一拍。");
        // Pager positions count from zero, so position 2 is the question numbered "3" on the
        // sheet.
        assertEquals(2, testing.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getCurrentItem());

        click(testing.findViewById(R.id.ll_finish));
        Activity again = host.followTo(ScantronActivity.class, 15000);
        click(again.findViewById(R.id.tv_finish_for_result));
        // With only the first question answered, the dialog tagged "yes" should warn that two
        // questions are still unanswered.
        assertNotNull(find(Screens.dialog(again, "yes").getDialog().getWindow().getDecorView(), "你还有2题未答，确定要提交成绩吗？"));
        choose(again, "yes", "确定");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "总分: 15分");
        assertNotNull(find(analysis.getWindow().getDecorView(), "5"));
    }

    /** A sheet row reused for a section without questions keeps none of the previous section's numbers. */
    @Test
    public void reusedRowOfAnEmptySectionShowsNoQuestionNumbers() {
        TestingActivity testing = SingleTestingTest.openHomework(host, "第一单元练习");
        click(testing.findViewById(R.id.ll_finish));
        ScantronActivity sheet = host.followTo(ScantronActivity.class, 15000);
        // LinkedHashMap keeps the keys in insertion order, 1 then 2: a section with one blank
        // question, then a section with none.
        Map<Integer, ArrayList<PracticeBean>> questions = new LinkedHashMap<>();
        questions.put(1, new ArrayList<>(Collections.singletonList(new PracticeBean())));
        questions.put(2, new ArrayList<>());
        ScantronListViewAdapter adapter = new ScantronListViewAdapter(sheet, questions);
        ListView list = new ListView(sheet);
        // Builds the row for position 0, then passes it back as convertView for position 1, the
        // way a ListView reuses a row that has scrolled away.
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        // The grid in the reused row must carry no adapter left over from the first section.
        assertNull(((GridView) row.findViewById(R.id.gv_scantron)).getAdapter());
    }
}
