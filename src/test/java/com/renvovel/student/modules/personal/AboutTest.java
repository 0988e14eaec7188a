/*
 * Signs in, opens the about page from the profile fragment tagged "tab3", and checks the version
 * line. It then opens the user agreement screen and checks its title and the address its WebView
 * last loaded.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;
import com.renvovel.student.modules.personal.widget.AboutActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The about page from the profile tab: the version and the user agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class AboutTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        // The tab switch is given time to complete here, so the fragment tagged tab3 has a view
        // before it is looked up.
        RoboHost.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.rl_about).performClick();
        AboutActivity about = host.followTo(AboutActivity.class, 15000);
        // The whole list of texts is the failure message, so a wrong version line shows what the
        // page held instead.
        assertTrue(RoboHost.texts(about).toString(), RoboHost.texts(about).contains("当前版本号：v1.3.2"));

        about.findViewById(R.id.tv_yhxy).performClick();
        SplashAdDetailActivity page = host.followTo(SplashAdDetailActivity.class, 15000);
        assertEquals("用户协议", RoboHost.texts(page).get(0));
        // The URL comes from Robolectric's WebView shadow, which records the load request without
        // fetching a page.
        assertEquals("http://test.mobile.app.example/index/index2", shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getLastLoadedUrl());
    }
}
