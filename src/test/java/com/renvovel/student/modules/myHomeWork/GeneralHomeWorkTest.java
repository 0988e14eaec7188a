/*
 * Exercises the homework list reached from the home practice icon. It checks that submitted
 * homework is not listed, that homework quit midway reopens with its saved answers, and that
 * painting pages are titled by their kinds. The helpers are used in a fixed order: openList signs
 * in and waits for the list. leaveMidway opens a homework, picks one answer and quits through the
 * QUIT dialog. resume taps the homework again and confirms the hasCachePractice dialog. Tests that
 * need other questions edit homework 2 in the server store before openList, so the list and
 * testing screens load the changed data.
 */
package com.renvovel.student.modules.myHomeWork;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.GeneralHomeWorkActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GeneralHomeWorkTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Waiting for 第一单元练习 makes sure the list has loaded before any tap looks for a row by its
     * text.
     */
    private Activity openList() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_home_practice));
        Activity list = host.followTo(GeneralHomeWorkActivity.class, 15000);
        await(list, "第一单元练习");
        return list;
    }

    /** Opens the homework, answers one question and quits it midway. */
    private void leaveMidway(Activity list, String homework, String answer) {
        tap(list, homework);
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        tap(testing, answer);
        quit(testing);
    }

    private void quit(TestingActivity testing) {
        // The back press only raises the QUIT dialog, whose 退出 button leaves. host.follow is then
        // called before the list is tapped again.
        testing.onBackPressed();
        choose(testing, "QUIT", "退出");
        host.follow();
    }

    /** Opens a homework left midway again, taking up its saved answers. */
    private TestingActivity resume(Activity list, String homework) {
        tap(list, homework);
        // Choosing 确定 on hasCachePractice takes up the saved answers instead of starting afresh.
        choose(list, "hasCachePractice", "确定");
        return host.followTo(TestingActivity.class, 15000);
    }

    /** The list holds the homework not yet handed in; one left midway opens again with its answers. */
    @Test
    public void aStartedHomeworkResumesWithItsAnswers() {
        Activity list = openList();
        RoboHost.snap(list, "practice-homework-list");
        assertNull("submitted homework is not listed", find(list.getWindow().getDecorView(), "开学复习"));
        leaveMidway(list, "第一单元练习", "法国");

        TestingActivity resumed = resume(list, "第一单元练习");
        await(resumed, "法国");
        // The first question's saved select is "1", the value recorded for the 法国 picked before
        // quitting.
        assertEquals("1", resumed.getPracticeBeanArrayList().get(0).select);
    }

    /** Of two homework left midway, the second opens with its own answers after the first was resumed. */
    @Test
    public void eachStartedHomeworkResumesItself() {
        // Homework 2 is given questions 108 and 103, so 色彩练习 opens with 五线谱有几条线？ and offers 五条 to
        // pick.
        RoboHost.servers.store.find("homework", "id", 2).put("question_ids", java.util.List.of(108, 103));
        Activity list = openList();
        leaveMidway(list, "第一单元练习", "法国");
        leaveMidway(list, "色彩练习", "五条");

        // The first homework is resumed and quit again before the second one. The check below then
        // shows the second cache was not replaced by the first's answers.
        TestingActivity testing = resume(list, "第一单元练习");
        await(testing, "法国");
        quit(testing);
        TestingActivity resumed = resume(list, "色彩练习");
        await(resumed, "五线谱有几条线？");
        assertEquals("1", resumed.getPracticeBeanArrayList().get(0).select);
    }

    /** A painting homework's match-colour and fill-in pages are titled by their kinds. */
    @Test
    public void paintingPagesAreTitledByTheirKinds() {
        // Questions 209 and 210 give 色彩练习 one page of each painting kind: match-colour first, then
        // fill-in.
        RoboHost.servers.store.find("homework", "id", 2).put("question_ids", java.util.List.of(209, 210));
        Activity list = openList();
        tap(list, "色彩练习");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        // 我知道了 is tapped first, and only then is the first page's title awaited.
        tap(testing, "我知道了");
        await(testing, "配色题(每小题5分)");
        ((android.support.v4.view.ViewPager) testing.findViewById(R.id.viewpager)).setCurrentItem(1);
        await(testing, "填空题(每小题5分)");
    }
}
