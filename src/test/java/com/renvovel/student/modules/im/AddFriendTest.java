/*
 * Tests the add-friend screen, opened from the "+" popup on the chat home. The screen first lists
 * classmates, and a submitted search query lists matching students, whose rows open a profile. The
 * row() helper finds a list row by its text, and the other helpers and the test wait on it,
 * because rows appear only after loading.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.AddFriendActivity;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a friend: the screen opens on the classmates, and a search finds any student by name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AddFriendTest {
    /**
     * Each test gets a fresh host, and close() releases it after that test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens "add friend" from the "+" menu of the chat home. */
    static AddFriendActivity openAddFriend(RoboHost host, StudentChatActivity home) {
        // The "+" button opens a popup window, found as the app's latest popup. Its tv_add_friend
        // item opens the screen.
        home.findViewById(R.id.fl_add_friend).performClick();
        shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add_friend).performClick();
        return host.followTo(AddFriendActivity.class, 15000);
    }

    /**
     * Scans only the rows currently attached to the list, so a row scrolled out of view returns
     * null.
     */
    static View row(AddFriendActivity add, String name) {
        RecyclerView list = ((com.lanlelix.EasyRecyclerView) add.findViewById(R.id.recyclerView_add_friend)).getmRecycler();
        for (int i = 0; i < list.getChildCount(); i++)
            if (RoboHost.texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        return null;
    }

    /** Searches a student by name and opens the profile of the result. */
    static FriendInformationActivity findStudent(RoboHost host, AddFriendActivity add, String name) {
        // Waits for the first classmate list to load before submitting the query.
        RoboHost.waitFor(() -> row(add, "王芳") != null, 10000);
        ((SearchView) add.findViewById(R.id.search)).setQuery(name, true);
        RoboHost.waitFor(() -> row(add, name) != null, 10000);
        // The search result row opens that student's profile.
        row(add, name).performClick();
        return host.followTo(FriendInformationActivity.class, 15000);
    }

    @Test
    public void classmatesShowFirstAndASearchedStudentOpensTheProfile() {
        AddFriendActivity add = openAddFriend(host, ChatDemoTest.openChatHome(host, "13800000001"));
        // Both classmates must be listed before anything is searched.
        RoboHost.waitFor(() -> row(add, "王芳") != null && row(add, "张伟") != null, 10000);
        RoboHost.snap(add, "imarch-add-friend");
        // The classmate's row shows its tv_had_friend view.
        assertEquals(View.VISIBLE, row(add, "王芳").findViewById(R.id.tv_had_friend).getVisibility());

        FriendInformationActivity profile = findStudent(host, add, "陈静");
        RoboHost.waitFor(() -> RoboHost.texts(profile).containsAll(Arrays.asList("陈静", "育才小学 四年级", "我的手工作品")), 15000);
        RoboHost.snap(profile, "imarch-friend-information-stranger");
        // A searched student who is not yet a friend has the rl_more view shown on the profile.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_more).getVisibility());
    }
}
