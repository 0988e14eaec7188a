/*
 * Robolectric test that opens a friend's profile through FriendInformationTest.openProfile and
 * checks the game name and rank texts shown there.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertTrue;

import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The friend's profile names each game the friend is ranked in, the colour game among them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendGameNamesTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theColourGameIsNamedOnTheFriendsProfile() {
        FriendInformationActivity profile = FriendInformationTest.openProfile(host, "王芳");
        // The test waits on one game name to know the rankings have loaded, then checks the rest;
        // the full text list is the assertion message when a run fails.
        RoboHost.waitFor(() -> RoboHost.texts(profile).contains("名画收藏家"), 10000);
        assertTrue(RoboHost.texts(profile).toString(), RoboHost.texts(profile).containsAll(java.util.Arrays.asList("眼力劲", "排名第1名")));
    }
}
