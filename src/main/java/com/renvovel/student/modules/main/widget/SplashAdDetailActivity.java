/*
 * Full-screen web page opened from a splash ad, with a share action the page itself can switch on.
 * initData reads the url, id, title and routing flags from the "bundle" intent extra, and initView
 * loads the url. The WebView clients track an isLoadError flag that onPageFinished uses to show
 * either the page or a reload panel. The page calls a JavaScript bridge to supply share data,
 * which reaches the share icon through a Handler on the main thread. Leaving, by toolbar or back
 * key once web history is exhausted, opens the main or login screen or simply finishes.
 */
package com.renvovel.student.modules.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ShareNeedInfoEvent;
import com.renvovel.student.event.ShareSuccessEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.renvovel.student.modules.main.view.IShareStatisticsView;
import com.renvovel.student.modules.main.vo.request.ShareStatisticsRequest;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

public class SplashAdDetailActivity extends StudentBaseActivity implements IShareStatisticsView {
    @Bind(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;
    @Bind(R.id.reload)
    LinearLayout reload;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.image_forward)
    ImageView image_forward;

    private String url;
    private String id;
    /**
     * Set by a main-frame load error or an error-like page title, cleared on reload and on each
     * in-page navigation; read only when a page finishes.
     */
    private boolean isLoadError = false;
    private String title;
    private boolean loginState;
    /**
     * When true, closing the screen only finishes it without opening another activity.
     */
    private boolean isYin;
    /**
     * Filled by the JavaScript bridge; null until the page calls showShare with a non-empty url.
     */
    private String shareContent;
    private String shareTitle;
    private String shareImg;
    private String shareUrl;

    private ShareStatisticsRresenterImpl mStatisticsRresenter;
    public int shareId;
    public int shareUId;
    private int uid;

    @Override
    protected void initData() {
        super.initData();
        // Without the "bundle" extra, url, id and title stay null and both flags stay false.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            url = bundle.getString("url");
            id = bundle.getString("id");
            loginState = bundle.getBoolean("loginSuccess");
            isYin = bundle.getBoolean("isYin");
            title = bundle.getString("title");
        }
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        if (loginInfo != null) {
            // Integer.parseInt throws NumberFormatException if the stored uid is not a decimal
            // integer; with no login info, uid stays 0.
            uid = Integer.parseInt(loginInfo.uid);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The progress indicator shown here is hidden again in onPageFinished.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl();
        if (!StringUtils.isEmpty(title)) {
            toolbar_title.setText(title);
        }
    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first lets the next onPageFinished decide visibility from this
                // reload alone.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Steps back through the page history first; only when none is left does the
                // screen move on.
                if (wv_adDetail.canGoBack()) {
                    wv_adDetail.goBack();
                } else {
                    goToNextActivity();
                }
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries the parsed ad id, the user id and type 9, the same type later
                // sent in the statistics request; the share sheet uses whatever share fields the
                // bridge last set.
                BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(id),uid,9));
                ShareUtil.shareImageAndUrl(SplashAdDetailActivity.this, shareContent, shareTitle, shareImg, shareUrl);
            }
        });
    }

    private void goToNextActivity() {
        // Example: isYin false and loginState true opens RevisionMainActivity, while isYin true
        // opens nothing; in every case this activity finishes.
        if (!isYin) {
            if (loginState) {
                toActivity(RevisionMainActivity.class);
            } else {
                toActivity(LoginActivity.class);
            }
        }
        this.finish();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_splash_ad_detail);
    }

    @Override
    public void initPresenter() {
        // The activity itself is the view that receives the presenter's share statistics
        // callbacks.
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
    }

    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;

    //加载url
    private void loadUrl() {
        initalWebView(url);
    }

    //加载自定义webview
    @SuppressLint("setJavaScriptEnabled")
    void initalWebView(final String targetUrl) {
        // JavaScript, DOM storage, the database and the app cache are enabled, and LOAD_NO_CACHE
        // makes each load come from the network.
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);

        wv_adDetail.getSettings().setDatabaseEnabled(true);

        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        wv_adDetail.getSettings().setAppCacheEnabled(true);

        // Exposes ShowShareObject to page scripts under the name showShare, so the page calls
        // showShare.showShare(url, img, title, content).
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");

        wv_adDetail.loadUrl(targetUrl);
        wv_adDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsPrompt(WebView view, String url,
                                      String message, String defaultValue,
                                      JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override

            public boolean onJsBeforeUnload(WebView view, String url,
                                            String message, JsResult result) {
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title containing "error" in any case, such as "Error 404", marks the load
                // as failed.
                if (!StringUtils.isEmpty(title)) {
                    if (title.toLowerCase().contains("error")) {
                        isLoadError = true;
                    }
                }
            }
        });
        wv_adDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded inside this WebView rather than handed to another app, and
                // the error flag is cleared for the new page.
                isLoadError = false;
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document count; a broken image or script on the page
                // leaves the flag unchanged.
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
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // Exactly one of the page and the reload panel is visible after each finished
                // load.
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                }
            }
        });
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        listener = new AudioManager.OnAudioFocusChangeListener() {

            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back and consumes the key; back without history runs
        // goToNextActivity and then still reaches the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_adDetail.canGoBack()) {
            wv_adDetail.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToNextActivity();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= 7)
            return;

        // Requests transient music-stream focus up to 10 times, stopping at the first grant; a
        // grant notifies the previous focus holder of a transient loss.
        int i = 0;
        while (i < 10) {
            if (audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "I get Audio right: ");
                break;
            }
            i++;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Abandons focus with the same listener object that requested it in onPause.
        audioManager.abandonAudioFocus(listener);
        // The WebView is detached from its parent before destroy is called on it.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

    /**
     * Bridge methods run on a WebView background thread, not the main thread, so this only stores
     * strings and signals the handler, which changes the view.
     */
    class ShowShareObject {
        @JavascriptInterface
        public void showShare(String url, String img, String title, String content) {
            // An empty url hides the share icon with message 3; otherwise title and content must
            // be non-null, since they are trimmed, and message 4 shows the icon.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(3);
            } else {
                shareUrl = url;
                shareImg = img;
                shareTitle = title.trim();
                shareContent = content.trim();
                handler.sendEmptyMessage(4);
            }
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may change
     * view visibility; message 3 hides the share icon and 4 shows it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
            }

        }
    };
    @Subscribe
    public void subscribeShareSuccess(ShareSuccessEvent shareSuccessEvent) {
        // Reports only for a nonzero shareId, sending it with shareUId and type 9 to the
        // statistics presenter.
        if (shareId != 0) {
            ShareStatisticsRequest request = new ShareStatisticsRequest();
            request.id = shareId;
            request.uid = shareUId;
            request.type = 9;
            mStatisticsRresenter.shareStatistics(request);
        }
    }

    @Override
    public void shareSuccessCall(BaseResponse response) {

    }

    @Override
    public void shareError() {

    }
}
