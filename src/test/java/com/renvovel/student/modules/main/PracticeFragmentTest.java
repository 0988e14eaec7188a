/*
 * Checks the conversation list on the chat home. A message pushed by the chat server adds a row
 * with its text and an unread count, and the row opens the chat. Going back clears the count, and
 * the row's delete button removes the row. row is shared with other tests to find a row by any of
 * its texts.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.ChatDemoTest;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The conversation list of the chat home: a friend's message adds a row that opens the chat, and a row can be deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PracticeFragmentTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Scans only laid-out children and returns the first one whose texts include name, or null
     * when none does. Callers poll until it is non-null.
     */
    public static View row(StudentChatActivity home, String name) {
        RecyclerView list = ((com.lanlelix.EasyRecyclerView) home.findViewById(R.id.recyclerView_message)).getmRecycler();
        for (int i = 0; i < list.getChildCount(); i++)
            if (RoboHost.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    @Test
    public void aFriendsMessageAddsARowThatOpensTheChat() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        RoboHost.waitFor(() -> ChatDemoTest.friendsStored(home, 1001), 15000);
        // The message body is JSON holding a single text part, whose content is the text checked
        // below.
        RoboHost.servers.chat.push(1001, 400, 1002, "{\"color\":0,\"size\":0,\"bold\":false,\"italic\":false,\"type\":0,\"datas\":[{\"content\":\"在吗\",\"type\":0}]}", null);
        RoboHost.waitFor(() -> row(home, "王芳") != null, 10000);
        // The row shows the message text and an unread count of 1.
        assertTrue(RoboHost.texts(row(home, "王芳")).containsAll(java.util.Arrays.asList("在吗", "1")));
        RoboHost.snap(home, "imarch-conversations");

        row(home, "王芳").findViewById(R.id.content).performClick();
        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 15000);
        assertTrue(RoboHost.texts(chat).containsAll(java.util.Arrays.asList("王芳", "在吗")));
        // Backing out of the chat and following returns to the chat home.
        chat.onBackPressed();
        host.follow();
        // The count of 1 goes once the chat has been read, which may take a moment.
        RoboHost.waitFor(() -> !RoboHost.texts(row(home, "王芳")).contains("1"), 15000);

        row(home, "王芳").findViewById(R.id.delete).performClick();
        RoboHost.waitFor(() -> row(home, "王芳") == null, 15000);
        // Deleting the row also removes the message text from the screen.
        assertFalse(RoboHost.texts(home).contains("在吗"));
    }
}
