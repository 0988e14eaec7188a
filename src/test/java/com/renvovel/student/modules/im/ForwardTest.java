/*
 * Forwards a sent chat message to another recent conversation. forward long-presses the message
 * and picks the menu entry, the forward screen lists recent chats, and confirmSend accepts the
 * popup that follows. The test first seeds a conversation with a third student so there is a
 * recent chat to pick, then checks the server's third stored message.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.ForwardActivity;
import com.renvovel.student.modules.main.PracticeFragmentTest;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Forwarding a chat message to a recent conversation, after a confirm popup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ForwardTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Long-presses the chat's message with the text and picks "forward" in the menu. */
    static ForwardActivity forward(RoboHost host, ChatDemoActivity chat, String text) {
        RecyclerView messages = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        // The menu opens once the message is confirmed as sent.
        RoboHost.waitFor(() -> {
            View row = DiscussionFragmentTest.row(messages, text);
            if (row != null) row.findViewById(R.id.ll_content).performLongClick();
            RoboHost.idle();
            PopupWindow menu = shadowOf(RoboHost.app()).getLatestPopupWindow();
            return menu != null && menu.isShowing() && menu.getContentView().findViewById(R.id.ll_forward) != null;
        }, 10000);
        // The latest popup is the menu found above.
        shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_forward).performClick();
        return host.followTo(ForwardActivity.class, 15000);
    }

    /** Presses "send" in the confirm popup that the forward screens show. */
    static void confirmSend() {
        RoboHost.idle();
        // The idle before the tap lets the popup open, and the idle after lets the send start.
        shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.text_send).performClick();
        RoboHost.idle();
    }

    @Test
    public void aMessageGoesToTheChosenRecentChat() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        // The friend list must be stored locally before the incoming message arrives.
        RoboHost.waitFor(() -> ChatDemoTest.friendsStored(home, 1001), 15000);
        // The third student's message creates the recent conversation that the forward screen will
        // offer.
        ChatDemoTest.asStudent("13800000003", "sendMessage", "fid", "1001", "content",
                "{\"color\":0,\"size\":0,\"bold\":false,\"italic\":false,\"type\":0,\"datas\":[{\"content\":\"你好\",\"type\":0}]}");
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "张伟") != null, 10000);
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, home, "王芳");
        ChatDemoTest.send(chat, "这首歌很好听");
        // Two rows: the incoming message and the one just sent to the friend.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 2, 10000);

        ForwardActivity forward = forward(host, chat, "这首歌很好听");
        RecyclerView recent = ((EasyRecyclerView) forward.findViewById(R.id.recyclerView_forward)).getmRecycler();
        RoboHost.waitFor(() -> DiscussionFragmentTest.row(recent, "张伟") != null, 15000);
        // Tapping the row selects it, and tv_confirm then opens the confirm popup.
        DiscussionFragmentTest.row(recent, "张伟").performClick();
        RoboHost.idle();
        forward.findViewById(R.id.tv_confirm).performClick();
        RoboHost.snap(forward, "imarch-forward");
        confirmSend();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 3, 10000);
        // The forwarded copy is the third row, addressed to the third student's uid 1003 and
        // carrying the original text.
        Map<String, Object> sent = RoboHost.servers.store.rows("messages").get(2);
        assertEquals("1003", Store.text(sent.get("fid")));
        assertTrue(Store.text(sent.get("content")).contains("这首歌很好听"));
    }
}
