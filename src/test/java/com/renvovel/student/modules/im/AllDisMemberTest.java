/*
 * Drives the app under Robolectric from a discussion's settings screen to its member list, then
 * filters that list by typing into its search box, with RoboHost carrying the sign-in and screen
 * changes.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SearchView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.AllDisMemberActivity;
import com.renvovel.student.modules.im.widget.DiscussionDetailActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** All members of a discussion, from its settings, and a name typed into the search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AllDisMemberTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void allMembersAreListedAndANameFindsOne() {
        DiscussionDetailActivity detail = DiscussionDetailTest.openDetail(host);
        detail.findViewById(R.id.rl_all_member).performClick();
        AllDisMemberActivity members = host.followTo(AllDisMemberActivity.class, 5000);
        // The header counts three members, and all three names must be listed before the search
        // starts.
        RoboHost.waitFor(() -> RoboHost.texts(members).containsAll(Arrays.asList("全部成员(3)", "李明", "王芳", "张伟")), 5000);
        ((SearchView) members.findViewById(R.id.search)).setQuery("王", false);
        // Waiting for a non-matching name to vanish shows the filter has run; only then are the
        // match and the other non-match checked.
        RoboHost.waitFor(() -> !RoboHost.texts(members).contains("张伟"), 5000);
        assertTrue(RoboHost.texts(members).contains("王芳") && !RoboHost.texts(members).contains("李明"));
    }
}
