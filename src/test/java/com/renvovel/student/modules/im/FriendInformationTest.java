/*
 * Robolectric test of a friend's profile screen, plus the openProfile helper that other tests
 * share. openProfile opens the chat home for the same account, opens the chat with the named
 * friend, then goes through the chat settings to the profile. The test waits for the growth record
 * to load before checking names and rank.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A friend's profile: school and grade, the latest growth record and the game rankings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendInformationTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens a friend's profile from the head in the friend's chat settings. */
    public static FriendInformationActivity openProfile(RoboHost host, String friend) {
        // Every call starts again from the chat home of the same account and opens the chat with
        // the named friend.
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), friend);
        // The head in the chat settings is the way into the profile, so the settings screen must
        // open first.
        FriendSettingTest.openSettings(host, chat).findViewById(R.id.iv_head).performClick();
        // This follow waits at most 5 seconds, less than the other follows in these tests.
        return host.followTo(FriendInformationActivity.class, 5000);
    }

    @Test
    public void showsTheFriendsLatestRecordAndGameRanks() {
        FriendInformationActivity profile = openProfile(host, "王芳");
        // Waiting on the record text makes sure the profile data has arrived before the snap and
        // the assertion.
        RoboHost.waitFor(() -> RoboHost.texts(profile).contains("我画的秋天"), 10000);
        RoboHost.snap(profile, "imarch-friend-information");
        assertTrue(RoboHost.texts(profile).toString(), RoboHost.texts(profile).containsAll(Arrays.asList("王芳", "名画收藏家", "排名第1名")));
    }
}
