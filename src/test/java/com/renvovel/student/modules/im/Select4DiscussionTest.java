/*
 * Drives the discussion member picker in two ways: it builds a new discussion from the chat home's
 * popup menu, and it removes a member from an existing discussion's settings. Both tests tick rows
 * in the friend list with the shared tick helper and then press confirm. Results are checked in
 * the server store that RoboHost exposes, not only on screen. Each test owns a RoboHost, which
 * close releases after the test.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.Select4DiscussionActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Starting a discussion with two friends from the "+" menu of the chat home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class Select4DiscussionTest {
    /**
     * JUnit builds a fresh instance for each test method, so each test gets its own host and its
     * own close.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Ticks the friends of the selection list by name. */
    static void tick(android.app.Activity select, String... names) {
        ListView friends = (ListView) select.findViewById(R.id.friendListView);
        // The list fills asynchronously, so this waits up to ten seconds until every requested
        // name is on screen; ticking earlier would find no rows to click.
        RoboHost.waitFor(() -> RoboHost.texts(friends).containsAll(Arrays.asList(names)), 10000);
        // Only laid-out child rows are scanned, so the names must be among them. A row is clicked
        // when any one of its texts matches any requested name.
        for (int i = 0; i < friends.getChildCount(); i++)
            if (!java.util.Collections.disjoint(RoboHost.texts(friends.getChildAt(i)), Arrays.asList(names)))
                friends.getChildAt(i).findViewById(R.id.checbox).performClick();
        // Lets the checkbox click handlers run before callers read the confirm label.
        RoboHost.idle();
    }

    @Test
    public void twoFriendsMakeADiscussionNamedAfterTheFirstMembers() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        // the selection lists the friends that the app keeps
        RoboHost.waitFor(() -> ChatDemoTest.friendsStored(home, 1001), 15000);
        // The add button opens a popup, and the next line reaches into the latest popup window
        // Robolectric recorded to press its start-discussion entry.
        home.findViewById(R.id.fl_add_friend).performClick();
        shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_start_dis).performClick();
        Select4DiscussionActivity select = host.followTo(Select4DiscussionActivity.class, 15000);
        tick(select, "王芳", "张伟");
        RoboHost.snap(select, "imarch-select4discussion");
        // The confirm label carries the count of ticked friends, here two.
        assertTrue(RoboHost.texts(select).contains("确定(2)"));
        select.findViewById(R.id.tv_confirm).performClick();

        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 10000);
        // Any discussion other than the seeded one with id 1 counts as newly made, so exactly one
        // must exist.
        List<Map<String, Object>> made = RoboHost.servers.store.where("discussions", d -> !Store.same(d.get("id"), 1));
        assertEquals(1, made.size());
        // The topic joins the creator's name and the ticked friends' names with the Chinese
        // enumeration comma, creator first.
        assertEquals("李明、王芳、张伟", made.get(0).get("topic"));
        assertTrue(RoboHost.texts(chat).contains("李明、王芳、张伟"));
        // The member ids hold the creator 1001 first, followed by the two ticked friends.
        assertEquals("[1001, 1002, 1003]", made.get(0).get("users").toString());
    }

    @Test
    public void theCreatorRemovesAMemberFromTheDiscussionSettings() {
        com.renvovel.student.modules.im.widget.DiscussionDetailActivity detail = DiscussionDetailTest.openDetail(host);
        RecyclerView tiles = ((com.lanlelix.EasyRecyclerView) detail.findViewById(R.id.recyclerView_discussion_detail)).getmRecycler();
        // Pressing the member image on the last tile of the grid leads to the picker.
        tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.sdv_dis_member).performClick();
        Select4DiscussionActivity select = host.followTo(Select4DiscussionActivity.class, 15000);
        tick(select, "张伟");
        select.findViewById(R.id.tv_confirm).performClick();
        // Here ticking a member removes them, so user 1003 drops out of discussion 1 and leaves
        // 1001 and 1002.
        RoboHost.waitFor(() -> "[1001, 1002]".equals(RoboHost.servers.store.find("discussions", "id", 1).get("users").toString()), 10000);
        // The picker finishes itself once the change has gone through.
        RoboHost.waitFor(select::isFinishing, 15000);
    }
}
