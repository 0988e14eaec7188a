/*
 * A Robolectric test that signs in, opens the study tab, and clicks its chat entry to reach the IM
 * home. It waits for the welcome conversation, opens the "+" popup, and follows its add-friend
 * item to AddFriendActivity.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.AddFriendActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IM home opened from the study tab: the conversations, and the "+" menu that adds a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class StudentChatTest {
    /**
     * A new host for each test instance, closed in close() after the test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void chatHomeListsTheConversationsAndItsMenuAddsAFriend() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        // "tab4" is the tag under which the study tab's fragment is found. Its rl_chat view opens
        // the chat screen.
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.rl_chat).performClick();
        StudentChatActivity chat = host.followTo(StudentChatActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(chat).contains("欢迎使用"), 10000);

        chat.findViewById(R.id.fl_add_friend).performClick();
        // The "+" button shows a PopupWindow rather than a new screen, so its content view is read
        // from the most recent popup.
        View menu = shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        assertTrue(RoboHost.texts(menu).toString(), RoboHost.texts(menu).contains("添加好友"));
        menu.findViewById(R.id.tv_add_friend).performClick();
        // Fails if AddFriendActivity does not start within 15000 ms.
        host.followTo(AddFriendActivity.class, 15000);
    }
}
