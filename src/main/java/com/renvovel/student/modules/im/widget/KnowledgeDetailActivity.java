/*
 * Shows a web page whose URL arrives in the launching bundle, and shows a reload panel in its
 * place when loading fails. The chrome client and the view client both feed one failure flag.
 * onPageFinished turns that flag into which of the two views is visible, and on success it asks
 * the page to run its CDcode script function. onDestroy detaches and destroys the WebView so the
 * screen releases it.
 */
package com.renvovel.student.modules.im.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.utils.StringUtils;

/**
 * 功能:精选资料详情
 */

public class KnowledgeDetailActivity extends StudentBaseActivity{
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.reload)
    LinearLayout reload;
    private String url;
    /**
     * Set by a load error or an "error" page title, read in onPageFinished, and reset by the reload
     * button and by following a link.
     */
    private boolean isLoadError = false;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // url is set by initData, which must run before this method.
        webview.loadUrl(url);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // The title is lowercased before the check, so "404 Error" and "ERROR" both count; an
            // empty title changes nothing.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!StringUtils.isEmpty(title)) {
                    title = title.toLowerCase();
                    if (title.contains("error")) {
                        isLoadError = true;
                    }
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // Loading the link here and returning true keeps navigation inside this WebView, and
            // clearing the flag first lets the new page be judged on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                isLoadError = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a broken image or script inside an otherwise
                // loaded page does not bring up the reload panel.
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
                hideProgress();
                hideProgress();

                // The flag, set by any error seen during this load, decides whether the page or
                // the reload panel is shown.
                if (isLoadError) {
                    webview.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    webview.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    // Calls the page's own CDcode function with the argument 'android' after each
                    // page that loaded without an error.
                    webview.loadUrl("javascript: CDcode ('android')");
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before the reload means only errors from the new attempt
                // count; the progress shown here is hidden in onPageFinished.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                webview.reload();
                reload.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        url = bundle.getString("url");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_student_knowledge_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent and cleared of child views before destroy, so
        // destroy runs on a detached view.
        ViewGroup p = (ViewGroup) webview.getParent();
        if (p != null) {
            p.removeView(webview);
        }
        webview.removeAllViews();
        webview.destroy();
    }
}
