package com.renvovel.student;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.guide.widget.GuideActivity;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;

/**
 * The start command (README, "Start"): the app in its host, Robolectric, as Android starts it. The
 * application (AppContext, through RoboApp), then the launcher AppStart; each screen that the app
 * opens is printed (its activity and visible texts) and saved as target/screens/start-NN-*.png.
 * The user allows the permission requests, agrees to the guide's notice and pages through it, and
 * types -Daccount and -Dpassword into the login screen; on the main screen every tab is opened. Then
 * the screens are finished and AppStart starts again with the same app data: it logs in by itself,
 * and the tabs are opened again (the map, allowed before, locates without asking).
 * Run only when named: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * -Daccount=13800000001 -Dpassword=123456
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class StartApp {
    private final RoboHost host = new RoboHost();
    private final String account = System.getProperty("account", "");
    private final String password = System.getProperty("password", "");
    private final Set<Object> shown = new HashSet<>();
    private int screens;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void start() {
        System.out.println("stand-in servers: HTTP " + RoboHost.servers.api.base + ", chat udp://127.0.0.1:" + StandInServers.CHAT_PORT);
        System.out.println("application: " + AppContext.getInstance().getClass().getName() + " (" + AppContext.class.getName() + ")");
        System.out.println("\n--- first start, as a new user ---");
        if (!run(host.start(AppStart.class))) return;
        System.out.println("\n--- next start, same app data: the screens are finished and AppStart starts again ---");
        RoboHost.settle();
        AppManager.getAppManager().finishAllActivity();
        host.follow();
        assertTrue("the next start did not reach the main screen", run(host.start(AppStart.class)));
    }

    /** Follows the app from the screen to the main screen (and opens its tabs); false if it stops at login. */
    private boolean run(Activity a) {
        Activity last = a;
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            if (a instanceof RevisionMainActivity) {
                main((RevisionMainActivity) a);
                return true;
            }
            if (a != null) {
                last = a;
                show(a, "");
                dialog(a);
                if (a instanceof GuideActivity) guide((GuideActivity) a);
                if (a instanceof LoginActivity && !login((LoginActivity) a)) return false;
                end = System.currentTimeMillis() + 30000;
            } else {
                dialog(host.current());
                RoboHost.sleep(20);
            }
            a = host.follow();
            permissions(last);
            if (System.currentTimeMillis() > end) throw new AssertionError("the start stopped at " + host.current());
        }
    }

    private void guide(GuideActivity guide) {
        System.out.println("   the user taps 同意并继续");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        for (int slide = 2; slide <= 3; slide++) {
            System.out.println("   the user taps 下一步");
            tap(find(guide, "下一步"));
            show(guide, "slide " + slide);
        }
        System.out.println("   the user taps 立即体验 on the last slide");
        tap(find(guide, "立即体验"));
    }

    private boolean login(LoginActivity login) {
        if (account.isEmpty()) {
            System.out.println("   no -Daccount given: the start ends at the login screen");
            return false;
        }
        System.out.println("   the user types " + account + " / " + password.replaceAll(".", "*") + " and taps 登录");
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.tv_login));
        return true;
    }

    private void main(RevisionMainActivity main) {
        String name = AppContext.getInstance().getLoginInfoFromDb().name;
        RoboHost.waitFor(() -> RoboHost.texts(main).contains(name), 20000);
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(AppContext.getLoginUserId()), 20000);
        settle(1000);
        System.out.println("   UdpService " + (host.service(UdpService.class) != null ? "running" : "not running")
                + ", its chat logins " + BaseApplication.loginMap + ", student " + AppContext.getLoginUserId()
                + " online at the chat stand-in: " + RoboHost.servers.chat.isOnline(AppContext.getLoginUserId()));
        show(main, "home tab");
        dialog(main);
        for (int tab : new int[] {R.id.tab_communication, R.id.tab_pk, R.id.tab_personal, R.id.tab_study, R.id.tab_music_map}) {
            View v = main.findViewById(tab);
            String label = ((TextView) v.findViewById(R.id.tv_tab_text)).getText().toString();
            System.out.println("   the user taps the tab " + label);
            tap(v);
            host.allowPermissions();
            permissions(main);
            settle(1000);
            show(main, "tab " + label);
            dialog(main);
        }
    }

    /** Prints the screen's activity and texts and saves its PNG. */
    private void show(Activity a, String what) {
        shown.add(a);
        File png = RoboHost.snap(a, String.format("start-%02d-%s", ++screens, a.getClass().getSimpleName()));
        System.out.println("\n== " + a.getClass().getName() + (what.isEmpty() ? "" : " (" + what + ")") + "  -> " + png);
        System.out.println("   texts: " + onScreen(a.getWindow().getDecorView(), new ArrayList<>()));
    }

    /** Prints the permissions that the screen asked for, which the host allowed as a user would. */
    private void permissions(Activity a) {
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r != null && shown.add(r)) {
            System.out.println("   permission request of " + a.getClass().getSimpleName() + ", allowed: " + String.join(", ", r.requestedPermissions));
        }
    }

    /** Prints and saves a dialog that shows on top of the screen. */
    private void dialog(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (a == null || d == null || !d.isShowing() || !shown.add(d)) return;
        View root = d.getWindow().getDecorView();
        String name = String.format("start-%02d-%s-dialog", ++screens, a.getClass().getSimpleName());
        Shown.snap(root, name);
        System.out.println("\n== dialog on " + a.getClass().getName() + "  -> target/screens/" + name + ".png");
        System.out.println("   texts: " + onScreen(root, new ArrayList<>()));
    }

    /** The text view on screen that shows the text. */
    private static View find(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View f : found) {
            if (f.getGlobalVisibleRect(new Rect())) return f;
        }
        throw new AssertionError("no " + text + " on " + a.getClass().getSimpleName());
    }

    /** A finger's tap on the middle of the view, through its window as the touch screen sends it. */
    private static void tap(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(500);
    }

    /** The texts of the text views under the view that show on the screen, in layout order. */
    private static List<String> onScreen(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) onScreen(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Lets the app run for a while, as a user who looks at the screen. */
    private static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            RoboHost.idle();
            RoboHost.sleep(20);
        }
    }
}
