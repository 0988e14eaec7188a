/*
 * Robolectric UI tests for the review centre that seed rows into the Store shared by RoboHost's
 * servers, sign in, and open the review screen from the home screen's review icon. The first test
 * checks what a click on a unit writes to the "reviews" table, and that the new row's id reaches
 * the testing screen. The second seeds reviews and results and reads each unit's label and
 * accuracy off the unit list.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.RevisionReviewActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;
import standin.Store;

/** The review centre: a unit's review test for the student's grade and term, and each unit's accuracy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ReviewTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host, and close()
     * releases it after the test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Signs in, clicks the review icon, and waits up to 15000 ms for the review screen to start.
     */
    private RevisionReviewActivity openReview() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.iv_home_review).performClick();
        return host.followTo(RevisionReviewActivity.class, 15000);
    }

    @Test
    public void aUnitStartsAReviewTestOfTheStudentsGradeAndTerm() {
        Store db = RoboHost.servers.store;
        // A single grade 6, semester 1 question with id 9001, whose correct option is index 0, so
        // the review built from it can only hold [9001].
        db.insert("questions", ApiServer.map("id", 9001, "stype", 1, "question_type", 1, "grade", 6, "semester", 1, "question_score", 5,
                "content", "四分音符唱几拍？", "answer_parse", "", "answer", ApiServer.map("options", java.util.List.of(
                        ApiServer.map("text", "一拍"), ApiServer.map("text", "两拍")), "correct", java.util.List.of(0))));
        RevisionReviewActivity review = openReview();
        // The unit list fills asynchronously, so the test waits until a unit item exists before it
        // clicks one.
        RoboHost.waitFor(() -> review.findViewById(R.id.fl_item) != null, 15000);
        RoboHost.snap(review, "main-review");
        review.findViewById(R.id.fl_item).performClick();

        TestingActivity test = host.followTo(TestingActivity.class, 10000);
        // Only the click has created a review, so row 0 of "reviews" is that review.
        Map<String, Object> made = db.rows("reviews").get(0);
        assertEquals(6, Store.num(made.get("grade")));
        assertEquals(1, Store.num(made.get("unit")));
        assertEquals("[9001]", String.valueOf(made.get("question_ids")));
        // The review's id is handed to the testing screen as "practice_id" inside the "bundle"
        // extra.
        assertEquals(Store.text(made.get("id")), test.getIntent().getBundleExtra("bundle").getString("practice_id"));
    }

    @Test
    public void eachUnitShowsTheAccuracyOfItsReviews() {
        Store db = RoboHost.servers.store;
        // Review 7 covers unit 2 and review 8 covers unit 1. Only review 7 gets results.
        db.insert("reviews", ApiServer.map("id", 7, "uid", "1001", "grade", 6, "semester", 1, "stype", 1, "paper_range", 1, "unit", 2));
        db.insert("reviews", ApiServer.map("id", 8, "uid", "1001", "grade", 6, "semester", 1, "stype", 2, "paper_range", 1, "unit", 1));
        // The two results give (3 + 1) / (4 + 4) = 4/8 = 50% for unit 2. Unit 1 has no result rows
        // and shows 暂无记录.
        db.insert("results", ApiServer.map("uid", "1001", "kind", "review", "review_id", 7, "right", 3, "total", 4));
        db.insert("results", ApiServer.map("uid", "1001", "kind", "review", "review_id", 7, "right", 1, "total", 4));
        RevisionReviewActivity review = openReview();
        RecyclerView units = review.findViewById(R.id.recyclerview_review_unit);
        RoboHost.waitFor(() -> RoboHost.texts(units).contains("50%"), 10000);
        // The first four texts pair each unit label with its accuracy, in unit order.
        assertEquals("[第1单元, 暂无记录, 第2单元, 50%]", RoboHost.texts(units).subList(0, 4).toString());
    }
}
