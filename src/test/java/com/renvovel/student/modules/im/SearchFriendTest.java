/*
 * Robolectric test of the local friend search. From the friend tab it opens the search screen,
 * types pinyin initials and then one character as queries without submitting, counts the result
 * rows and opens the chat of the friend found. The results view is looked up once, and its inner
 * RecyclerView is read again after each query.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.SearchFriendActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching the friend list by name or pinyin initials, and opening the chat of a result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SearchFriendTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void initialsFindTheFriendWhoseChatOpens() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        home.findViewById(R.id.rb_chat_friend).performClick();
        RoboHost.idle();
        // Waits for the friend list to load so the search has friends to match.
        RoboHost.waitFor(() -> RoboHost.texts(home.findViewById(R.id.friendListView)).contains("张伟"), 10000);
        home.findViewById(R.id.rl_search_local_friend).performClick();
        SearchFriendActivity search = host.followTo(SearchFriendActivity.class, 15000);
        android.view.View results = search.findViewById(R.id.recyclerView_add_friend);

        ((SearchView) search.findViewById(R.id.search)).setQuery("zw", false);
        RoboHost.idle();
        RoboHost.snap(search, "imarch-search-friend");
        // The initials "zw" must match exactly one friend.
        assertEquals(1, ((com.lanlelix.EasyRecyclerView) results).getmRecycler().getChildCount());
        ((SearchView) search.findViewById(R.id.search)).setQuery("王", false);
        RoboHost.idle();
        android.support.v7.widget.RecyclerView list = ((com.lanlelix.EasyRecyclerView) results).getmRecycler();
        // The first text in the row is the friend's name; subList(0, 1) ignores the rest of the
        // row's texts.
        assertEquals("[王芳]", RoboHost.texts(list.getChildAt(0)).subList(0, 1).toString());
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 15000);
        // The chat opened from the result carries the friend's name as its toolbar title.
        assertEquals("王芳", ((android.widget.TextView) chat.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
