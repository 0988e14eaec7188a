/*
 * Both tests sign in as the same student, go to the phone row in the profile fragment, enter a
 * number and press the get-code button. requestCode keeps the profile view in a field and leaves
 * the bind screen ready for the next step. The first test reads the code the server stored for the
 * new number, submits it, and checks both the profile text and the stored student row. The second
 * checks that a number already used by another student gets no SMS row and leaves student 1001's
 * mobile unchanged.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.widget.BindPhoneActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Binding another phone number by SMS code from the profile tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class BindPhoneTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Set by requestCode, so it is null until that has run. Tests read the profile's phone text
     * from it after binding.
     */
    private View personal;

    private BindPhoneActivity requestCode(String phone) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        personal = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        personal.findViewById(R.id.rl_tel).performClick();
        BindPhoneActivity bind = host.followTo(BindPhoneActivity.class, 15000);
        ((EditText) bind.findViewById(R.id.et_tel_number)).setText(phone);
        bind.findViewById(R.id.btn_getyzm).performClick();
        return bind;
    }

    @Test
    public void aNewNumberIsBoundWithItsCode() {
        BindPhoneActivity bind = requestCode("13900000007");
        // The code is taken from the server's sms table rather than the UI, so the wait is for
        // that row to exist.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("sms", "mobile", "13900000007") != null, 10000);
        String code = Store.text(RoboHost.servers.store.find("sms", "mobile", "13900000007").get("code"));
        ((EditText) bind.findViewById(R.id.et_yzm)).setText(code);
        bind.findViewById(R.id.tv_complete).performClick();
        RoboHost.waitFor(() -> "13900000007".equals(((TextView) personal.findViewById(R.id.tv_tel)).getText().toString()), 10000);
        assertEquals("13900000007", RoboHost.servers.store.find("students", "uid", "1001").get("mobile"));
    }

    @Test
    public void aNumberThatAnotherStudentUsesGetsNoCode() {
        requestCode("13800000002");
        // With no row to wait for, the test sleeps and idles first, so a request that had been
        // sent would have reached the store before its absence is asserted.
        RoboHost.sleep(1000);
        RoboHost.idle();
        assertEquals(null, RoboHost.servers.store.find("sms", "mobile", "13800000002"));
        assertEquals("13800000001", RoboHost.servers.store.find("students", "uid", "1001").get("mobile"));
    }
}
