/*
 * Tests of the zone feed, a pager of two lists: page 0 holds the student's own records and page 1
 * holds the friends' records. Actions are taken through row views, and their results are checked
 * both in the feed text and in the store's archive_supports, archive_comments and archives rows.
 * The second test relies on the fixture having one deletable record and one record that a teacher
 * set.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** A zone feed: liking and commenting on a friend's record, and deleting one's own record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ZoneFragmentTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the view of the pager's fragment at the given index, where 0 is the student's own
     * records and 1 is the friends' records. The view is null if that fragment has not been
     * created yet.
     */
    private static View page(GrowUpViewPagerActivity zone, int index) {
        ViewPager pager = (ViewPager) zone.findViewById(R.id.viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void aLikeAndACommentReachTheFriendsRecord() {
        GrowUpViewPagerActivity zone = GrowUpViewPagerTest.open(host);
        RoboHost.waitFor(() -> GrowUpViewPagerTest.tab(zone, 1).contains("我画的秋天"), 10000);
        View friends = page(zone, 1);
        RecyclerView list = Archive.list(friends, R.id.recyclerView);
        Archive.row(list, "我画的秋天").findViewById(R.id.ll_like).performClick();
        // A like is stored as an archive_supports row for evaluation_id 2. The test waits until
        // one exists.
        RoboHost.waitFor(() -> !RoboHost.servers.store.where("archive_supports", s -> Store.same(s.get("evaluation_id"), 2)).isEmpty(), 10000);
        RoboHost.settle();
        // the list shows the like (its rows laid out again, the old row faded out) before the student taps again
        RoboHost.waitFor(() -> !list.hasPendingAdapterUpdates() && !list.getItemAnimator().isRunning(), 5000);

        // The comment counter opens the input bar. The bar is part of the friends page, not of the
        // row.
        Archive.row(list, "我画的秋天").findViewById(R.id.ll_comment_num).performClick();
        RoboHost.idle();
        ((EditText) friends.findViewById(R.id.et_content)).setText("画得真好");
        // The send button is driven by a touch-down event at (1,1) instead of performClick.
        friends.findViewById(R.id.ib_send).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The row lists each comment as name, " : ", text and a trailing space. The match must
        // include that space.
        RoboHost.waitFor(() -> RoboHost.texts(Archive.row(list, "我画的秋天")).contains("李明 : 画得真好 "), 10000);
        RoboHost.snap(zone, "imarch-zone-friends");
        List<Map<String, Object>> comments = RoboHost.servers.store.where("archive_comments", m -> Store.same(m.get("evaluation_id"), 2));
        assertEquals(1, comments.size());
        assertEquals("画得真好", comments.get(0).get("context"));
        // The stored like carries the liking student's id, 1001.
        assertEquals("1001", Store.text(RoboHost.servers.store.where("archive_supports", s -> Store.same(s.get("evaluation_id"), 2)).get(0).get("m_student_id")));
    }

    @Test
    public void deletingOwnRecordRemovesItFromTheFeedAndTheServer() {
        GrowUpViewPagerActivity zone = GrowUpViewPagerTest.open(host);
        RecyclerView mine = Archive.list(page(zone, 0), R.id.recyclerView);
        // The delete view of the test's own record is kept so it can be clicked again later.
        View delete = Archive.row(mine, "钢琴考级通过了").findViewById(R.id.tv_delete);
        assertTrue(delete.isShown());
        // a record that a teacher set can't be deleted: its icon asks nothing
        Archive.row(mine, "美术课上表现优秀").findViewById(R.id.tv_delete).performClick();
        RoboHost.idle();
        // The tap on the teacher-set record must open no confirm dialog.
        assertNull(Shown.dialog(zone, DialogFragmentWithConfirm.class));

        delete.performClick();
        RoboHost.idle();
        assertTrue(Shown.texts(Shown.dialog(zone, DialogFragmentWithConfirm.class)).contains("确定删除该条记录？"));
        // tv_left dismisses the dialog without deleting, so the record stays in the feed.
        Shown.dialog(zone, DialogFragmentWithConfirm.class).getView().findViewById(R.id.tv_left).performClick();
        RoboHost.idle();
        assertTrue(GrowUpViewPagerTest.tab(zone, 0).contains("钢琴考级通过了"));
        delete.performClick();
        RoboHost.idle();
        // tv_right confirms the delete. The feed then drops the record after the server replies.
        Shown.dialog(zone, DialogFragmentWithConfirm.class).getView().findViewById(R.id.tv_right).performClick();
        RoboHost.waitFor(() -> !GrowUpViewPagerTest.tab(zone, 0).contains("钢琴考级通过了"), 10000);
        // The delete is soft: archives row 1 stays in the store but gets a delete_time.
        assertTrue(RoboHost.servers.store.find("archives", "id", 1).get("delete_time") != null);
        assertTrue(GrowUpViewPagerTest.tab(zone, 0).contains("美术课上表现优秀"));
        // Row 5, the teacher-set record, keeps a null delete_time.
        assertNull(RoboHost.servers.store.find("archives", "id", 5).get("delete_time"));
    }
}
