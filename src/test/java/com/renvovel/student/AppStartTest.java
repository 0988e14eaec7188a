/*
 * Robolectric tests that launch the app's start screen through RoboHost and check where each
 * launch leads. A new user is asked for permissions and sent to the guide. A saved account logs in
 * on its own and joins the chat. After a logout, or with no account and a stored splash ad, the
 * app opens the login screen. After a version change it shows the guide again. Most tests first
 * call firstRunWithLogin and then start AppStart as a second launch.
 */
package com.renvovel.student;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.guide.widget.GuideActivity;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.beans.SplashAdBean;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AppStartTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void newUserIsAskedForPermissionsAndGuidedTowardsLogin() {
        AppStart start = host.start(AppStart.class);
        // followTo calls follow() repeatedly for up to 20000 ms of real time, then fails with an
        // AssertionError that names the screen on top.
        GuideActivity guide = host.followTo(GuideActivity.class, 20000);
        // Both the permissions and their order must match the last request AppStart made.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        assertTrue(start.isFinishing());
        // The default is true, so the test passes only if the extra was set to false.
        assertFalse(guide.getIntent().getBooleanExtra("loginSuccess", true));
    }

    @Test
    public void savedAccountLogsInByItselfAndJoinsTheChat() {
        firstRunWithLogin();
        // The count is taken before the second launch, so the check below counts only the
        // automatic login and not whatever the first run left in the map.
        int chatLogins = BaseApplication.loginMap.size();
        host.start(AppStart.class);
        RevisionMainActivity main = host.followTo(RevisionMainActivity.class, 20000);
        RoboHost.waitFor(() -> RoboHost.texts(main).contains("李明"), 20000);
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(1001), 20000);
        assertEquals(chatLogins + 1, BaseApplication.loginMap.size());
    }

    @Test
    public void afterLogoutTheNextStartOpensLoginOnce() {
        firstRunWithLogin();
        SharedPreferencesUtils.setParam(RoboHost.app(), "isLogout", true);
        host.start(AppStart.class);
        host.followTo(LoginActivity.class, 20000);
        // The default is true, so the test passes only if the launch stored false, clearing the
        // flag.
        assertEquals(false, SharedPreferencesUtils.getParam(RoboHost.app(), "isLogout", true));
    }

    /** A splash ad to be shown, with its image already downloaded. */
    public static void storeSplashAd() throws Exception {
        SplashAdBean ad = new SplashAdBean();
        ad.id = "1";
        ad.show_type = 1;
        ad.image1 = "http://ads.example/spring.png";
        DBUtil.init_AD_DB(RoboHost.app()).save(ad);
        // The file is empty but sits where the ad's image is looked for, named after the last part
        // of image1.
        File image = new File(G.APP_SPLASH + "spring.png");
        image.getParentFile().mkdirs();
        image.createNewFile();
    }

    @Test
    public void withAStoredSplashAdAStartWithoutAccountOpensLogin() throws Exception {
        firstRunWithLogin();
        SharedPreferencesUtils.setParam(RoboHost.app(), "account", "");
        storeSplashAd();
        host.start(AppStart.class);
        // Following to Activity returns the first screen that opens, whatever its class, so the
        // failure message names the screen that opened instead of login.
        Activity next = host.followTo(Activity.class, 20000);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
    }

    @Test
    public void afterAnUpdateTheGuideShowsAgainAndLeadsToTheMainScreen() {
        firstRunWithLogin();
        // A stored version that differs from the app's own makes this launch an update.
        BaseApplication.getPreferences("AppSP").edit().putString("VERSION", "1.0").commit();
        host.start(AppStart.class);
        GuideActivity guide = host.followTo(GuideActivity.class, 20000);
        assertTrue(guide.getIntent().getBooleanExtra("loginSuccess", false));
        assertEquals(BaseApplication.getVersion(), BaseApplication.getPreferences("AppSP").getString("VERSION", ""));
        ArrayList<View> skip = new ArrayList<>();
        guide.getWindow().getDecorView().findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if the guide has no view with the skip text.
        skip.get(0).performClick();
        host.followTo(RevisionMainActivity.class, 20000);
    }

    /** The first run as a user makes it: AppStart, the guide's notice agreed, a login; then the screens close. */
    private void firstRunWithLogin() {
        host.start(AppStart.class);
        host.followTo(GuideActivity.class, 20000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        host.signIn("13800000001", "123456");
        // Waits up to 5000 ms for requests still in flight, so that no answer reaches a screen
        // after it is closed.
        RoboHost.settle();
        AppManager.getAppManager().finishAllActivity();
        // finishAllActivity only marks the screens as finishing; follow() destroys them, so the
        // test's next start begins with no screen open.
        host.follow();
    }
}
