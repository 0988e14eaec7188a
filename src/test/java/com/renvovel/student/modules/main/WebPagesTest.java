package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.Jpush.MyReceiver;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.login.widget.RegistActivity;
import com.renvovel.student.modules.main.widget.HomeAdDetailActivity;
import com.renvovel.student.modules.main.widget.NewStudentActionActivity;
import com.renvovel.student.modules.main.widget.PushDetailActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;

/** The web pages: privacy policy, a system message's link, the home banner's campaign and a push's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class WebPagesTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getLastLoadedUrl();
    }

    /**
     * The URL last loaded into wv_homeAdsDetail. Each page tested here uses that id for its
     * WebView.
     */
    @Test
    public void registrationOpensThePrivacyPolicy() {
        // The login screen is started without signing in, since registration is reached before
        // login.
        LoginActivity login = host.start(LoginActivity.class);
        login.findViewById(R.id.tv_toregist).performClick();
        RegistActivity regist = host.followTo(RegistActivity.class, 15000);
        regist.findViewById(R.id.tv_yinsi).performClick();
        SplashAdDetailActivity page = host.followTo(SplashAdDetailActivity.class, 15000);
        assertEquals("隐私政策", RoboHost.texts(page).get(0));
        assertEquals("http://mobile.app.example", loaded(page));
    }

    @Test
    public void aSystemMessageOpensItsLink() {
        host.signIn("13800000001", "123456");
        StudentChatActivity chat = host.start(StudentChatActivity.class);
        RoboHost.waitFor(() -> RoboHost.texts(chat).contains("欢迎使用"), 10000);
        // Opens the welcome conversation from the chat home and returns the screen it starts.
        Activity list = clickText(chat, "欢迎使用");
        RoboHost.waitFor(() -> list.findViewById(R.id.ll_content) != null, 10000);
        list.findViewById(R.id.ll_content).performClick();
        HomeAdDetailActivity page = host.followTo(HomeAdDetailActivity.class, 15000);
        assertEquals("http://127.0.0.1:18765/files/welcome.html", loaded(page));
    }

    private Activity clickText(Activity a, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Collects every view under the window whose text contains the given text. get(0) throws
        // when nothing matches.
        a.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        return host.follow();
    }

    private NewStudentActionActivity openCampaign() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // After the banner view exists, the 500 ms sleep and idle let its content load and settle
        // before the click.
        RoboHost.waitFor(() -> main.findViewById(R.id.ad_image_view) != null, 15000);
        RoboHost.sleep(500);
        RoboHost.idle();
        main.findViewById(R.id.ad_image_view).performClick();
        return host.followTo(NewStudentActionActivity.class, 15000);
    }

    /** A link that the page follows, as the web view asks its client about it. */
    private static void followLink(Activity page, String url) {
        WebView web = page.findViewById(R.id.wv_homeAdsDetail);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    private static void assertOpenedInTheBrowser(String url) {
        // Takes the next activity intent the app started, which must be a VIEW intent for the URL.
        Intent browser = shadowOf(RoboHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void theHomeBannerOpensItsCampaign() {
        NewStudentActionActivity page = openCampaign();
        assertEquals("http://127.0.0.1:18765/files/festival.html", loaded(page));
    }

    @Test
    public void aCampaignsLinkToAnotherSiteOpensInTheBrowser() {
        NewStudentActionActivity page = openCampaign();
        followLink(page, "http://news.example.org/today.html");
        // The external link leaves the campaign page on its own URL.
        assertEquals("http://127.0.0.1:18765/files/festival.html", loaded(page));
        assertOpenedInTheBrowser("http://news.example.org/today.html");
    }

    /** A push with a page arrives, and its notification is tapped. */
    private PushDetailActivity openPush() {
        host.signIn("13800000001", "123456");
        Bundle extras = new Bundle();
        extras.putInt(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        extras.putString(JPushInterface.EXTRA_EXTRA, "{\"code\":\"213\",\"uri\":\"http://127.0.0.1:18765/files/notice.html\",\"data\":\"{}\"}");
        extras.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "通知");
        new MyReceiver().onReceive(RoboHost.app(), new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtras(extras));

        NotificationManager nm = (NotificationManager) RoboHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        return (PushDetailActivity) host.start(shadowOf(n.contentIntent).getSavedIntent());
    }

    @Test
    public void aTappedPushNotificationOpensItsDetail() {
        PushDetailActivity page = openPush();
        assertEquals("http://127.0.0.1:18765/files/notice.html", loaded(page));
    }

    @Test
    public void aPushPagesLinkToAnotherSiteOpensInTheBrowser() {
        PushDetailActivity page = openPush();
        // A link on the same local server loads in the page itself.
        followLink(page, "http://127.0.0.1:18765/files/festival.html");
        assertEquals("http://127.0.0.1:18765/files/festival.html", loaded(page));
        // A link to another site leaves the last loaded URL at the festival page and opens in the
        // browser instead.
        followLink(page, "http://news.example.org/today.html");
        assertEquals("http://127.0.0.1:18765/files/festival.html", loaded(page));
        assertOpenedInTheBrowser("http://news.example.org/today.html");
    }

    @Test
    public void aPushPageAskingForTheUserGetsNoPassword() throws Exception {
        PushDetailActivity page = openPush();
        // Fetches the object the page exposes to JavaScript as "getUserInfo" and calls its method
        // of that name by reflection. setAccessible allows the call even if the object's class or
        // method is not public.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wv_homeAdsDetail)).getJavascriptInterface("getUserInfo");
        java.lang.reflect.Method ask = bridge.getClass().getDeclaredMethod("getUserInfo");
        ask.setAccessible(true);
        JSONObject user = new JSONObject((String) ask.invoke(bridge));
        assertEquals("10001001", user.getString("account"));
        // The returned JSON carries the account but no "password" key.
        assertFalse(user.has("password"));
    }
}
