/*
 * Checks the system message screen that opens from the chat home's conversation list. One test
 * shows the seeded messages and clears them through the confirm dialog. It then checks that the
 * server records the reader and that the row leaves the list. The other test seeds more messages
 * and checks that the newest one is listed first. Rows are found by their title with
 * PracticeFragmentTest.row, which returns null when no row matches.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.im.widget.SystemMessageActivity;
import com.renvovel.student.modules.main.PracticeFragmentTest;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The system messages opened from the conversation list, and clearing them as read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SystemMessageTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void messagesShowAndClearingMarksThemRead() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        // The conversation list loads asynchronously, so the row is polled for before it is
        // clicked.
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "系统消息") != null, 10000);
        PracticeFragmentTest.row(home, "系统消息").findViewById(R.id.content).performClick();
        SystemMessageActivity messages = host.followTo(SystemMessageActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(messages).containsAll(Arrays.asList("欢迎使用", "新学期开始了，按时完成作业哦。")), 10000);
        RoboHost.snap(messages, "imarch-system-message");

        messages.findViewById(R.id.rl_clear_message).performClick();
        RoboHost.idle();
        // Clearing asks for confirmation first, and the dialog's right button confirms it.
        Shown.dialog(messages, DialogFragmentWithConfirm.class).getView().findViewById(R.id.tv_right).performClick();
        RoboHost.waitFor(() -> !RoboHost.texts(messages).contains("欢迎使用"), 10000);
        // Clearing marks message 1 as read by student 1001 rather than removing it from the store.
        assertEquals("[1001]", RoboHost.servers.store.find("system_messages", "id", "1").get("read_by").toString());
        // Finishing the screen and following back to the home lets it refresh. The system message
        // row then disappears because nothing is left unread.
        messages.finish();
        host.follow();
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "系统消息") == null, 15000);
    }

    @Test
    public void theNewestMessageIsListedFirst() {
        // Inserts messages 2 to 10, each one second after a fixed base, so message 10 carries the
        // largest time. Map.of is immutable, so each row is copied into a HashMap first.
        for (int i = 2; i <= 10; i++)
            RoboHost.servers.store.insert("system_messages", new java.util.HashMap<>(java.util.Map.of("id", String.valueOf(i), "title", "通知" + i,
                    "contents", "第" + i + "条", "image", "", "url", "", "time", String.valueOf(1693526400 + i))));
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "系统消息") != null, 10000);
        PracticeFragmentTest.row(home, "系统消息").findViewById(R.id.content).performClick();
        SystemMessageActivity messages = host.followTo(SystemMessageActivity.class, 15000);
        android.support.v7.widget.RecyclerView list = ((com.lanlelix.EasyRecyclerView) messages.findViewById(R.id.recyclerView_chat)).getmRecycler();
        RoboHost.waitFor(() -> RoboHost.texts(list).contains("通知10"), 10000);
        // Child 0 is the top row, so the newest message must be the first one laid out.
        assertTrue(RoboHost.texts(list.getChildAt(0)).contains("通知10"));
    }
}
