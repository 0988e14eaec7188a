/*
 * Robolectric tests of the main screen, each starting from a RoboHost sign-in. They walk every
 * bottom tab, start the screen with a tab extra given directly or inside a "bundle" extra, and
 * deliver an opened JPush notification to MyReceiver both while signed in and after the logged-out
 * flag is set. The private helper shown() finds the single visible fragment, and most tests assert
 * on it.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.Jpush.MyReceiver;
import com.renvovel.student.common.constants.TabFragmentConstants;
import com.renvovel.student.common.views.DialogDhSignInFragment;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.CommunicationFragment;
import com.renvovel.student.modules.main.widget.HomeRevisionFragment;
import com.renvovel.student.modules.main.widget.MyStudyFragment;
import com.renvovel.student.modules.main.widget.PersonalFragment;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.StudyGameFragment;
import com.renvovel.student.modules.musicMap.widget.MapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The qualifiers select Chinese resources at 360x640 dp and xhdpi, so the Chinese texts asserted
 * match the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RevisionMainTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The tab fragment that the main screen shows. */
    private static Fragment shown(RevisionMainActivity main) {
        // Returns null when no fragment is visible.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Fails the test if a second fragment is visible at the same time.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void eachTabOpensItsFragmentAndTheStudyTabsSignInShowsTheDialog() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // The two arrays are parallel: a click on tabs[i] must show an instance of fragments[i].
        // The home tab comes last, so the loop also checks that returning from another tab works.
        int[] tabs = {R.id.tab_communication, R.id.tab_pk, R.id.tab_personal, R.id.tab_study, R.id.tab_music_map, R.id.tab_home};
        Class<?>[] fragments = {CommunicationFragment.class, StudyGameFragment.class, PersonalFragment.class,
                MyStudyFragment.class, MapFragment.class, HomeRevisionFragment.class};
        // The home fragment shows before any tab is clicked.
        assertTrue(shown(main) instanceof HomeRevisionFragment);
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            tab.performClick();
            // Runs pending work so the fragment transaction from the click is committed before
            // shown() reads the fragment manager.
            RoboHost.idle();
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
            assertTrue(tab.isSelected());
            // The toolbar title must equal the clicked tab's own label.
            assertEquals(((TextView) tab.findViewById(R.id.tv_tab_text)).getText(), ((TextView) main.findViewById(R.id.toolbar_title)).getText());
            // The study tab's sign-in button opens DialogDhSignInFragment. The dialog is dismissed
            // after it settles so it does not cover the next tab's click.
            if (tabs[i] == R.id.tab_study) {
                shown(main).getView().findViewById(R.id.tv_sign_in).performClick();
                RoboHost.waitFor(() -> Shown.dialog(main, DialogDhSignInFragment.class) != null, 15000);
                RoboHost.settle();
                Shown.dialog(main, DialogDhSignInFragment.class).dismiss();
            }
        }
    }

    @Test
    public void theTabExtraOpensThatTabDirectlyOrInTheBundle() {
        host.signIn("13800000001", "123456");
        // The tab is chosen by an int extra placed directly on the intent.
        Intent direct = new Intent(RoboHost.app(), RevisionMainActivity.class)
                .putExtra(TabFragmentConstants.FRAGMENTINTENT, TabFragmentConstants.TAB_PERSONAL);
        assertTrue(shown(host.start(direct)) instanceof PersonalFragment);
        // Here the same key sits inside a Bundle stored under "bundle". This second path selects
        // the PK tab and StudyGameFragment.
        Bundle bundle = new Bundle();
        bundle.putInt(TabFragmentConstants.FRAGMENTINTENT, TabFragmentConstants.TAB_PK);
        Intent inBundle = new Intent(RoboHost.app(), RevisionMainActivity.class).putExtra("bundle", bundle);
        assertTrue(shown(host.start(inBundle)) instanceof StudyGameFragment);
    }

    @Test
    public void anOpenedPushShowsTheMainScreenOrLoginOnceLoggedOut() {
        host.signIn("13800000001", "123456");
        // The "data" value is itself a JSON string nested inside the outer JSON, hence the double
        // escaping.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"code\":\"1\",\"data\":\"{\\\"homeworks_id\\\":\\\"1\\\",\\\"homeworks_record_id\\\":\\\"1\\\"}\"}");
        new MyReceiver().onReceive(RoboHost.app(), push);
        // While signed in, the receiver starts the main screen with isLogout set to true, and that
        // screen keeps running.
        RevisionMainActivity main = (RevisionMainActivity) host.follow();
        assertTrue(main.getIntent().getBooleanExtra("isLogout", false));
        assertFalse(main.isFinishing());
        // as UdpService marks it when the chat server refuses the saved password
        BaseApplication.isLogOut = true;
        // With BaseApplication.isLogOut set, the same push starts the main screen and then the
        // login screen, in that order.
        new MyReceiver().onReceive(RoboHost.app(), push);
        assertTrue(host.follow() instanceof RevisionMainActivity);
        assertTrue(host.follow() instanceof LoginActivity);
    }

    @Test
    public void theHomeworkCountFromTheHomeTabShowsOnItsBadge() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        TextView badge = (TextView) main.findViewById(R.id.tv_home_badge);
        // The badge appears only once the home tab's homework count has loaded. The test then
        // requires the two texts to match.
        RoboHost.waitFor(() -> badge.getVisibility() == View.VISIBLE, 10000);
        assertEquals(((TextView) main.findViewById(R.id.tv_homework_count)).getText().toString(), badge.getText().toString());
    }
}
