/*
 * Tests binding a school system account to the signed-in student through the profile tab. A free
 * account is saved in three places: on the server, in the app's stored login and on the profile.
 * An account that another student already holds leaves all three unchanged. openBinding signs in,
 * opens the profile tab and keeps its view in personal, so a test can still read it after the
 * binding screen closes.
 */
package com.renvovel.student.modules.login;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.login.widget.CompatibleBindStudentIdActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Binding the school's system account to the login, from the profile tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CompatibleBindStudentIdTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Set by openBinding and null until it runs, so a test must call openBinding before reading
     * it.
     */
    private View personal;

    private CompatibleBindStudentIdActivity openBinding() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        // The profile fragment is found by its tag "tab3" once idle has let the tab switch finish.
        personal = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        personal.findViewById(R.id.rl_stu_number).performClick();
        return host.followTo(CompatibleBindStudentIdActivity.class, 15000);
    }

    @Test
    public void aSystemAccountIsBoundAndShownOnTheProfile() {
        CompatibleBindStudentIdActivity bind = openBinding();
        ((EditText) bind.findViewById(R.id.et_modify)).setText("20239999");
        bind.findViewById(R.id.tv_ensure).performClick();
        RoboHost.waitFor(() -> bind.isFinishing(), 10000);
        // The new account is checked in the server's student row, in the login the app stored and
        // on the profile label, in that order.
        assertEquals("20239999", Store.text(RoboHost.servers.store.find("students", "uid", "1001").get("account")));
        assertEquals("20239999", AppContext.getInstance().getLoginInfoFromDb().account);
        assertEquals("20239999", ((TextView) personal.findViewById(R.id.tv_stu_number_1)).getText().toString());
    }

    @Test
    public void anAccountThatAnotherStudentHoldsIsRefused() {
        CompatibleBindStudentIdActivity bind = openBinding();
        ((EditText) bind.findViewById(R.id.et_modify)).setText("10001002");
        bind.findViewById(R.id.tv_ensure).performClick();
        // A refusal brings no screen change to wait on, so the test sleeps a fixed 1.5 seconds and
        // drains the looper.
        RoboHost.sleep(1500);
        RoboHost.idle();
        // 10001001 is the account student 1001 started with, so the refused account 10001002
        // changed neither copy.
        assertEquals("10001001", Store.text(RoboHost.servers.store.find("students", "uid", "1001").get("account")));
        assertEquals("10001001", AppContext.getInstance().getLoginInfoFromDb().account);
    }
}
