/*
 * Covers the login screen in four tests. A seeded student reaches the main screen, and a wrong
 * password shows an error dialog while the login screen stays. The app asks to update when the
 * server lists a newer version. A sign-in as a different student checks that each test starts from
 * its own data. The login name read from AppContext shows which student is signed in.
 */
package com.renvovel.student.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class LoginTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void secondLoginInTheSameRunIsIsolated() {
        // Signs in as a different seeded student, and the stored name must belong to that student,
        // not to one from another test.
        RevisionMainActivity main = host.signIn("10001002", "123456");
        assertEquals("王芳", AppContext.getInstance().getLoginInfoFromDb().name);
    }

    @Test
    public void seededStudentLogsInAndLandsOnTheMainScreen() {
        LoginActivity login = host.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();

        // Login goes through the server, so up to twenty seconds are allowed.
        RevisionMainActivity main = host.followTo(RevisionMainActivity.class, 20000);
        RoboHost.snap(main, "login-main");
        assertEquals("李明", AppContext.getInstance().getLoginInfoFromDb().name);
    }

    @Test
    public void aWrongPasswordKeepsTheLoginScreenAndSaysSo() {
        LoginActivity login = host.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("000000");
        login.findViewById(R.id.tv_login).performClick();
        // No dialog may exist yet, so the null check comes first. The dialog must then be showing,
        // and its window must contain the error text.
        RoboHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && RoboHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("账号或密码错误请重新输入"), 10000);
        // follow gives null because no new activity was started.
        assertNull(host.follow());
        // The very same login instance must still be current, not just one of the same class.
        assertTrue(login == host.current());
    }

    @Test
    public void aNewerVersionOnTheServerAsksToUpdate() {
        // Setting the server's first version row to 9.9.9 makes the app show the upgrade question
        // on start; no button is pressed.
        RoboHost.servers.store.rows("versions").get(0).put("number", "9.9.9");
        host.start(LoginActivity.class);
        RoboHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && RoboHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前版本过低哦，是否选择升级？"), 10000);
    }
}
