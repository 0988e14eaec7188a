/*
 * Exercises the friend request screen. The shared helper goes from the chat home through the
 * add-friend search to a student's profile and sends a request with the given reason. A second
 * test deletes an existing friend, finds them again and sends a new request. The assertions read
 * the store's friend_applies and friends tables, showing that a request is recorded without
 * creating a friendship.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendMoreSettingActivity;
import com.renvovel.student.modules.im.widget.VerifyFriendActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** A friend request with its reason, sent from a stranger's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class VerifyFriendTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Student 13800000001 asks 陈静 to be friends, through the app. */
    static void requestChenJing(RoboHost host, String reason) {
        // Chains the helpers: sign in to the chat home, open add-friend, search for the student
        // and open the profile.
        FriendInformationActivity profile = AddFriendTest.findStudent(host,
                AddFriendTest.openAddFriend(host, ChatDemoTest.openChatHome(host, "13800000001")), "陈静");
        // On a stranger's profile this entry leads to the request screen. On a friend's profile
        // the same id opens the more-settings screen, as the second test shows.
        profile.findViewById(R.id.rl_more).performClick();
        VerifyFriendActivity verify = host.followTo(VerifyFriendActivity.class, 15000);
        ((EditText) verify.findViewById(R.id.et_apply_message)).setText(reason);
        verify.findViewById(R.id.rl_send_apply_message).performClick();
        // The request screen finishing is taken as the sign that the send went through; nothing
        // else is waited for.
        RoboHost.waitFor(() -> verify.isFinishing(), 10000);
    }

    @Test
    public void theRequestReachesTheServerWithItsReason() {
        requestChenJing(host, "我是李明，一起学画画吧");
        List<Map<String, Object>> applies = RoboHost.servers.store.rows("friend_applies");
        assertEquals(1, applies.size());
        assertEquals("1004", Store.text(applies.get(0).get("fid")));
        assertEquals("我是李明，一起学画画吧", applies.get(0).get("reason"));
        // No friends row exists for 1004 yet, because a request alone makes no friendship.
        assertTrue(RoboHost.servers.store.where("friends", f -> Store.same(f.get("fid"), 1004)).isEmpty());
    }

    @Test
    public void aDeletedFriendCanBeAskedAgain() {
        FriendInformationActivity profile = FriendInformationTest.openProfile(host, "王芳");
        profile.findViewById(R.id.rl_more).performClick();
        // Deleting goes through a confirm dialog, pressed by its title, and the profile then
        // finishes.
        host.followTo(FriendMoreSettingActivity.class, 15000).findViewById(R.id.tv_delete_friend).performClick();
        FriendSettingTest.confirm("删除好友");
        RoboHost.waitFor(() -> profile.isFinishing(), 15000);
        host.follow();
        // After following back, the current activity is cast to the chat home, so the delete flow
        // must end there.
        FriendInformationActivity again = AddFriendTest.findStudent(host, AddFriendTest.openAddFriend(host, (StudentChatActivity) host.current()), "王芳");
        again.findViewById(R.id.rl_more).performClick();
        VerifyFriendActivity verify = host.followTo(VerifyFriendActivity.class, 15000);
        ((EditText) verify.findViewById(R.id.et_apply_message)).setText("还是朋友吧");
        verify.findViewById(R.id.rl_send_apply_message).performClick();
        // Waits on the store rather than on the screen closing.
        RoboHost.waitFor(() -> !RoboHost.servers.store.rows("friend_applies").isEmpty(), 10000);
        // The request targets 1002, the friend just deleted, which shows that deletion does not
        // block asking again.
        assertEquals("1002", Store.text(RoboHost.servers.store.rows("friend_applies").get(0).get("fid")));
    }
}
