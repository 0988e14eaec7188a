/*
 * Robolectric tests of forwarding a chat message to friends picked from the whole list, and on to
 * a discussion. Each test starts with pickFriends, which sends one message in a chat, opens the
 * forward screen for it and follows on to the pick-from-all screen. The tests then read the server
 * store's message rows to check what was forwarded.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.ForwardActivity;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.im.widget.ForwardToDiscussionActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Forwarding to friends picked from the whole friend list, or on to a discussion. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ForwardToAllTest {
    /**
     * JUnit creates a fresh test instance, and so a fresh host, for each test method; close
     * releases it after each one.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private ForwardToAllActivity pickFriends() {
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        ChatDemoTest.send(chat, "一起去看演出");
        // Waiting for the first stored row makes sure the message reached the server before it is
        // forwarded, so the later counts start from 1.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        ForwardActivity forward = ForwardTest.forward(host, chat, "一起去看演出");
        // Clicking rl_clear_message here leads to ForwardToAllActivity, which the next line waits
        // up to 15 seconds for.
        forward.findViewById(R.id.rl_clear_message).performClick();
        return host.followTo(ForwardToAllActivity.class, 15000);
    }

    @Test
    public void eachChosenFriendGetsTheMessage() {
        ForwardToAllActivity all = pickFriends();
        Select4DiscussionTest.tick(all, "王芳", "张伟");
        all.findViewById(R.id.tv_confirm).performClick();
        RoboHost.snap(all, "imarch-forward-to-all");
        ForwardTest.confirmSend();
        // Row 0 is the message itself, and the two ticked friends add one row each, so the count
        // reaches 3 and rows 1 and 2 are the forwards.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 3, 10000);
        List<Map<String, Object>> sent = RoboHost.servers.store.rows("messages").subList(1, 3);
        // The fid values are sorted before they are compared, so the test does not depend on the
        // order in which the two forwards were stored.
        assertEquals("[1002, 1003]", java.util.Arrays.toString(sent.stream().map(m -> Store.text(m.get("fid"))).sorted().toArray()));
        assertTrue(Store.text(sent.get(0).get("content")).contains("一起去看演出"));
    }

    @Test
    public void aDiscussionChosenFromTheGroupsGetsTheMessage() {
        pickFriends().findViewById(R.id.rl_qunzu).performClick();
        ForwardToDiscussionActivity groups = host.followTo(ForwardToDiscussionActivity.class, 15000);
        RecyclerView list = ((EasyRecyclerView) groups.findViewById(R.id.recyclerView_forward)).getmRecycler();
        // The discussion list loads asynchronously, so the test waits for the row before clicking
        // it.
        RoboHost.waitFor(() -> DiscussionFragmentTest.row(list, "音乐兴趣小组") != null, 15000);
        DiscussionFragmentTest.row(list, "音乐兴趣小组").performClick();
        ForwardTest.confirmSend();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 2, 10000);
        // Row 1 is the forward, and its disc_id must be "1" for the chosen discussion.
        assertEquals("1", Store.text(RoboHost.servers.store.rows("messages").get(1).get("disc_id")));
    }
}
