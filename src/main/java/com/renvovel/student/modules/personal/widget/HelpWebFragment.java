/*
 * Shows the help page in a WebView and swaps it for a reload layout when loading goes wrong.
 * initView shows a progress message and loads the page; the Chrome client and the web view client
 * both report errors into isLoadError. onPageFinished hides the progress and shows either the page
 * or the reload layout based on that flag. onDestroy detaches and destroys the web view.
 */
package com.renvovel.student.modules.personal.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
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

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.utils.StringUtils;

public class HelpWebFragment extends StudentBaseFragment {


    @Bind(R.id.wv_help)
    WebView wv_help;
    @Bind(R.id.reload)
    LinearLayout reload;

    private String url;

    /**
     * Set to true by either error callback and read in onPageFinished. Following a link resets it
     * to false, so a later page is not hidden for an earlier page's error.
     */
    private boolean isLoadError = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_web;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The progress message stays up until onPageFinished calls hideProgress.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
    }



    @Override
    public void initEvent() {

    }

    private void loadUrl(){
        initalWebView("http://mobile.example/help");
    }

    /**
     * 初始化WebView
     * @param targetUrl WebView目标Url
     */
    void initalWebView(String targetUrl){
        WebSettings settings = wv_help.getSettings();

        // Scripts, DOM storage and databases are enabled for the page; LOAD_NO_CACHE makes each
        // load fetch from the network instead of the HTTP cache.
        settings.setJavaScriptEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv_help.loadUrl(targetUrl);
        wv_help.setWebChromeClient(new WebChromeClient(){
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

            /**
             * 当我们的webview完成加载的时候，有时候返回404页面的时候,没有办法获取到onReceivedError的
             * 方法调用。因此我们通过捕捉error的日志，来进行判断，是否到达404页面
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Matches "error" anywhere in the lower-cased title, so a title of "404 Error"
                // marks the load as failed; titles that StringUtils.isEmpty reports as empty are
                // skipped.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isLoadError = true;
                }
            }

        });
        wv_help.setWebViewClient(new WebViewClient(){
            // This callback form exists only from API 23, hence the lint suppression; on older
            // devices only the title check can set the flag.
            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors from subresources such as images or frames are ignored, so only a failed
                // page itself hides the web view.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells WebView the
                // app has handled the navigation itself.
                isLoadError = false;
                view.loadUrl(url);
                return true;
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
                // The flag is read only here, so an error reported after onPageFinished changes
                // nothing until the next finished load.
                if (isLoadError) { // 显示404页面内容
                    wv_help.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_help.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is taken out of its parent and emptied of child views before destroy, so no
        // layout still holds it once it is destroyed.
        ViewGroup parent = (ViewGroup) wv_help.getParent();
        if (parent != null) {
            parent.removeView(wv_help);
        }
        wv_help.removeAllViews();
        wv_help.destroy();
    }
}
