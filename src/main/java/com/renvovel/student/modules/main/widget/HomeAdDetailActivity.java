/*
 * Shows a web page named in the launching intent's "bundle" extra inside a WebView, with a retry
 * panel that replaces the page when loading fails. initData reads url and type, and initView shows
 * a waiting message and starts the load. initView therefore relies on url having been set first.
 * The WebView callbacks share the isLoadError flag: errors and error titles set it, retries and
 * new navigations clear it, and onPageFinished reads it to pick between page and retry panel. The
 * back key and the toolbar icon step back through page history before closing. Pausing requests
 * transient audio focus, and destroying gives it back and tears down the WebView.
 */
package com.renvovel.student.modules.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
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
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

/**
 * 首页广告详情
 */
public class HomeAdDetailActivity extends StudentBaseActivity{
    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;

    @Bind(R.id.reload)
    LinearLayout reload;


    AudioManager audioManager;//音量控制器
    AudioManager.OnAudioFocusChangeListener listener;

    private String url;
    private int type;
    /**
     * Set true by a main-frame error or an "error" page title. Cleared by the retry button and by
     * in-page navigation. Read only in onPageFinished.
     */
    private boolean isLoadError = false;
    @Override
    protected void initEvent()
    {
        reload.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The flag must be cleared before reloading, or a stale true would bring the retry
                // panel back even after a successful reload.
                isLoadError = false;
                // This progress message is hidden again in onPageFinished.
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener()
        {
            @Override
            public void onBackNavigationIconClick()
            {
                // Leaves the screen only when there is no earlier page to return to.
                if (wv_adDetail.canGoBack())
                {
                    wv_adDetail.goBack();
                } else
                {
                    finish();
                }
            }
        });
    }
    @Override
    public void initPresenter()
    {

    }
    @Override
    protected void initData()
    {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the extra, url stays null and type stays 0, so no push-click event is counted.
        if (bundle != null)
        {
            url = bundle.getString("url");
            type = bundle.getInt("type", 0);
        }
        // type 1 marks an open from a push notification, which is counted as a click.
        if (type == 1) {
            CommonUtils.getCountByUmeng(this, UMengType.CLICK_PUSH);
        }
    }


    @Override
    protected void initView()
    {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        showProgress(getResources().getString(R.string.waiting_moment));
        // Uses the url read in initData.
        loadUrl();
    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.activity_home_ad_detail);
    }

    private void loadUrl()
    {
        initalWebView(url);
    }

    void initalWebView(String url)
    {
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        wv_adDetail.loadUrl(url);

        wv_adDetail.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
            {

                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
            {

                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
            {

                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {

                // A null or empty title is ignored. Otherwise the check is case-insensitive: for
                // example, "404 Error" lowercases to "404 error" and marks the load as failed.
                if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error"))
                {
                    isLoadError = true;
                }
            }
        });
        wv_adDetail.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Links are loaded in this same WebView, with a fresh error flag for the new page.
                isLoadError = false;
                view.loadUrl(url);
                // Returning true reports the navigation as handled, since loadUrl above has
                // already started it.
                return true;
            }

            // This overload also fires for sub-resources such as images; only a failed main page
            // swaps the page for the retry view.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame())
                {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageCommitVisible(WebView view, String url)
            {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // Ends the waiting message shown by initView or the retry button, whether or not
                // the load failed.
                hideProgress();
                if (isLoadError)
                {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else
                {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });

        // audioManager and listener are first assigned here. onPause and onDestroy use them, so
        // they rely on this method having run.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener()
        {
            @Override
            public void onAudioFocusChange(int focusChange)
            {
                // The listener only logs focus changes and takes no action.
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }
    //返回上一个网页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Other keys, and the back key when there is no history, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_adDetail.canGoBack())
        {
            wv_adDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Skips the focus request on SDK versions 7 and below.
        if (Build.VERSION.SDK_INT <= 7)
        {
            return;
        }

        // Tries up to 10 times and stops at the first result of 1 (AUDIOFOCUS_REQUEST_GRANTED). If
        // all ten attempts fail, it returns without further action.
        int i = 0;
        do
        {
            int audioFocusState = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (audioFocusState == 1)
            {
                Log.d(TAG, "I get Audio right: ");
                return;
            }
            i++;
        } while (i < 10);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Gives up focus with the same listener object that was used in the request.
        audioManager.abandonAudioFocus(listener);
        // Detaches the WebView from its parent before destroying it, so the layout no longer holds
        // a destroyed view.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null)
        {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();

    }
}
