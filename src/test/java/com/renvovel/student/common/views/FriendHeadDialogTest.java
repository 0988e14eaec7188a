/*
 * Opens the level tree of the first challenge game, taps the friend head shown on level 3, and
 * checks the dialog that lists who reached that level. Navigation goes from home to the challenge
 * tab and picks the first list row that holds a card. It waits out the list's tap throttle, then
 * finds the head by walking the tree's view hierarchy with the recursive helper.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTreeActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The level tree shows a friend's head on the level the friend reached; a tap names who is there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FriendHeadDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The shown head frame on the level, or null. */
    private static View head(View v, String level) {
        // A head is a shown FrameLayout whose tag, as text, equals the level. The search is
        // depth-first in child order and returns the first match, so if two heads share a level,
        // the earlier one wins.
        if (v instanceof FrameLayout && v.isShown() && v.getTag() != null && level.equals(v.getTag().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = head(((ViewGroup) v).getChildAt(i), level);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void aFriendsHeadOnALevelNamesWhoReachedIt() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        Reach.storage();
        main.findViewById(R.id.iv_home_chuangguan).performClick();
        ChuangGuanTabActivity tabs = host.followTo(ChuangGuanTabActivity.class, 15000);
        RecyclerView games = ((EasyRecyclerView) tabs.findViewById(R.id.recyclerView)).getmRecycler();
        RoboHost.waitFor(() -> games.getChildCount() > 1, 10000);
        View card = null;
        // Rows are taken from the top until one holds an rl_item card, which skips any row without
        // one.
        for (int i = 0; card == null; i++) card = games.getChildAt(i).findViewById(R.id.rl_item);
        RoboHost.sleep(1000); // the list ignores a tap within a second of the last one
        Reach.tap(card);
        FragmentActivity tree = host.followTo(ChuangGuanTreeActivity.class, 10000);
        View decor = tree.getWindow().getDecorView();
        RoboHost.waitFor(() -> head(decor, "3") != null, 10000);
        // The head is triggered by dispatching a bare ACTION_UP at (5, 5) to it rather than by
        // performClick.
        head(decor, "3").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        DialogFragmentWithFriendHead friends = Reach.dialog(tree, DialogFragmentWithFriendHead.class);
        Shown.snap(friends, "common-friend-heads");
        // Only the heading and the first name are pinned; more entries may follow in the list.
        assertEquals(Arrays.asList("还有这些人到达本关", "王芳"), Shown.texts(friends).subList(0, 2));
    }
}
