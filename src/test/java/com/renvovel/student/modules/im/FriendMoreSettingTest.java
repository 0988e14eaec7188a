/*
 * Robolectric test of the friend's more-settings screen, reached from the profile: it sets a
 * remark name, then deletes the friend. Progress is checked in the friends row from 1001 to 1002,
 * read through friendRow, and on the screens. The screens must refresh, then close back to the
 * friend list.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendMoreSettingActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** A friend's remark name and deleting the friend, from the friend's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendMoreSettingTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the friends row with uid 1001 and fid 1002. get(0) throws if no such row exists, so
     * the row has to stay present for the whole test.
     */
    private static Map<String, Object> friendRow() {
        return RoboHost.servers.store.where("friends", f -> Store.same(f.get("uid"), 1001) && Store.same(f.get("fid"), 1002)).get(0);
    }

    @Test
    public void theRemarkNameShowsOnTheProfileAndDeletingEndsTheFriendship() {
        FriendInformationActivity profile = FriendInformationTest.openProfile(host, "王芳");
        profile.findViewById(R.id.rl_more).performClick();
        FriendMoreSettingActivity more = host.followTo(FriendMoreSettingActivity.class, 15000);
        ((EditText) more.findViewById(R.id.et_modify)).setText("芳芳");
        more.findViewById(R.id.tv_ensure).performClick();
        // The test waits first for the stored markname, then for the profile to show the
        // original-name line, which shows that it reloaded with the remark.
        RoboHost.waitFor(() -> "芳芳".equals(friendRow().get("markname")), 10000);
        RoboHost.waitFor(() -> RoboHost.texts(profile).contains("原名：王芳"), 15000);
        assertTrue(RoboHost.texts(profile).contains("芳芳"));

        more.findViewById(R.id.tv_delete_friend).performClick();
        FriendSettingTest.confirm("删除好友");
        // Deleting keeps the row and sets its state to 1, so friendRow still finds it.
        RoboHost.waitFor(() -> Store.num(friendRow().get("state")) == 1, 10000);
        // Both the more-settings screen and the profile close after the deletion, and follow then
        // moves to the screen left showing.
        RoboHost.waitFor(() -> more.isFinishing() && profile.isFinishing(), 15000);
        host.follow();
        ListView friends = (ListView) host.current().findViewById(R.id.friendListView);
        RoboHost.waitFor(() -> !RoboHost.texts(friends).contains("王芳") && !RoboHost.texts(friends).contains("芳芳"), 15000);
        // Exactly one row with uid 1002 in state 1 is expected, which checks the other side of the
        // friendship as well.
        assertEquals(1, RoboHost.servers.store.where("friends", f -> Store.same(f.get("uid"), 1002) && Store.num(f.get("state")) == 1).size());
    }
}
