/*
 * Tests two ways a signed-in session is ended from outside the app. In the first, a second chat
 * login for the same account arrives over UDP. In the second, the stored password changes, so
 * later HTTP requests are refused. Each case must show one single-confirm notice whose confirm
 * button sends the student back to the login screen.
 */
package com.renvovel.student.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ForcedLogoutTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Another device logs in to the chat server with the same account and password. */
    private static void loginElsewhere(String account) throws Exception {
        // A fresh socket on its own local port makes the chat server see a second client for the
        // account; it is closed as soon as the one datagram is sent.
        try (DatagramSocket other = new DatagramSocket()) {
            // The account is placed inside the fixed login fields; the other fields are kept
            // exactly as the chat server expects them.
            byte[] b = ("1|1|" + account + ",e10adc3949ba59abbe56e057f20f883e,,0,2,").getBytes(StandardCharsets.UTF_8);
            other.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), StandInServers.CHAT_PORT));
        }
    }

    @Test
    public void aLoginOnAnotherDeviceSendsTheStudentBackToLogin() throws Exception {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // Waits until user 1001 is online at the chat server, so the datagram below is a duplicate
        // login rather than a first one.
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(1001), 10000);
        loginElsewhere("13800000001");
        // The notice comes from the app's chat connection on its own thread, so it is polled for
        // rather than read at once.
        RoboHost.waitFor(() -> Shown.dialog(main, DialogFragmentWithSingleConfirm.class) != null, 10000);
        DialogFragmentWithSingleConfirm notice = Shown.dialog(main, DialogFragmentWithSingleConfirm.class);
        Shown.snap(notice, "common-other-login");
        assertEquals("你的帐号在另一台移动设备登录", Shown.texts(notice).get(0));
        Shown.root(notice).findViewById(R.id.tv_confirm).performClick();
        host.followTo(LoginActivity.class, 15000);
        // Reaching login is not enough: the main screen must also be finishing, not left under it.
        assertTrue(main.isFinishing());
    }

    /** Two requests refused in the same turn (签到, then the study tab) show the notice once. */
    @Test
    public void aPasswordChangedElsewhereEndsTheSessionAtTheNextRequests() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        RoboHost.settle();
        // Changes the student's stored password hash on the server side only, so the app's saved
        // login no longer matches and its next requests are refused.
        RoboHost.servers.store.find("students", "uid", "1001").put("passwd", "c3a5d5e3db1f84500ea96e43e1d80fe1");
        main.findViewById(R.id.tv_sign_in).performClick();
        main.findViewById(R.id.tab_study).performClick();
        main.getSupportFragmentManager().executePendingTransactions(); // the tab shows and asks for its page
        // both refusals arrive before the screen takes either
        long end = System.currentTimeMillis() + 10000;
        while (!BaseNetCenter.reqs.isEmpty() && System.currentTimeMillis() < end) RoboHost.sleep(20);
        // The request list can empty before the refusals are posted to the main thread; the short
        // sleep and idle let both be handled.
        RoboHost.sleep(50);
        RoboHost.idle();
        RoboHost.waitFor(() -> Shown.dialog(main, DialogFragmentWithSingleConfirm.class) != null, 10000);
        // Counts every single-confirm fragment, not just the one found; two refusals must still
        // give one notice.
        long notices = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragmentWithSingleConfirm).count();
        assertEquals(1, notices);
        DialogFragmentWithSingleConfirm notice = Shown.dialog(main, DialogFragmentWithSingleConfirm.class);
        assertEquals("账号或密码错误，请重新登录", Shown.texts(notice).get(0));
        Shown.root(notice).findViewById(R.id.tv_confirm).performClick();
        host.followTo(LoginActivity.class, 15000);
    }
}
