/*
 * Posts a record to 校园合唱节, goes from the activity detail to the review list, and checks that the
 * posted row shows as under review. It also checks the stored archive row's activity_kind.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;
import com.renvovel.student.modules.archive.widget.ReviewListActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The student's records posted to an activity, with their review state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ReviewListTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aPostedRecordShowsUnderReview() {
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        Archive.publishRecord(host, publish, "合唱排练的照片");
        // The cast assumes that publishRecord leaves the publish screen and returns to the
        // activity detail.
        ActionDetailActivity detail = (ActionDetailActivity) host.current();
        // tv_join_detail opens the list of this student's records for the activity.
        detail.findViewById(R.id.tv_join_detail).performClick();
        ReviewListActivity reviews = host.followTo(ReviewListActivity.class, 15000);
        RecyclerView list = Archive.list(reviews.getWindow().getDecorView(), R.id.recyclerView);
        // Rows arrive after the screen opens, so the test waits for a row containing the posted
        // text.
        RoboHost.waitFor(() -> Archive.row(list, "合唱排练的照片") != null, 10000);
        RoboHost.snap(reviews, "imarch-review-list");
        // The row must show both the review state 审核中 and 音乐.
        assertTrue(RoboHost.texts(list).containsAll(Arrays.asList("审核中", "音乐")));
        // Exactly one archive row in the store has activity_kind "school".
        assertEquals(1, RoboHost.servers.store.where("archives", r -> "school".equals(r.get("activity_kind"))).size());
    }
}
