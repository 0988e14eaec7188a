/*
 * Drives the settings screen against the test host. Each test signs in as the seeded student and
 * reaches settings through the profile tab. Results are then checked in the server-side store or
 * the stored login state, not only on screen. Password changes are checked by logging in to the
 * store with both passwords, each hashed with the store's own md5 helper.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.widget.ModifyPasswordActivity;
import com.renvovel.student.modules.personal.widget.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** The settings opened from the profile tab: changing the password, and logging out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SettingsTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private SettingsActivity openSettings() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        // The settings icon sits inside the profile fragment's view, not the activity's. The
        // fragment is looked up by its tag only after idling, because it exists only once the tab
        // click has been handled.
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.iv_set).performClick();
        SettingsActivity settings = host.followTo(SettingsActivity.class, 15000);
        // Gives the settings screen 600 ms before the caller clicks on it.
        RoboHost.sleep(600);
        return settings;
    }

    /**
     * The new password goes into both the new and repeat fields before submitting. The caller then
     * follows whichever screen the result leads to.
     */
    private ModifyPasswordActivity changePassword(String old, String now) {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.rl_mod_password).performClick();
        ModifyPasswordActivity modify = host.followTo(ModifyPasswordActivity.class, 15000);
        ((EditText) modify.findViewById(R.id.et_password_old)).setText(old);
        ((EditText) modify.findViewById(R.id.et_password_new)).setText(now);
        ((EditText) modify.findViewById(R.id.et_password_re)).setText(now);
        modify.findViewById(R.id.tv_unsure).performClick();
        return modify;
    }

    @Test
    public void thePasswordIsChangedAndTheStudentLogsInAgain() {
        changePassword("123456", "654321");
        LoginActivity login = host.followTo(LoginActivity.class, 10000);
        // After a successful change the store accepts only the new hash. Login returns a record
        // for the new password and null for the old one.
        assertNotNull(RoboHost.servers.store.login("13800000001", Store.md5("654321")));
        assertNull(RoboHost.servers.store.login("13800000001", Store.md5("123456")));
        ((EditText) login.findViewById(R.id.et_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.tv_login).performClick();
        host.followTo(RevisionMainActivity.class, 20000);
    }

    @Test
    public void aWrongOldPasswordChangesNothing() {
        changePassword("111111", "654321");
        // A refused change leads to no new screen, so the test waits and drains the looper before
        // checking that the old password still works.
        RoboHost.sleep(1000);
        RoboHost.idle();
        assertNotNull(RoboHost.servers.store.login("13800000001", Store.md5("123456")));
    }

    @Test
    public void loggingOutReturnsToTheLoginScreen() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.followTo(LoginActivity.class, 10000);
        // After logout the locally stored login info has login_state 2.
        assertEquals(2, AppContext.getInstance().getLoginInfoFromDb().login_state);
    }
}
