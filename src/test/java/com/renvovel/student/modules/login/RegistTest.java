/*
 * Tests registration and password reset, which share a phone and SMS code step on the same
 * registration screen. verifyPhone opens that step from a given login-screen link and asks for a
 * code. It reads the code the server stored in its sms table and submits it, and the caller then
 * waits for whatever screen follows. The other tests check that a registered phone gets no code
 * and that a wrong code stops the flow. They also check that a new student can sign in and that a
 * reset password replaces the old one.
 */
package com.renvovel.student.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.login.widget.RegistActivity;
import com.renvovel.student.modules.login.widget.ResetPasswordActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Registration by phone and SMS code, and the forgotten-password flow that shares its code step. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RegistTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Opens the code step from the login screen's link and passes it with the code the server sent. */
    private RegistActivity verifyPhone(int link, String phone) {
        LoginActivity login = host.start(LoginActivity.class);
        // link picks the flow: the register link or the forgotten-password link, which both open
        // the registration screen.
        login.findViewById(link).performClick();
        RegistActivity regist = host.followTo(RegistActivity.class, 15000);
        ((EditText) regist.findViewById(R.id.et_tel_number)).setText(phone);
        regist.findViewById(R.id.btn_getyzm).performClick();
        // The code is read from the server store once the request has been recorded there, not
        // from any message on the device.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("sms", "mobile", phone) != null, 10000);
        String code = Store.text(RoboHost.servers.store.find("sms", "mobile", phone).get("code"));
        // Codes are four characters long.
        assertEquals(4, code.length());
        ((EditText) regist.findViewById(R.id.et_yzm)).setText(code);
        regist.findViewById(R.id.tv_next).performClick();
        // Returns without waiting, because the next step appears asynchronously and each caller
        // waits for its own screen.
        return regist;
    }

    @Test
    public void newStudentRegistersWithPhoneAndCodeAndCanLogIn() {
        RegistActivity regist = verifyPhone(R.id.tv_toregist, "13900000009");
        // The details step appears in the same activity, and the presence of the done button shows
        // that the code was accepted.
        RoboHost.waitFor(() -> regist.findViewById(R.id.tv_done) != null, 10000);
        ((EditText) regist.findViewById(R.id.et_name)).setText("刘洋");
        ((EditText) regist.findViewById(R.id.et_password)).setText("abc123");
        ((EditText) regist.findViewById(R.id.et_confirm_password)).setText("abc123");
        // The third-grade button is stored as grade 6, as the assertion below expects.
        regist.findViewById(R.id.rb_grade_3).performClick();
        regist.findViewById(R.id.rb_male).performClick();
        regist.findViewById(R.id.tv_done).performClick();

        host.followTo(LoginActivity.class, 10000);
        Map<String, Object> s = RoboHost.servers.store.find("students", "mobile", "13900000009");
        assertEquals("刘洋", s.get("name"));
        assertEquals(6, Store.num(s.get("grade")));
        assertEquals("1", Store.text(s.get("sex")));
        // A non-null result from signIn shows that the new phone and password log in.
        assertNotNull(host.signIn("13900000009", "abc123"));
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndAWrongCodeDoesNotPass() {
        LoginActivity login = host.start(LoginActivity.class);
        login.findViewById(R.id.tv_toregist).performClick();
        RegistActivity regist = host.followTo(RegistActivity.class, 15000);
        ((EditText) regist.findViewById(R.id.et_tel_number)).setText("13800000001");
        regist.findViewById(R.id.btn_getyzm).performClick();
        // A refused phone brings no change to wait on, so the test sleeps a second and drains the
        // looper before checking that no code was stored.
        RoboHost.sleep(1000);
        RoboHost.idle();
        assertNull(RoboHost.servers.store.find("sms", "mobile", "13800000001"));

        ((EditText) regist.findViewById(R.id.et_tel_number)).setText("13900000008");
        regist.findViewById(R.id.btn_getyzm).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.find("sms", "mobile", "13900000008") != null, 10000);
        String code = Store.text(RoboHost.servers.store.find("sms", "mobile", "13900000008").get("code"));
        ((EditText) regist.findViewById(R.id.et_yzm)).setText(code.equals("0000") ? "1111" : "0000");
        regist.findViewById(R.id.tv_next).performClick();
        RoboHost.sleep(1000);
        RoboHost.idle();
        // A missing done button shows that the details step never loaded.
        assertNull(regist.findViewById(R.id.tv_done));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheCodeStep() {
        // The forgotten-password link makes the code step lead to the reset screen instead of the
        // details step.
        verifyPhone(R.id.tv_forget, "13800000002");
        ResetPasswordActivity reset = host.followTo(ResetPasswordActivity.class, 10000);
        ((EditText) reset.findViewById(R.id.et_password_new)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.et_password_re)).setText("newpass1");
        reset.findViewById(R.id.tv_unsure).performClick();

        Activity back = host.followTo(LoginActivity.class, 10000);
        // store.login takes the MD5 of the password. The new password logs in and the old one no
        // longer does.
        assertNotNull(RoboHost.servers.store.login("13800000002", Store.md5("newpass1")));
        assertNull(RoboHost.servers.store.login("13800000002", Store.md5("123456")));
        assertTrue(back instanceof LoginActivity);
    }
}
