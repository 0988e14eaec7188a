/*
 * Tests of the first-run guide. Starting the guide shows a notice dialog. Agreeing clears the
 * FIRST flag in the AppSP preferences and leaves a three-slide pager, in which only the last slide
 * or 跳过 moves on to login. Declining finishes the guide with the flag still set. The notice's
 * privacy link opens its page. Two helpers, pager() and slide(), find the pager and a slide's
 * view.
 */
package com.renvovel.student.modules.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.AppStartTest;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.modules.guide.widget.GuideActivity;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GuideTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The guide as AppStart opens it for a new user. */
    private GuideActivity guide() {
        // loginSuccess false is how a user who is not logged in reaches the guide.
        return host.start(new Intent(RoboHost.app(), GuideActivity.class).putExtra("loginSuccess", false));
    }

    /**
     * Reads the FIRST flag. Its default of true means an unset flag counts as a first run.
     */
    private static boolean first() {
        return BaseApplication.getPreferences("AppSP").getBoolean("FIRST", true);
    }

    @Test
    public void agreedNoticeThenThreeSlidesAndTheLastEntersLogin() {
        GuideActivity guide = guide();
        // The notice is shown as soon as the guide starts, so it is the latest dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(RoboHost.texts(notice.getWindow().getDecorView()).contains("同意并继续"));
        notice.findViewById(R.id.tv_agree).performClick();
        assertFalse(notice.isShowing());
        // Agreeing clears the first-run flag.
        assertFalse(first());

        ViewPager pager = pager(guide.getWindow().getDecorView());
        assertEquals(3, pager.getAdapter().getCount());
        slide(pager, 0).performClick();
        // Tapping the first slide starts no activity.
        assertNull(host.follow());
        pager.setCurrentItem(1);
        // idle runs the pending page change so the slide's view is available.
        RoboHost.idle();
        assertTrue(RoboHost.texts(slide(pager, 1)).contains("作业考试"));
        pager.setCurrentItem(2);
        RoboHost.idle();
        View last = slide(pager, 2);
        assertTrue(RoboHost.texts(last).contains("立即体验"));
        last.performClick();
        // The last slide's tap opens login and also destroys the guide.
        assertTrue(host.follow() instanceof LoginActivity);
        assertTrue(guide.isDestroyed());
    }

    @Test
    public void skipLeavesTheGuideForLogin() {
        GuideActivity guide = guide();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        ArrayList<View> skip = new ArrayList<>();
        guide.getWindow().getDecorView().findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertTrue(host.follow() instanceof LoginActivity);
    }

    /**
     * Runs the skip flow again with a splash ad stored. Skip must still lead to login, not
     * elsewhere.
     */
    @Test
    public void withAStoredSplashAdSkipStillLeavesTheGuideForLogin() throws Exception {
        AppStartTest.storeSplashAd();
        skipLeavesTheGuideForLogin();
    }

    @Test
    public void declinedNoticeClosesTheGuideAndKeepsTheFirstRun() {
        GuideActivity guide = guide();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the guide, leaves FIRST true and starts nothing.
        assertTrue(guide.isFinishing());
        assertTrue(first());
        assertNull(host.follow());
    }

    @Test
    public void privacyPolicyLinkOpensItsPage() {
        guide();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_1);
        Spanned text = (Spanned) content.getText();
        // The span is looked up at the first character of 《隐私政策》. If that text were missing,
        // indexOf would give -1, no span would be found, and spans[0] would throw.
        int at = text.toString().indexOf("《隐私政策》");
        ClickableSpan[] spans = text.getSpans(at, at + 1, ClickableSpan.class);
        spans[0].onClick(content);
        SplashAdDetailActivity page = (SplashAdDetailActivity) host.follow();
        // The page gets its title through a Bundle stored under the extra "bundle".
        assertEquals("隐私政策", page.getIntent().getBundleExtra("bundle").getString("title"));
    }

    /**
     * Depth-first search of the view tree that returns the first ViewPager found, or null if there
     * is none.
     */
    private static ViewPager pager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager p = pager(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /**
     * Returns the view of the adapter's fragment at the given position. It is null if that
     * fragment has no view yet.
     */
    private static View slide(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }
}
