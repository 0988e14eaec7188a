/*
 * Shows a web page, whose URL comes from the "bundle" extra, in a JavaScript-enabled WebView and
 * exposes four JavaScript bridges to it: user info, share-to-friend, share-button toggle and
 * game-gold update. Bridge calls arrive off the UI thread and post numbered messages to one
 * Handler, which touches views and calls back into the page. The share fields are shared state:
 * the bridges, the Handler and the Otto share-to-friend subscriber all write them, and the Handler
 * and subscriber use them to share or forward the page. The page's file uploads go through a
 * chooser whose result is returned in onActivityResult. Pausing takes transient audio focus, and
 * resuming or destroying gives it back.
 */
package com.renvovel.student.modules.main.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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

import com.google.gson.JsonObject;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.main.beans.ShareBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.MediaUtility;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.io.IOException;

public class PushDetailActivity extends StudentBaseActivity {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;
    @Bind(R.id.reload)
    LinearLayout reload;
    @Bind(R.id.image_forward)
    ImageView image_forward;
    private int id;
    private String image;
    private String mUrl;
    private int uid;
    private boolean isLoadError = false;
    private boolean isplantree = false;
    /**
     * Raw JSON last sent by the page through forwardMessage, kept so a later share-to-friend event
     * can rebuild the share data from it.
     */
    private String js_json;//js获取分享对象
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
    /**
     * Local copy of the launcher icon, written once in initData, used as the share image when the
     * page supplies none.
     */
    private String icLuancherfile = G.STORAGEPATH + "shareIcon.png";
    /**
     * Handler message codes. 1 and 2 come from these fields, while 3 (hide the forward button) and
     * 4 (show it) are literals in the same code space, so new codes must avoid all four.
     */
    private int GET_USER_INFO = 1;
    private int SHARE_TO_FRIEND = 2;
    private String shareUrl;
    private String shareImg;
    /**
     * Tells ShareUtil whether shareImg is a remote image address (true) or the local icon path
     * (false).
     */
    private boolean hasNetImg;
    private String shareTitle = "";
    private String shareContent = "";

    /**
     * The URL is read before the base class's onCreate runs, so mUrl is already set whatever that
     * call goes on to do. A missing "bundle" extra fails here with a null dereference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mUrl = getIntent().getBundleExtra("bundle").getString("url");
        super.onCreate(savedInstanceState);
    }

    /**
     * setIntent must come first, because processExtraData reads getIntent(). Without it, the old
     * bundle would be read again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processExtraData();
    }

    private void processExtraData() {
        String url = getIntent().getBundleExtra("bundle").getString("url");
        // An empty or missing URL leaves the current page and mUrl unchanged.
        if (!StringUtils.isEmpty(url)) {
            mUrl = url;
            wv_adDetail.loadUrl(url);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        CommonUtils.getCountByUmeng(this, UMengType.CLICK_PUSH);
        // The stored uid must be a decimal integer string, otherwise parseInt throws
        // NumberFormatException here.
        uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        File file = new File(icLuancherfile);
        // The icon is decoded and saved only when the file is absent, so later launches reuse it;
        // a failed save is only printed.
        if (!file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            try {
                ImageUtils.saveBackgroundImage(null, icLuancherfile, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The progress dialog opened here is closed in onPageFinished, whether the load succeeded or
     * not.
     */
    @Override
    protected void initView() {
        super.initView();
        showProgress(getResources().getString(R.string.wait_moment));
        initalWebView(mUrl);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_push_detail);
    }

    /**
     * Hands page file-upload requests to the system chooser and flags error pages by their title.
     * It keeps the pending upload callback so the activity's onActivityResult can complete it.
     */
    class OpenFileWebChromeClient extends WebChromeClient {
        public static final int REQUEST_FILE_PICKER = 1;
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;
        public String TAG = "OpenFileWebChromeClient";
        private Activity mContext;

        public OpenFileWebChromeClient(Activity con) {
            this.mContext = con;
        }

        private TextView textView;

        // File pickers for page uploads; the result arrives in onActivityResult
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The openFileChooser overloads are not overrides; older WebView versions call them by
            // name, and each stores the single-Uri callback that onActivityResult fills.
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }

        /**
         * Returning true tells the WebView that this client will call filePathCallback itself,
         * which onActivityResult does with either the picked file or null.
         */
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallbacks = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    REQUEST_FILE_PICKER);
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A page whose title contains "error" in any letter case is treated as a failed load.
            // For example, a title of "Page Error" sets isLoadError, and onPageFinished then shows
            // the reload view.
            if (!StringUtils.isEmpty(title)){
                if (title.toLowerCase().contains("error")){
                    isLoadError=true;
                }
            }
        }
    }

    //获取当前用户信息
    class GerUserInfo {
        /**
         * Returns the login user's fields as a JSON string to the calling script and also posts
         * the same JSON with code 1. The Handler then passes it to the page's Getuser_Info
         * function as an object literal, not as a quoted string.
         */
        @JavascriptInterface
        public String getUserInfo() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("uid", getLoginInfo().uid);
            jsonObject.addProperty("student_id", getLoginInfo().student_id);
            jsonObject.addProperty("account", getLoginInfo().account);
            jsonObject.addProperty("mobilePhone", getLoginInfo().mobile);
            jsonObject.addProperty("userName", getLoginInfo().name);
            jsonObject.addProperty("head_img", getLoginInfo().head_img);
            jsonObject.addProperty("gender", getLoginInfo().sex);
            jsonObject.addProperty("grade", getLoginInfo().grade);
            jsonObject.addProperty("school_id", getLoginInfo().school_id);
            jsonObject.addProperty("semester", getLoginInfo().semester);
            jsonObject.addProperty("apptype", "student");
            String json = jsonObject.toString();
            Message message = new Message();
            message.what = GET_USER_INFO;
            message.obj = json;
            handler.sendMessage(message);
            return json;
        }
    }

    //获取分享给好友对象
    class Getstudent_Share {
        /**
         * Only hands the page's share JSON to the UI thread with code 2; parsing and sharing
         * happen in the Handler.
         */
        @JavascriptInterface
        public void forwardMessage(String share_data) {
            Message message = new Message();
            message.what = SHARE_TO_FRIEND;
            message.obj = share_data;
            handler.sendMessage(message);
        }
    }

    //展示分享页面
    class ShowShareObject {
        /**
         * An empty url hides the forward button (code 3). Otherwise the four share fields are
         * stored and the button is shown (code 4), so a later share uses exactly these values.
         */
        @JavascriptInterface
        public void showShare(String url, String img, String title, String content) {
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(3);//隐藏分享按钮
            } else {
                shareUrl = url;
                shareImg = img;
                shareTitle = title;
                shareContent = content;
                handler.sendEmptyMessage(4);
            }
        }
    }

    //更新用户游戏货币
    class UpdateUserGold {
        /**
         * A null or empty coins string is ignored; anything else is converted by
         * StringUtils.parseInt and passed to the app-wide gold update.
         */
        @JavascriptInterface
        public void updateGoldCoins(String coins) {
            if (!StringUtils.isEmpty(coins)) {
                AppContext.getInstance().actionUpdateGameGold(StringUtils.parseInt(coins));
            }
        }
    }

    /**
     * Created during construction on the main thread, so it runs handleMessage there. That is why
     * bridge calls, which arrive on another thread, go through it before touching views or calling
     * loadUrl.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //加载js获取用户信息
            if (msg.what == GET_USER_INFO) {
                String json = (String) msg.obj;
                wv_adDetail.loadUrl("javascript:Getuser_Info(" + json + ")");
            }
            // Code 2 replaces all share fields from the page's JSON, falling back to the local
            // icon when no image is given. If the JSON does not parse, the previous field values
            // are shared unchanged.
            if (msg.what == SHARE_TO_FRIEND) {
                js_json = (String) msg.obj;
                //解析json
                ShareBean shareBean = JsonUtils.deserializeWithNull(js_json, ShareBean.class);
                if (shareBean != null) {
                    shareTitle = shareBean.getTitle();
                    shareContent = shareBean.getContent();
                    shareUrl = shareBean.getUrl();
                    if (!StringUtils.isEmpty(shareBean.getImg())) {
                        shareImg = shareBean.getImg();
                        hasNetImg = true;
                    } else {
                        shareImg = icLuancherfile;
                        hasNetImg = false;
                    }
                }
                ShareUtil.shareHomeAction(PushDetailActivity.this, shareContent,
                        shareTitle, shareImg, shareUrl, hasNetImg);
            } else if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Enables JavaScript and DOM storage, turns off caching, registers the bridges, starts loading
     * url, then installs the clients and prepares the audio-focus listener used by onPause and
     * onResume.
     */
    void initalWebView(String url) {
        //支持js
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        //不使用缓存
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM存储功能
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        // 设置是否允许通过 JS 打开新窗口
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        // 添加js交互接口类
        wv_adDetail.addJavascriptInterface(new GerUserInfo(), "getUserInfo");
        // Each bridge's second argument is the global name the page uses to reach it, for example
        // forwardMessage.forwardMessage(json) in the page script.
        wv_adDetail.addJavascriptInterface(new Getstudent_Share(), "forwardMessage");
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_adDetail.addJavascriptInterface(new UpdateUserGold(), "updateGoldCoins");
        wv_adDetail.loadUrl(url);
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(PushDetailActivity.this);
        wv_adDetail.setWebChromeClient(mOpenFileWebChromeClient);
        wv_adDetail.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link to another host is handed to whatever app handles it. If none does, the
                // startActivity exception is caught and the link is dropped, but it is still
                // reported as handled.
                if (!isSameHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links are loaded into this WebView explicitly, and true is returned so
                // the WebView does not load them a second time.
                view.loadUrl(url);
                if (url.contains("plantree")) {
                    isplantree = true;
                }
                // Takes the WebView's title at this moment as the default share title.
                shareTitle = view.getTitle();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document count; a broken image or script on an
                // otherwise loaded page keeps the page visible.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears the error flag for each new load, so a reload after a failure can show
                // the page again.
                isLoadError = false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                // Exactly one of the WebView and the reload view is visible after every load. On
                // success the page's CDcode function is called with -1, the login user id,
                // 'android' and 'student'.
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    wv_adDetail.loadUrl("javascript: CDcode (" + -1 + "," + AppContext.getLoginUserId() + ",'" + "android" + "'" + ",'" + "student" + "')");
                }
            }
        });
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        /** Simple OnAudioFocusChangeListener implementation */
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    /**
     * Compares only the host, ignoring letter case, against the first or latest URL from the
     * intent. If that URL has no host, every link counts as foreign. A link with no host, such as
     * a phone link, never matches.
     */
    private boolean isSameHost(String url) {
        String host = Uri.parse(mUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gives up the transient focus taken in onPause, so other audio can continue while this page
     * is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        audioManager.abandonAudioFocus(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // requestAudioFocus exists only from API level 8, so older systems skip it.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }

        // Try up to ten times to take transient audio focus
        int tryTime = 0;
        while (true) {
            int ret = audioManager.requestAudioFocus(listener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "I get Audio right: ");
                break;
            }

            tryTime++;

            // tryTime counts failed requests: after the tenth failure it is 10, which is greater
            // than 9, so at most ten requests are made.
            if (tryTime > 9) {
                break;
            }
        }
    }

    /**
     * The WebView is removed from its parent before destroy, because destroy is meant for a
     * WebView that is no longer attached; the audio focus is released first.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioManager.abandonAudioFocus(listener);
        ViewGroup vg = (ViewGroup) (wv_adDetail.getParent());
        if (vg != null) {
            vg.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }

    private OpenFileWebChromeClient mOpenFileWebChromeClient;

    /**
     * Rebuilds the share fields from the last forwardMessage JSON, if any, wraps them under a
     * fixed label and opens ForwardToAllActivity with a ChatBean. Unlike the Handler, an empty
     * image here keeps the previous shareImg rather than switching to the local icon.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(PushDetailActivity.this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData msgData = new MsgData();
        if (!StringUtils.isEmpty(js_json)) {
            ShareBean shareBean = JsonUtils.deserializeWithNull(js_json, ShareBean.class);
            if (shareBean != null) {
                shareTitle = shareBean.getTitle();
                shareContent = shareBean.getContent();
                shareUrl = shareBean.getUrl();
                if (!StringUtils.isEmpty(shareBean.getImg())) {
                    shareImg = shareBean.getImg();
                }
            }
        }
        GameShareData gameShareData = new GameShareData("测测我的艺术天分", shareTitle, shareContent, shareImg, shareUrl);
        msgData.datas.add(gameShareData);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(msgData);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        // fromType 0 and the "chatBean" and "bundle" keys are what the forwarding screen reads
        // from this intent.
        bundle.putInt("fromType", 0);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both callback kinds are checked because older and newer WebView versions register
        // different ones. A cancelled or empty pick sends null, which ends the page's pending
        // upload.
        if (requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) {
            if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    // The content Uri is turned into a file path and then a file Uri before it is
                    // passed to the page.
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }
            }
            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                Uri result = null;
                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(), result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }
            }
            // Both callbacks are cleared after answering, so each one is completed once and a
            // later chooser result cannot reach a finished request.
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;

        }
    }

    @Override
    public void initPresenter() {

    }
}
