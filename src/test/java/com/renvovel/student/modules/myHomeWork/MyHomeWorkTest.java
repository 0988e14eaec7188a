/*
 * Tests the week homework screen, opened directly after sign-in with a bundle naming homework 3
 * and record 13. One test answers a day's homework and finishes it through the answer sheet. It
 * then checks that the day's row shows 已完成 and inspects the result the server stored for week 31.
 * The other test taps a day whose start time has not come and checks both the toast and that no
 * new screen opened.
 */
package com.renvovel.student.modules.myHomeWork;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MyHomeWorkTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private Activity openWeek() {
        host.signIn("13800000001", "123456");
        // The two ids go inside a Bundle passed under the extra named bundle, not as separate
        // extras.
        Bundle b = new Bundle();
        b.putInt("homework_id", 3);
        b.putInt("homework_record_id", 13);
        Activity week = host.start(new Intent(RoboHost.app(), MyHomeWorkActivity.class).putExtra("bundle", b));
        await(week, "周一练习");
        return week;
    }

    /** A day of the week homework is answered and submitted as week homework; its row then shows done. */
    @Test
    public void aWeekDayIsAnsweredAndSubmitted() {
        Activity week = openWeek();
        RoboHost.snap(week, "practice-week-homework");
        tap(week, "周一练习");
        TestingActivity testing = host.followTo(TestingActivity.class, 15000);
        await(testing, "把乐器和它的类别连起来。");
        // Only one question is answered before finishing; the other stays blank and is stored with
        // select -1.
        tap(testing, "五条");
        click(testing.findViewById(R.id.ll_finish));
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        click(sheet.findViewById(R.id.tv_finish_for_result));
        choose(sheet, "yes", "确定");
        await(week, "已完成");
        Map<String, Object> r = RoboHost.servers.store.find("results", "week_id", "31");
        // Answers are flattened to qid:select in stored order. Question 104, left blank, gives
        // 104:-1, and 五条 on question 108 gives 108:1, which makes right equal 1.
        assertEquals("[104:-1, 108:1]", String.valueOf(((List<Map<String, Object>>) r.get("answers")).stream()
                .map(a -> a.get("qid") + ":" + a.get("select")).collect(java.util.stream.Collectors.toList())));
        assertEquals(1, r.get("right"));
    }

    @Test
    public void aDayNotYetStartedDoesNotOpen() {
        Activity week = openWeek();
        tap(week, "周五练习");
        RoboHost.waitFor(() -> ShadowToast.getLatestToast() != null
                && RoboHost.texts(ShadowToast.getLatestToast().getView()).contains("该作业未到开始时间"), 15000);
        // host.follow returning null shows the tap opened no screen.
        assertEquals(null, host.follow());
    }
}
