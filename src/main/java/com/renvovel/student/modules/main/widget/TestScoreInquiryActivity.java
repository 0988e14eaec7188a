/*
 * Shows an exam score lookup page in a WebView and swaps in a reload panel when the page fails.
 * initView shows a progress dialog and loads the fixed page. The Chrome and web clients set the
 * shared isLoadError flag from error titles and main-frame load errors, and onPageFinished hides
 * progress and picks which view to show from that flag. Tapping the reload panel clears the flag,
 * shows progress and reloads, and onDestroy detaches and destroys the WebView.
 */
package com.renvovel.student.modules.main.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.utils.StringUtils;

/**
 * 成绩查询页面
 */
public class TestScoreInquiryActivity extends BaseActivity {


    @Bind(R.id.wv_score)
    WebView wv_score;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.reload)
    LinearLayout reload;
    /**
     * Set by onReceivedTitle or onReceivedError during a load and read in onPageFinished; each new
     * navigation or reload resets it to false first so an old failure does not hide a good page.
     */
    private boolean isLoadError = false;

    @Override
    public void initPresenter() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before reloading so only errors from this new attempt decide the outcome
                // in onPageFinished.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_score.reload();
                reload.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_test_score_inquiry);
    }

    private void loadUrl() {
        String url = "http://mobile.scorecheck.example/zk/check_zk_result?type=2";
        initalWebView(url);
    }

    private void initalWebView(String url) {
        wv_score.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches from the network, so each visit and reload gets fresh content
        // instead of a cached copy.
        wv_score.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_score.getSettings().setDomStorageEnabled(true);
        wv_score.getSettings().setDatabaseEnabled(true);
        wv_score.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_score.getSettings().setAppCacheEnabled(true);
        wv_score.loadUrl(url);
        wv_score.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title containing "error" in any case, such as "404 Error", marks the load as
                // failed even when no network error is reported; empty titles are ignored.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });
        wv_score.setWebViewClient(new WebViewClient() {

            /**
             * 覆写shouldOverrideUrlLoading实现内部显示网页
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //  设置在webView点击打开的新网页在当前界面显示,而不跳转到新的浏览器中
                isLoadError = false;
                // Loading the link in this view and returning true keeps navigation inside the
                // WebView; the flag reset just before gives the new page a clean error state.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failed image or script inside the page leaves
                // the page shown.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Progress is hidden on every finish, success or failure, because this callback is
                // where the outcome is applied.
                hideProgress();
                // Example: a main-frame error sets the flag, so the WebView is hidden and the
                // reload panel shown; a clean load shows the WebView and hides the panel.
                if (isLoadError) {
                    wv_score.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_score.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在onDestory执行这一堆操作，先移除WebView，再销毁WebView。
        ViewGroup parent = (ViewGroup) wv_score.getParent();
        // The WebView is taken out of its parent before destroy(), and destroy() comes last since
        // the view cannot be used afterwards.
        if (parent != null) {
            parent.removeView(wv_score);
        }
        wv_score.removeAllViews();
        wv_score.destroy();
    }
}
