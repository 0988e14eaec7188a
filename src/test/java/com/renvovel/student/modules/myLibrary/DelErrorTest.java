/*
 * Drives the wrong-question clearing screen. open signs in and waits for 剩余错题3题, a rule is picked,
 * and each of the three wrong questions is answered right in the testing screen. The page helper
 * names the question on screen by its text, so the loop can answer them in any order they come.
 * After each finish the loop waits for the page to change or the screen to close. The test ends by
 * checking 今日已扫除错题3题 and an empty errors table on the server.
 */
package com.renvovel.student.modules.myLibrary;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.pick;
import static com.renvovel.student.modules.practice.Screens.settle;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myLibrary.widget.DelErrorActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DelErrorTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private Activity open() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_del_error));
        Activity clear = host.followTo(DelErrorActivity.class, 15000);
        await(clear, "剩余错题3题");
        return clear;
    }

    /** Answering the wrong questions right, once each (the rule picked), clears them for the day. */
    @Test
    public void rightAnswersClearTheWrongQuestions() {
        Activity clear = open();
        RoboHost.snap(clear, "practice-del-error");
        click(clear.findViewById(R.id.ll_set_del));
        // Index 0 is the rule this test relies on: one right answer per question clears it.
        pick("确定", 0);
        click(clear.findViewById(R.id.iv_del_error_go));
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        for (int i = 0; i < 3; i++) {
            RoboHost.waitFor(() -> page(testing) != null, 15000);
            String page = page(testing);
            // The multiple-choice question needs both 小提琴 and 大提琴. Of the other two, 四分音符唱一拍。
            // takes 正确 and 蓝色是暖色。 takes 错误.
            if (page.equals("下面哪些是弦乐器？")) {
                tap(testing, "小提琴");
                tap(testing, "大提琴");
            } else {
                tap(testing, page.equals("四分音符唱一拍。") ? "正确" : "错误");
            }
            click(testing.findViewById(R.id.ll_finish));
            // The last finish may close the screen instead of turning the page, so either one ends
            // the wait.
            RoboHost.waitFor(() -> testing.isFinishing() || !page.equals(page(testing)), 15000);
        }
        await(clear, "今日已扫除错题3题");
        assertEquals(0, RoboHost.servers.store.rows("errors").size());
    }

    /**
     * Returns the first of the three known questions found under the settled decor view. It
     * returns null while none of them is shown, which the loop's wait polls on.
     */
    private static String page(Activity testing) {
        View root = settle(testing.getWindow().getDecorView());
        for (String q : new String[]{"下面哪些是弦乐器？", "四分音符唱一拍。", "蓝色是暖色。"}) if (find(root, q) != null) return q;
        return null;
    }
}
