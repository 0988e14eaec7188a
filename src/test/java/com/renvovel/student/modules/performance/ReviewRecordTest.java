/*
 * Drives the review-record screen under Robolectric. Each test signs in as the same student, opens
 * the records from the study tab, and waits for the music review row before acting. One test
 * follows a record to its analysis and then to its wrong answers. The other backdates the stored
 * record and checks that a shorter period hides it. JUnit builds a new host field for each test,
 * and the @After method closes it after every test.
 */
package com.renvovel.student.modules.performance;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.pick;
import static com.renvovel.student.modules.practice.Screens.tap;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.performance.widget.ReviewRecordActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ReviewRecordTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Shared setup that returns only once the music review row is shown, so each caller starts
     * from a loaded list.
     */
    private Activity open() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_review));
        Activity records = host.followTo(ReviewRecordActivity.class, 15000);
        await(records, "音乐复习");
        return records;
    }

    /** A review record opens its result with the accuracy, and its wrong answers open for analysis. */
    @Test
    public void reviewRecordOpensItsResult() {
        Activity records = open();
        RoboHost.snap(records, "practice-review-records");
        // The row's accuracy is checked on the list itself before the row is opened.
        await(records, "50%");
        RoboHost.settle();
        tap(records, "音乐复习");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "50");
        RoboHost.snap(analysis, "practice-review-analysis");
        click(analysis.findViewById(R.id.tv_error));
        TestingActivity wrong = host.followTo(TestingActivity.class, 15000);
        await(wrong, "下面哪些是弦乐器？");
    }

    /** A period without reviews empties the list that showed the reviews of a longer period. */
    @Test
    public void aPeriodWithoutReviewsEmptiesTheList() {
        // create_time is in seconds: now / 1000 minus 40 × 86400 puts the record 40 days back,
        // which is more than any one-month window. It must be set before open() so the first load
        // already sees the old date.
        RoboHost.servers.store.find("results", "name", "音乐复习").put("create_time", System.currentTimeMillis() / 1000 - 40 * 86400);
        Activity records = open();
        click(records.findViewById(R.id.rl_check_date));
        pick("确定", 0); // 近一个月
        // The test passes once the row is gone from the whole window, found from the decor view
        // rather than from the list.
        RoboHost.waitFor(() -> find(records.getWindow().getDecorView(), "音乐复习") == null, 15000);
    }
}
