/*
 * Robolectric tests of the score inquiry page, reached by signing in and clicking rl_inquire in
 * the study tab's fragment. One test checks the page title and the URL its WebView loaded. The
 * other calls the WebView's client directly with an error for a request that is not the main
 * frame, then a page-finished event, and checks that the page stays visible and the reload button
 * stays hidden.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.TestScoreInquiryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The grade inquiry page that a bound student opens from the study tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class TestScoreInquiryTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Shared by both tests. It returns the inquiry screen after it has started, waiting up to
     * 15000 ms.
     */
    private TestScoreInquiryActivity openInquiry() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.rl_inquire).performClick();
        return host.followTo(TestScoreInquiryActivity.class, 15000);
    }

    @Test
    public void studyTabOpensTheScoreInquiryPage() {
        TestScoreInquiryActivity page = openInquiry();
        // The first text on the screen is the title.
        assertEquals("成绩查询", RoboHost.texts(page).get(0));
        assertEquals("http://mobile.scorecheck.example/zk/check_zk_result?type=2", shadowOf((WebView) page.findViewById(R.id.wv_score)).getLastLoadedUrl());
    }

    @Test
    public void aMissingImageLeavesThePageShown() {
        TestScoreInquiryActivity page = openInquiry();
        WebView web = page.findViewById(R.id.wv_score);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A dynamic proxy implements WebResourceRequest. isForMainFrame() answers false and every
        // other method returns null, so the error looks like one for a subresource such as an
        // image.
        WebResourceRequest image = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("isForMainFrame") ? false : null);
        // The error object is null, and only the request's main-frame flag matters to the case
        // tested.
        client.onReceivedError(web, image, null);
        // The page then finishes loading the URL it was given, as it would after a failed image.
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.reload).getVisibility());
    }
}
