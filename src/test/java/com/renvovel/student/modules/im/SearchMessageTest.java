/*
 * Robolectric tests of searching the chat history with a friend. searchFor opens the friend's
 * settings from the chat, enters the words and waits for exactly one hit. openHit clicks that hit
 * and waits for the reopened chat to show the message. The second test runs the same path with
 * twenty messages stored after the hit.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.SearchMessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching the chat history with a friend from the friend's chat settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SearchMessageTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Searches the chat's messages from its settings; waits for the one hit. */
    private RecyclerView searchFor(ChatDemoActivity chat, String words) {
        // Each call opens a new settings screen from the chat, and a new search screen from there.
        FriendSettingTest.openSettings(host, chat).findViewById(R.id.rl_search_message).performClick();
        SearchMessageActivity search = host.followTo(SearchMessageActivity.class, 15000);
        RecyclerView found = ((EasyRecyclerView) search.findViewById(R.id.recyclerView)).getmRecycler();
        ((SearchView) search.findViewById(R.id.search)).setQuery(words, false);
        // Waits for exactly one hit, so a second match would make the wait time out.
        RoboHost.waitFor(() -> found.getChildCount() == 1, 15000);
        return found;
    }

    /** Taps the hit; the chat opens showing it. */
    private ChatDemoActivity openHit(RecyclerView found, String message) {
        found.getChildAt(0).performClick();
        ChatDemoActivity opened = host.followTo(ChatDemoActivity.class, 15000);
        // The hit is taken as shown once its text is visible in the opened chat.
        RoboHost.waitFor(() -> RoboHost.texts(opened).contains(message), 15000);
        return opened;
    }

    @Test
    public void onlyTheMessagesWithTheWordsAreFoundAndOneOpensTheChat() {
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        ChatDemoTest.send(chat, "周末去看画展");
        ChatDemoTest.send(chat, "明天练琴");
        // Both messages must be stored before searching, or the search could miss them.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 2, 10000);
        RecyclerView found = searchFor(chat, "画展");
        RoboHost.snap(host.current(), "imarch-search-message");
        assertTrue(RoboHost.texts(found).toString(), RoboHost.texts(found).contains("周末去看画展"));

        ChatDemoActivity opened = openHit(found, "周末去看画展");
        assertEquals("王芳", ((android.widget.TextView) opened.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** A hit with more than 20 later messages still opens the chat at the hit. */
    @Test
    public void aHitFollowedByManyMessagesOpensAtTheHit() {
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        ChatDemoTest.send(chat, "周末去看画展");
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        // message times count in seconds: the later messages come a second after the hit
        RoboHost.sleep(1100);
        // Twenty later messages, 练琴1 to 练琴20, none of which holds the search words; idle before
        // each send lets the previous send's work run.
        for (int i = 1; i <= 20; i++) {
            RoboHost.idle();
            ChatDemoTest.send(chat, "练琴" + i);
        }
        // One hit plus twenty later sends gives 21 stored rows.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 21, 15000);
        // Only the hit matches, so the one-row wait in searchFor holds; openHit fails if the hit
        // is not shown in the chat.
        openHit(searchFor(chat, "画展"), "周末去看画展");
    }
}
