/*
 * Checks the wheel-picker popups of four screens. Each test opens a screen, taps its picker row,
 * takes the app's latest popup window, collects its WheelViews depth-first, sets the first wheel
 * and confirms with tv_ensure. The exam test checks that the list is fetched again with the filter
 * and that the label updates. The other three reopen the picker and check that the first wheel
 * starts at the index picked before, so the choice is kept between openings.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.renvovel.student.modules.myLibrary.widget.DelErrorActivity;
import com.renvovel.student.modules.performance.widget.TestRecordActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import widget.WheelView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class WheelPickersTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private static PopupWindow picker() {
        // The latest popup is taken at call time and then awaited for up to 10 s; a popup created
        // after this call would not be seen.
        PopupWindow w = shadowOf(RoboHost.app()).getLatestPopupWindow();
        RoboHost.waitFor(() -> w.isShowing(), 10000);
        return w;
    }

    private static WheelView[] wheels(PopupWindow w) {
        java.util.List<WheelView> out = new java.util.ArrayList<>();
        collect(w.getContentView(), out);
        // Wheels come in depth-first layout order, so index 0 is the first wheel in the popup's
        // layout.
        return out.toArray(new WheelView[0]);
    }

    private static void collect(android.view.View v, java.util.List<WheelView> out) {
        // A WheelView's own children are not searched, so a wheel is collected once and nothing
        // inside it is.
        if (v instanceof WheelView) out.add((WheelView) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void mockExamsAreFilteredByTheTypeAndDifficultyPicked() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.iv_home_exam).performClick();
        RevisionExamActivity exams = host.followTo(RevisionExamActivity.class, 15000);
        // Waiting for an art exam title shows the unfiltered list has loaded before the picker
        // opens.
        RoboHost.waitFor(() -> RoboHost.texts(exams).contains("九年级上学期美术模考（一）"), 15000);
        exams.findViewById(R.id.lin_exam_type_diff).performClick();
        PopupWindow w = picker();
        Shown.snap(w.getContentView(), "common-wheel-exam");
        // The texts include every item of both wheels plus the headings and buttons, in view
        // order.
        assertEquals(Arrays.asList("类型", "全部", "音乐", "美术", "难度", "简单", "中等", "困难", "取消", "确定"), RoboHost.texts(w.getContentView()));
        // Item 1 of the type wheel is "音乐". The difficulty wheel stays on its first item "简单",
        // hence the label "音乐 简单" asserted below.
        wheels(w)[0].setCurrentItem(1);
        w.getContentView().findViewById(R.id.tv_ensure).performClick();
        assertFalse(w.isShowing());
        // The art exam leaving the list shows the list was fetched again with the filter picked.
        RoboHost.waitFor(() -> !RoboHost.texts(exams).contains("九年级上学期美术模考（一）"), 15000);
        assertEquals("音乐 简单", ((TextView) exams.findViewById(R.id.tv_exam_type_diff)).getText().toString());
    }

    @Test
    public void theRuleForClearingMistakesIsKept() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.iv_del_error).performClick();
        DelErrorActivity clear = host.followTo(DelErrorActivity.class, 15000);
        clear.findViewById(R.id.ll_set_del).performClick();
        PopupWindow w = picker();
        assertEquals(Arrays.asList("答对1次后移除", "答对2次后移除", "答对3次后移除", "移除规则", "取消", "确定"), RoboHost.texts(w.getContentView()));
        // Index 1 is "答对2次后移除".
        wheels(w)[0].setCurrentItem(1);
        w.getContentView().findViewById(R.id.tv_ensure).performClick();
        clear.findViewById(R.id.ll_set_del).performClick();
        // picker() takes the newest popup, which is the reopened one, and its wheel must start at
        // the index confirmed before.
        assertEquals(1, wheels(picker())[0].getCurrentItem());
    }

    @Test
    public void examRecordsAreShownForTheMonthsPicked() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        main.findViewById(R.id.rl_kaoshi).performClick();
        TestRecordActivity records = host.followTo(TestRecordActivity.class, 15000);
        records.findViewById(R.id.rl_check_date).performClick();
        PopupWindow w = picker();
        assertEquals(Arrays.asList("近一个月", "近三个月", "近半年", "时间", "取消", "确定"), RoboHost.texts(w.getContentView()));
        // Index 2 is "近半年", the third choice.
        wheels(w)[0].setCurrentItem(2);
        w.getContentView().findViewById(R.id.tv_ensure).performClick();
        records.findViewById(R.id.rl_check_date).performClick();
        assertEquals(2, wheels(picker())[0].getCurrentItem());
    }

    @Test
    public void homeworkIsShownForTheDatesPicked() {
        host.signIn("13800000001", "123456");
        // The homework screen is started directly by intent after sign-in, not reached by
        // navigation.
        Activity homework = host.start(new Intent(RoboHost.app(), MyHomeWorkViewPagerActivity.class));
        homework.findViewById(R.id.rl_check_date).performClick();
        PopupWindow w = picker();
        Shown.snap(w.getContentView(), "common-wheel-date");
        assertEquals(Arrays.asList("本周", "下周", "全部", "时间", "取消", "确定"), RoboHost.texts(w.getContentView()));
        // Index 1 is "下周".
        wheels(w)[0].setCurrentItem(1);
        w.getContentView().findViewById(R.id.tv_ensure).performClick();
        homework.findViewById(R.id.rl_check_date).performClick();
        assertEquals(1, wheels(picker())[0].getCurrentItem());
    }
}
