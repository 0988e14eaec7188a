/*
 * Robolectric tests of friend requests under new friends. One test makes a request through a
 * VerifyFriendTest helper, leaves the app, opens the chat home as account 13800000004, accepts the
 * request and checks the friend rows. The other test has a removed friend ask again through
 * asStudent, then accepts that request. Both tests use openRequests and accept through
 * VerifyFriendActivity's rl_send_apply_message.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.NewFriendActivity;
import com.renvovel.student.modules.im.widget.VerifyFriendActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** A friend request waits under "new friends" with a red dot; accepting it makes both friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class NewFriendTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens "new friends" once its red dot shows, and waits for the one request listed. */
    private RecyclerView openRequests(StudentChatActivity home) {
        // The dot is looked up once, and its parent view is what gets clicked to open the list.
        View dot = home.findViewById(R.id.red_new_friend);
        RoboHost.waitFor(() -> dot.getVisibility() == View.VISIBLE, 10000);
        ((View) dot.getParent()).performClick();
        NewFriendActivity requests = host.followTo(NewFriendActivity.class, 15000);
        RecyclerView list = ((com.lanlelix.EasyRecyclerView) requests.findViewById(R.id.recyclerView_add_friend)).getmRecycler();
        // Exactly one request is expected, and any other count makes the wait time out.
        RoboHost.waitFor(() -> list.getChildCount() == 1, 15000);
        return list;
    }

    @Test
    public void acceptingARequestMakesBothFriends() {
        VerifyFriendTest.requestChenJing(host, "我是李明");
        // 陈静 signs in on the same device and finds the request that waited for her.
        ChatDemoTest.leaveApp(host);
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000004");
        // The friend tab holds the new-friends entry and its red dot.
        home.findViewById(R.id.rb_chat_friend).performClick();
        RoboHost.idle();
        RecyclerView list = openRequests(home);
        assertTrue(RoboHost.texts(list).toString(), RoboHost.texts(list).containsAll(Arrays.asList("李明", "我是李明")));
        RoboHost.snap(host.current(), "imarch-new-friend");

        // The only row's accepter_tv opens VerifyFriendActivity, where rl_send_apply_message
        // completes the acceptance.
        list.getChildAt(0).findViewById(R.id.accepter_tv).performClick();
        VerifyFriendActivity verify = host.followTo(VerifyFriendActivity.class, 15000);
        verify.findViewById(R.id.rl_send_apply_message).performClick();
        RoboHost.waitFor(() -> verify.isFinishing(), 10000);
        // After accepting, exactly two rows in state 0 with 1004 as uid or fid are expected.
        assertEquals(2, RoboHost.servers.store.where("friends", f -> Store.num(f.get("state")) == 0
                && (Store.same(f.get("uid"), 1004) || Store.same(f.get("fid"), 1004))).size());
        ListView friends = (ListView) home.findViewById(R.id.friendListView);
        // The requester then shows up in the friend list without the list being reopened.
        RoboHost.waitFor(() -> RoboHost.texts(friends).contains("李明"), 10000);
    }

    /** A friend who left and asks again waits under "new friends" to be accepted. */
    @Test
    public void aFriendWhoLeftAndAsksAgainCanBeAccepted() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        home.findViewById(R.id.rb_chat_friend).performClick();
        RoboHost.idle();
        ListView friends = (ListView) home.findViewById(R.id.friendListView);
        RoboHost.waitFor(() -> RoboHost.texts(friends).contains("张伟"), 10000);
        RoboHost.settle();
        // Acting as 13800000003, the friend first removes 1001, and the list must drop the friend
        // before the same account asks again with a reason.
        ChatDemoTest.asStudent("13800000003", "removeFirend", "fid", "1001");
        RoboHost.waitFor(() -> !RoboHost.texts(friends).contains("张伟"), 10000);
        ChatDemoTest.asStudent("13800000003", "addFirendApply", "fid", "1001", "reason", "还是朋友吧");
        RecyclerView list = openRequests(home);
        View accept = list.getChildAt(0).findViewById(R.id.accepter_tv);
        // A request from a former friend must still show the accept button.
        assertEquals(View.VISIBLE, accept.getVisibility());

        accept.performClick();
        VerifyFriendActivity verify = host.followTo(VerifyFriendActivity.class, 15000);
        verify.findViewById(R.id.rl_send_apply_message).performClick();
        RoboHost.waitFor(() -> verify.isFinishing(), 10000);
        // Accepting brings the friend back into the same list view.
        RoboHost.waitFor(() -> RoboHost.texts(friends).contains("张伟"), 10000);
    }
}
