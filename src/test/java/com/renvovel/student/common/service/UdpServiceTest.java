/*
 * Tests how the app reacts to pushes from the fake chat server once a student is signed in and
 * online. A system-message push must update the stored conversation row and raise a notification
 * whose tap intent opens SystemMessageActivity showing the message text. A homework push must show
 * a popup tip under the toolbar. Two helpers read app state directly: one scans Robolectric's
 * recorded notifications by title, and the other loads the system-message row from the app's IM
 * database by its fixed id.
 */
package com.renvovel.student.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.widget.SystemMessageActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class UdpServiceTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the first posted notification whose EXTRA_TITLE equals the given title, or null if
     * none is recorded yet, which lets it be polled inside waitFor.
     */
    private static Notification notification(String title) {
        NotificationManager nm = (NotificationManager) RoboHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        return null;
    }

    /** The conversation list's row of the system messages, as the app stored it. */
    private static MessageListBean systemRow(Context c) {
        try {
            // A DbException is rethrown unchecked so the helper can run inside the waitFor lambda;
            // a row that does not exist yet comes back as null, which the waits treat as not
            // ready.
            return DBUtil.initIM_DB(c).findById(MessageListBean.class, "1001_0_2");
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aSystemMessageFromTheServerIsStoredNotifiedAndOpensTheMessageList() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // the home page stores the server's latest system message by itself: that comes first
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(1001) && systemRow(main) != null, 20000);
        // the server keeps the message that it pushes: its home page names it as the latest from now on
        Map<String, Object> sys = RoboHost.servers.store.insert("system_messages", new HashMap<>(Map.of("id", "7", "title", "放假通知", "contents", "下周一放假", "time", "1700000000")));
        // The payload pushed with code 210 is the JSON of the row just stored, so what the app
        // receives matches what the server keeps.
        RoboHost.servers.chat.push(1001, 210, 0, Store.GSON.toJson(sys), null);
        // The notification appearing is the signal that the push was handled; by then the row must
        // carry the pushed title as its name and have isRed set to 1.
        RoboHost.waitFor(() -> notification("放假通知") != null, 10000);
        MessageListBean row = systemRow(main);
        assertEquals("放假通知", row.name);
        assertEquals(1, row.isRed);
        // The notification's PendingIntent is unwrapped through its Robolectric shadow to get the
        // saved Intent, which is then started directly instead of simulating a tap.
        Intent tap = shadowOf(notification("放假通知").contentIntent).getSavedIntent();
        assertEquals(SystemMessageActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(RoboHost.texts(host.start(tap)).contains("下周一放假"));
    }

    @Test
    public void homeworkDueShowsATipUnderTheToolbar() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(1001), 10000);
        RoboHost.servers.chat.push(1001, 209, 0, "作业即将到期", null);
        // The tip is found as the latest PopupWindow the application recorded, and it is polled
        // because the push is handled asynchronously.
        RoboHost.waitFor(() -> shadowOf(RoboHost.app()).getLatestPopupWindow() != null, 10000);
        PopupWindow tip = shadowOf(RoboHost.app()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The tip's whole visible text is compared, and it differs from the pushed words: the app
        // shows its own sentence built around them.
        assertEquals("[你有作业即将到期，请尽快完成]", RoboHost.texts(tip.getContentView()).toString());
    }
}
