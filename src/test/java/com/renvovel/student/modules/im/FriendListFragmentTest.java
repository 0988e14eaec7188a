/*
 * Robolectric test of the friend list tab. It checks every row text, grouped under letter headers,
 * then has another account end the friendship through asStudent and waits for that friend's rows
 * to disappear.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The friend list: friends by the first letter of their name, and one who ends the friendship drops out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendListFragmentTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void friendsShowByLetterAndOneWhoLeavesDropsOut() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        home.findViewById(R.id.rb_chat_friend).performClick();
        // Lets the tab switch finish before the list view is looked up.
        RoboHost.idle();
        ListView friends = (ListView) home.findViewById(R.id.friendListView);
        RoboHost.waitFor(() -> RoboHost.texts(friends).contains("张伟"), 10000);
        RoboHost.snap(home, "imarch-friend-list");
        // The texts run in this order: the new-friends entry, then each letter header followed by
        // the friend's name and school line, with W before Z.
        assertEquals(Arrays.asList("新的朋友", "W", "王芳", "实验小学 三年级", "Z", "张伟", "实验小学 三年级"), RoboHost.texts(friends));

        // Acts as account 13800000003 and calls removeFirend with fid 1001; the list must update
        // with no action on this screen.
        ChatDemoTest.asStudent("13800000003", "removeFirend", "fid", "1001");
        RoboHost.waitFor(() -> !RoboHost.texts(friends).contains("张伟"), 10000);
        // The removal drops the name, its school line and the Z header that is left empty.
        assertEquals(Arrays.asList("新的朋友", "W", "王芳", "实验小学 三年级"), RoboHost.texts(friends));
    }
}
