/*
 * Shows one Q&A answer page in a WebView and swaps in a reload panel when the page fails. initView
 * shows a progress dialog and loads the url taken from the intent bundle. The WebViewClient hides
 * that dialog in onPageFinished and chooses which view to show from isLoadError. That flag is set
 * by a main-frame load error or by a page title containing "error", and it is cleared when a link
 * is followed.
 */
package com.renvovel.student.modules.personal.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.utils.StringUtils;

public class QaDetailWebActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.wv_QaDetail)
    WebView wv_QaDetail;
    @Bind(R.id.reload)
    LinearLayout reload;
    private String title;
    private String url;
    /**
     * Set by onReceivedTitle and onReceivedError, cleared in shouldOverrideUrlLoading, and read in
     * onPageFinished.
     */
    private boolean isLoadError = false;//是否加载错误

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a bundle extra named "bundle". Only its url drives the page; the toolbar shows
        // fixed text.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        url = bundle.getString("url");
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("问题详情");
        showProgress(getResources().getString(R.string.wait_moment));
        initalWebView(url);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qa_detail_web);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {

    }

    public void initalWebView(String webUrl) {
        wv_QaDetail.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache.
        wv_QaDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_QaDetail.getSettings().setDomStorageEnabled(true);
        wv_QaDetail.getSettings().setDatabaseEnabled(true);
        wv_QaDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_QaDetail.getSettings().setAppCacheEnabled(true);
        wv_QaDetail.loadUrl(webUrl);
        wv_QaDetail.setWebChromeClient(new WebChromeClient() {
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
                // The match ignores case: a title such as "404 Error" becomes "404 error" and
                // marks the page as failed.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }
        });
        wv_QaDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open inside this WebView instead of handing the URL to another app. The
                // error flag of the page before is cleared, so the new page is judged on its own.
                isLoadError = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called for subresources as well, so only a failed main document
                // counts as a failed page.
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
                // The choice between the two views is made only here, once loading ends, and
                // exactly one of them is visible afterwards.
                if (isLoadError) {
                    wv_QaDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_QaDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
    }

    // ---------------- 关闭webView
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before destroy, because a WebView must be out of
        // the view hierarchy when it is destroyed.
        ViewGroup parent = (ViewGroup) wv_QaDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_QaDetail);
        }
        wv_QaDetail.removeAllViews();
        wv_QaDetail.destroy();
    }
}
