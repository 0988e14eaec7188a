/*
 * Tests the line question: connect() touches a row's left point and then a right point to draw
 * each line. After submit, the answers text of the result is compared with the expected pairs.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.touch;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class LigatureTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Tapping a left point and then a right one draws a line; the lines go to the server as left-right pairs and are marked. */
    @Test
    public void linesAreSentAsPairs() {
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "连线题");
        connect(testing, "小提琴", "弦乐器");
        connect(testing, "钢琴", "键盘乐器");
        // Snapshots the page with both lines drawn before submitting.
        RoboHost.snap(testing, "practice-ligature");
        Map<String, Object> result = PrimaryPracticeTest.submit(host, testing);
        String answers = PrimaryPracticeTest.answers(result);
        // The two accepted strings differ only in the order of the two pairs, so the test does not
        // rely on which drawn line is sent first.
        assertEquals(true, answers.equals("[104:1-2,2-1=1]") || answers.equals("[104:2-1,1-2=1]"));
    }

    private static void connect(TestingActivity testing, String left, String right) {
        touch(point(testing, left));
        touch(point(testing, right));
    }

    /** The connection point of the row that shows the text. */
    private static View point(TestingActivity testing, String text) {
        // await returns the view that shows the text; the loop climbs its parents until one holds
        // the row's iv_point.
        View row = await(testing, text);
        while (row.findViewById(R.id.iv_point) == null) row = (View) row.getParent();
        return row.findViewById(R.id.iv_point);
    }
}
