/*
 * Checks the discussion tab of the chat home and its local search, and supplies the row lookup and
 * discussion opener that the other chat tests share. A row matches if any text it shows contains
 * the wanted text, and only rows the list has laid out are searched.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.SearchDiscussionActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The discussion list of the chat home and its search; a found discussion opens its chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DiscussionFragmentTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView list, String text) {
        // A row scrolled out of view is not found, and the first row containing the text is the
        // one returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (RoboHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** Opens the chat of a discussion from the discussion tab of the chat home. */
    static ChatDemoActivity openDiscussion(RoboHost host, StudentChatActivity home, String topic) {
        tapRow(home, topic);
        return host.followTo(ChatDemoActivity.class, 15000);
    }

    /** Taps the row with this text on the discussion tab of the chat home. */
    private static void tapRow(StudentChatActivity home, String text) {
        // Switches to the discussion tab every time, so callers need not know which tab is
        // showing.
        home.findViewById(R.id.rb_chat_discussion).performClick();
        RoboHost.idle();
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.recyclerView_discussion)).getmRecycler();
        RoboHost.waitFor(() -> row(list, text) != null, 10000);
        row(list, text).performClick();
    }

    @Test
    public void theDiscussionIsListedAndFoundBySearch() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        home.findViewById(R.id.rb_chat_discussion).performClick();
        RoboHost.idle();
        RecyclerView list = ((EasyRecyclerView) home.findViewById(R.id.recyclerView_discussion)).getmRecycler();
        RoboHost.waitFor(() -> row(list, "音乐兴趣小组") != null, 10000);
        RoboHost.snap(home, "imarch-discussions");

        home.findViewById(R.id.rl_search_local_discussion).performClick();
        SearchDiscussionActivity search = host.followTo(SearchDiscussionActivity.class, 15000);
        RecyclerView found = ((EasyRecyclerView) search.findViewById(R.id.recyclerView)).getmRecycler();
        ((SearchView) search.findViewById(R.id.search)).setQuery("美术", false);
        // A search that should find nothing cannot be waited for, so a fixed 800 ms pause and an
        // idle give any late result time to arrive before zero rows are counted.
        RoboHost.sleep(800);
        RoboHost.idle();
        assertEquals(0, found.getChildCount());
        ((SearchView) search.findViewById(R.id.search)).setQuery("音乐", false);
        // The other query must narrow the list to exactly one discussion, and tapping it opens the
        // chat with the topic in view.
        RoboHost.waitFor(() -> found.getChildCount() == 1, 15000);
        found.getChildAt(0).performClick();
        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 15000);
        assertTrue(RoboHost.texts(chat).contains("音乐兴趣小组"));
    }

    @Test
    public void aSectionTitleOpensNoChat() {
        // The section heading above the group rows is a row of the list too; tapping it must start
        // no screen, so follow returns null.
        tapRow(ChatDemoTest.openChatHome(host, "13800000001"), "多人聊天");
        assertNull(host.follow());
    }
}
