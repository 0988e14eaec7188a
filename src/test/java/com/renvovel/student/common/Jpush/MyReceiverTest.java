/*
 * Drives the push receiver by sending the same broadcasts the push service would, then checks what
 * the app did with each. A registration id is kept until the next login and stored on the student
 * row. A received notice is posted under its own id and opens the push detail page when tapped. An
 * opened notice of code 333 starts the homework analysis for the record in its data.
 */
package com.renvovel.student.common.Jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renvovel.student.AppContext;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.PushDetailActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MyReceiverTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The push service broadcasts to the app as the manifest declares. */
    private static void push(String action, Object... extras) {
        // The extras are key-value pairs: for example ("id", 5, "title", "x") gives an int extra
        // and a String extra. An odd count or a value of another type fails here.
        Intent intent = new Intent(action);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        // Goes through the application's broadcast path rather than calling the receiver directly.
        // The idle then runs the receiver before the caller checks anything.
        RoboHost.app().sendBroadcast(intent);
        RoboHost.idle();
    }

    @Test
    public void theRegistrationIdIsKeptAndSentWithTheNextLogin() {
        // Sent before sign-in, so the id has to survive until the login request carries it.
        push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-42");
        host.signIn("13800000001", "123456");
        assertEquals("reg-42", RoboHost.servers.store.find("students", "uid", "1001").get("device_id"));
    }

    @Test
    public void aPushedNoticeIsShownAndItsTapOpensThePushPage() {
        host.signIn("13800000001", "123456");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_NOTIFICATION_ID, 5,
                JPushInterface.EXTRA_NOTIFICATION_TITLE, "音乐会", JPushInterface.EXTRA_ALERT, "周六下午三点礼堂见",
                JPushInterface.EXTRA_EXTRA, "{\"code\":\"213\",\"uri\":\"http://127.0.0.1:18765/files/concert.html\"}");
        NotificationManager nm = (NotificationManager) RoboHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id that came in the push, 5, so the app must reuse
        // that id rather than choose its own.
        Notification n = shadowOf(nm).getNotification(5);
        assertEquals("周六下午三点礼堂见", n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(AppContext.list.contains(5));
        // The tap intent is read from the pending intent and then started, so the check covers
        // both the target screen and that it opens.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(PushDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/files/concert.html", tap.getBundleExtra("bundle").getString("url"));
        assertTrue(RoboHost.texts(host.start(tap)).contains("消息详情"));
    }

    @Test
    public void openingAHomeworkNotificationShowsItsAnalysis() {
        host.signIn("13800000001", "123456");
        // The data field is itself a JSON string inside the JSON extra. The record id 8 must be
        // parsed out of that inner level.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
                "{\"code\":\"333\",\"data\":\"{\\\"homeworks_id\\\":\\\"3\\\",\\\"homeworks_record_id\\\":\\\"8\\\"}\"}");
        Intent open = shadowOf(RoboHost.app()).getNextStartedActivity();
        assertEquals(AnalysisActicity.class.getName(), open.getComponent().getClassName());
        assertEquals("8", open.getBundleExtra("bundle").getString("homeworks_record_id"));
    }
}
