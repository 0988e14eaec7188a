/*
 * Robolectric test of a friend's chat settings, plus helpers that other tests share: openSettings
 * opens the settings from a chat, and confirm accepts the latest alert dialog. The test mutes the
 * friend and waits for is_shield in the friends row. It then clears the chat after confirming and
 * checks that the message tab no longer shows the message. Finally it reopens the settings to see
 * that the mute is still on.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.content.DialogInterface;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.FriendSettingActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;
import widget.togglebutton.ToggleButton;

/** A friend's chat settings: muting is kept by the server, and clearing empties the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendSettingTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Clicks rl_to_friend_setting in the chat and waits up to 15 seconds for the settings screen.
     */
    static FriendSettingActivity openSettings(RoboHost host, ChatDemoActivity chat) {
        chat.findViewById(R.id.rl_to_friend_setting).performClick();
        return host.followTo(FriendSettingActivity.class, 15000);
    }

    @Test
    public void muteIsKeptAndClearingEmptiesTheChat() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, home, "王芳");
        ChatDemoTest.send(chat, "周末见");
        // The message must be stored first so that clearing has something to remove.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        FriendSettingActivity settings = openSettings(host, chat);
        assertTrue(RoboHost.texts(settings).contains("王芳"));

        settings.findViewById(R.id.tb_vibration).performClick();
        // The mute is judged by the server row's is_shield turning "1", not by the toggle view.
        RoboHost.waitFor(() -> "1".equals(Store.text(friendRow().get("is_shield"))), 10000);
        settings.findViewById(R.id.rl_clear_message).performClick();
        confirm("清空聊天记录");
        RoboHost.snap(settings, "imarch-friend-setting");
        // Switches the home screen to its message tab to see whether the chat's message is still
        // listed there.
        home.findViewById(R.id.rb_chat_message).performClick();
        RoboHost.idle();
        assertFalse(RoboHost.texts(home).contains("周末见"));

        // Finishing the old settings screen and opening a new one means the final check reads a
        // fresh screen, not the one that was clicked.
        settings.finish();
        host.follow();
        FriendSettingActivity reopened = openSettings(host, chat);
        assertTrue(((ToggleButton) reopened.findViewById(R.id.tb_vibration)).isToggleOn());
    }

    /** Answers yes to the confirm dialog that shows the message. */
    static void confirm(String message) {
        // Takes the most recent dialog Robolectric recorded. The cast fails if it is not a support
        // AlertDialog, and the message check fails if a different dialog came up.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Calls RoboHost.idle so that callers continue only after the click's queued work.
        RoboHost.idle();
    }

    /**
     * The same lookup as in FriendMoreSettingTest: the row from 1001 to 1002, and it throws if
     * that row is absent.
     */
    private static java.util.Map<String, Object> friendRow() {
        return RoboHost.servers.store.where("friends", f -> Store.same(f.get("uid"), 1001) && Store.same(f.get("fid"), 1002)).get(0);
    }
}
