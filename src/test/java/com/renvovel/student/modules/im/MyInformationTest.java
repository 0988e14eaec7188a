/*
 * Robolectric test that clicking the student's own head beside a sent message opens
 * MyInformationActivity, which shows the name, school line and latest record. It sends one message
 * so the chat has an own row to click, finds that row by its text, and waits for the record before
 * checking.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.MyInformationActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The student's own profile, opened from the own head in a chat, with the latest growth record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MyInformationTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theOwnHeadOpensTheProfileWithTheLatestRecord() {
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        ChatDemoTest.send(chat, "你好");
        RecyclerView messages = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        // DiscussionFragmentTest.row finds the message row by its text and gives null until that
        // row appears, so the wait checks for non-null.
        RoboHost.waitFor(() -> DiscussionFragmentTest.row(messages, "你好") != null, 15000);
        // The head in the student's own message row leads to the student's own profile, not a
        // friend's.
        DiscussionFragmentTest.row(messages, "你好").findViewById(R.id.iv_userhead).performClick();
        MyInformationActivity me = host.followTo(MyInformationActivity.class, 15000);
        // Waiting on the record text makes sure the profile data has loaded before the snap and
        // the assertion.
        RoboHost.waitFor(() -> RoboHost.texts(me).contains("美术课上表现优秀"), 10000);
        RoboHost.snap(me, "imarch-my-information");
        assertTrue(RoboHost.texts(me).containsAll(Arrays.asList("李明", "实验小学 三年级")));
    }
}
