/*
 * Covers comment notifications and the message centre of the growth circle. The first test
 * publishes a record, marks it approved in the server store, leaves the app, and has two other
 * students comment through the server. The first comment must post a notification whose saved
 * intent opens the circle; the second must light the message dot, and its message then leads to
 * the record's detail and its picture. The other two tests write a message straight into the local
 * IM database and then open the message centre. One checks that another user's message is kept;
 * the other checks that a deleted record's detail toasts and ignores a like.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.widget.ExamPreviewPopActivity;
import com.renvovel.student.modules.archive.widget.GrowUpDetailActivity;
import com.renvovel.student.modules.archive.widget.GrowUpMessageActivity;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;
import com.renvovel.student.modules.im.ChatDemoTest;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/**
 * A friend's comment on a record reaches the author as a notification; the message centre opens the
 * record's detail, and its picture opens in the full-screen pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GrowUpMessageTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the first notification, in the order the shadow manager lists them, whose title
     * extra equals the given title, or null when none matches.
     */
    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RoboHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        return null;
    }

    @Test
    public void aCommentLeadsFromTheNotificationToTheRecordAndItsPicture() {
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        Archive.publishRecord(host, publish, "合唱排练");
        Map<String, Object> record = RoboHost.servers.store.find("archives", "contents", "合唱排练");
        record.put("state", "2"); // the teacher approves it in the school's own system
        // The comments below are sent while the app is in the background, the case in which a
        // notification is expected.
        ChatDemoTest.leaveApp(host);

        // The comment is posted as another student through the server API, with the record's store
        // id as evaluation_id and type 2; nothing is typed into a screen.
        ChatDemoTest.asStudent("13800000002", "archivesAddComment", "evaluation_id", Store.text(record.get("id")), "content", "唱得真好", "type", "2");
        RoboHost.waitFor(() -> notification("成长档案") != null, 10000);
        // The text joins the commenter's name and the comment with nothing between them.
        assertEquals("王芳唱得真好", notification("成长档案").extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(notification("成长档案").contentIntent).getSavedIntent();
        // Starting the saved content intent does what a tap on the notification would, and it must
        // open the growth circle showing the new record in tab 0.
        GrowUpViewPagerActivity zone = host.start(tap);
        RoboHost.waitFor(() -> GrowUpViewPagerTest.tab(zone, 0).contains("合唱排练"), 10000);

        // While the growth circle is open, a second comment lights the message dot.
        ChatDemoTest.asStudent("13800000003", "archivesAddComment", "evaluation_id", Store.text(record.get("id")), "content", "加油", "type", "2");
        RoboHost.waitFor(() -> zone.findViewById(R.id.red_zone_message).getVisibility() == View.VISIBLE, 10000);
        zone.findViewById(R.id.fl_zone_message).performClick();
        GrowUpMessageActivity messages = host.followTo(GrowUpMessageActivity.class, 15000);
        assertTrue(RoboHost.texts(messages).toString(), RoboHost.texts(messages).containsAll(Arrays.asList("张伟", "：加油")));
        RoboHost.snap(messages, "imarch-grow-up-message");
        // The detail opened from this row must show both comments, each written as name, space,
        // colon, space, comment, space.
        Archive.list(messages.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).performClick();
        GrowUpDetailActivity detail = host.followTo(GrowUpDetailActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(detail).containsAll(Arrays.asList("王芳 : 唱得真好 ", "张伟 : 加油 ")), 10000);
        assertTrue(RoboHost.texts(detail).contains("合唱排练"));
        RoboHost.snap(detail, "imarch-grow-up-detail");

        ((ViewGroup) detail.findViewById(R.id.multiImageView)).getChildAt(0).performClick();
        ExamPreviewPopActivity pager = host.followTo(ExamPreviewPopActivity.class, 15000);
        // The pager holds exactly one page, matching the single picture that publishRecord shot
        // for the record.
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.viewpager_answer)).getAdapter().getCount());
        RoboHost.snap(pager, "imarch-exam-preview");
    }

    @Test
    public void theMessageCentreKeepsAnotherStudentsMessages() throws Exception {
        Archive.signIn(host);
        DbUtils imDb = DBUtil.initIM_DB(RoboHost.app());
        // The uid differs from the signed-in student's 1001, so the test shows that opening the
        // message centre leaves other users' stored messages in the database.
        ZoneMsgBean other = new ZoneMsgBean(); // stored while 13800000002 was signed in on this phone
        other.uid = "1002";
        other.evaluation_id = "1";
        other.student_name = "李明";
        other.content = "加油";
        other.type = "1";
        other.time = "1600000000";
        imDb.save(other);
        host.start(GrowUpMessageActivity.class);
        // The query runs after the message centre has started, so any removal of this row on start
        // would show here as zero rows.
        assertEquals(1, imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", "1002")).size());
    }

    @Test
    public void aDeletedRecordSaysSoAndCanNotBeLiked() throws Exception {
        Archive.signIn(host);
        // uid 1001 belongs to the signed-in student, so the message centre lists this message and
        // it is the row tapped below.
        ZoneMsgBean msg = new ZoneMsgBean(); // 王芳's comment on a record of 13800000001, deleted since
        msg.uid = "1001";
        msg.evaluation_id = "1";
        msg.student_name = "王芳";
        msg.content = "唱得真好";
        msg.type = "1";
        msg.time = "1600000000";
        DBUtil.initIM_DB(RoboHost.app()).save(msg);
        // Setting delete_time on archive 1 in the server store marks the record that this
        // message's evaluation_id points to as deleted.
        RoboHost.servers.store.find("archives", "id", 1).put("delete_time", 1600000001);
        GrowUpMessageActivity messages = host.start(GrowUpMessageActivity.class);
        Archive.list(messages.getWindow().getDecorView(), R.id.recyclerView).getChildAt(0).performClick();
        GrowUpDetailActivity detail = host.followTo(GrowUpDetailActivity.class, 15000);
        RoboHost.waitFor(() -> "该档案已被删除".equals(Shown.toast()), 10000);
        detail.findViewById(R.id.ll_like).performClick();
        RoboHost.idle();
        // The like on a deleted record must not open any screen, so the detail is still the
        // current activity.
        assertSame(detail, host.current());
    }
}
