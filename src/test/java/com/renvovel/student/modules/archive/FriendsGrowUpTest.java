/*
 * Reaches a friend's growth feed through the friend's profile and checks that it shows the
 * friend's record but not one of the student's own. It then likes the friend's record. The like is
 * checked in the server store, not on screen: a row must appear in archive_supports for the
 * record's evaluation_id, carrying the signed-in student's id.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.FriendsGrowUpActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** A friend's growth feed, opened from the friend's profile, where a record can be liked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendsGrowUpTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theFriendsRecordsShowAndALikeIsKept() {
        FriendInformationActivity profile = com.renvovel.student.modules.im.FriendInformationTest.openProfile(host, "王芳");
        // The profile shows the friend's latest record; waiting for it means the profile has
        // loaded before its dynamic entry is tapped.
        RoboHost.waitFor(() -> RoboHost.texts(profile).contains("我画的秋天"), 10000);
        profile.findViewById(R.id.lin_friend_has_dynamic).performClick();
        FriendsGrowUpActivity feed = host.followTo(FriendsGrowUpActivity.class, 15000);
        RecyclerView list = Archive.list(feed.getWindow().getDecorView(), R.id.recyclerView);
        RoboHost.waitFor(() -> Archive.row(list, "我画的秋天") != null, 10000);
        RoboHost.snap(feed, "imarch-friends-grow-up");
        // The piano record is one of the student's own (GrowUpViewPagerTest finds it in tab 0), so
        // its absence shows this feed lists only the friend's records.
        assertTrue(Archive.row(list, "钢琴考级通过了") == null);

        Archive.row(list, "我画的秋天").findViewById(R.id.ll_like).performClick();
        // The like reaches the store through a request, so the store is polled until a support row
        // for record 2 exists before its author is read.
        RoboHost.waitFor(() -> !RoboHost.servers.store.where("archive_supports", s -> Store.same(s.get("evaluation_id"), 2)).isEmpty(), 10000);
        assertEquals("1001", Store.text(RoboHost.servers.store.where("archive_supports", s -> Store.same(s.get("evaluation_id"), 2)).get(0).get("m_student_id")));
    }
}
