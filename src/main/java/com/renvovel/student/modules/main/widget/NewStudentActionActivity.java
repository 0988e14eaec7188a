/*
 * Hosts a campaign web page in a WebView and bridges it to native login data and sharing. initData
 * reads the start url, id and image from the launching intent, then initView loads the page
 * through initalWebView, which installs three JavaScript objects and clients that keep navigation
 * on the start host and switch between the page and a reload panel. JavaScript calls arrive off
 * the main thread, so they post to the handler, which calls back into the page or starts a share.
 * The share fields are written by those paths and read by the forward button, and the chrome
 * client's file picker returns through onActivityResult.
 */
package com.renvovel.student.modules.main.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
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
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.event.ShareNeedInfoEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.main.beans.ShareBean;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.MediaUtility;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营活动页
 */

public class NewStudentActionActivity extends StudentBaseActivity {


    @Bind(R.id.wv_homeAdsDetail)
    WebView wv_adDetail;
    @Bind(R.id.reload)
    LinearLayout reload;
    @Bind(R.id.image_forward)
    ImageView image_forward;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    /**
     * url is the start address from the intent, and isSameHost compares every navigation against
     * its host; shareUrl and shareImg start from url and image and are replaced by the share JSON
     * or by showShare.
     */
    private String url, image;
    private int id;
    private String shareUrl;
    /**
     * Set by a main-frame load error or an error-like page title, and read in onPageFinished to
     * pick the page or the reload panel. The reload button clears it.
     */
    private boolean isLoadError = false;
    /**
     * Becomes true once an in-host navigation url contains "plantree", and nothing here resets it;
     * it selects code 11 instead of 6 for ShareNeedInfoEvent.
     */
    private boolean isplantree = false; // 判断是否是种树
    /**
     * Local fallback share image, used when the share JSON has no img.
     */
    private String icLuancherfile = G.STORAGEPATH + "shareIcon.png";
    private int uid;
    private String mPassword;
    /**
     * Handler message codes; 3 and 4 are used as literals for hiding and showing the forward
     * button, so these values must stay distinct from them.
     */
    private int GET_USER_INFO = 1;
    private int SHARE_TO_FRIEND = 2;
    /**
     * Kept after a share so that subscribeShareToFriend can read "name" and "img" from it later.
     */
    private String js_json; // 分享的json
    private String shareImg; // 分享的图片
    private boolean hasNetImg; // 是否有网络图片
    /**
     * Written in onPageStarted on the main thread and read by getUserInfo on the JavaScript bridge
     * thread, hence volatile. It is true only while the page being loaded has the start url's
     * host.
     */
    private volatile boolean pageTrusted = false;
    /**
     * Assigned only inside initalWebView, so onResume, onPause and onDestroy depend on initView
     * having run first.
     */
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener listener;
    private OpenFileWebChromeClient mOpenFileWebChromeClient;

    /**
     * Created on the main thread, so its messages run there; the JavaScript interface methods post
     * here because WebView and view calls must happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_USER_INFO) {
                String result = (String) msg.obj;
                // The user JSON is spliced in as a literal argument of the page's Getuser_Info
                // function.
                wv_adDetail.loadUrl("javascript:Getuser_Info(" + result + ")");
            } else if (msg.what == SHARE_TO_FRIEND) {
                js_json = (String) msg.obj;
                // When deserialization gives null, the previous share fields stay in place, yet
                // the event and share below still run with them.
                ShareBean shareInfo = JsonUtils.deserializeWithNull(js_json, ShareBean.class);
                if (shareInfo != null) {
                    shareTitle = shareInfo.getTitle();
                    shareContent = shareInfo.getContent();
                    shareUrl = shareInfo.getUrl();
                    // A non-empty img is treated as a network image; otherwise the local icon path
                    // is used and hasNetImg tells ShareUtil which kind it got.
                    if (!StringUtils.isEmpty(shareInfo.getImg())) {
                        shareImg = shareInfo.getImg();
                        hasNetImg = true;
                    } else {
                        shareImg = icLuancherfile;
                        hasNetImg = false;
                    }
                }
                if (isplantree) {
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(
                            id, uid, 11));
                } else {
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(
                            id, uid, 6));
                }

                ShareUtil.shareHomeAction(NewStudentActionActivity.this, shareContent, shareTitle,
                        shareImg, shareUrl, hasNetImg);
            } else if (msg.what == 3) {
                image_forward.setVisibility(View.GONE);
            } else if (msg.what == 4) {
                image_forward.setVisibility(View.VISIBLE);
            }
        }
    };
    private String shareTitle = "";
    private String shareContent = "";

    @Override
    protected void initData() {
        super.initData();
        // Without the bundle, url stays null, and isSameHost then returns false for every link, so
        // each click opens outside the app.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            url = bundle.getString(("url"));
            shareUrl = url;
            id = bundle.getInt("id", 0);
            image = bundle.getString("image");
            shareImg = image;
        }
        // The stored uid must be a decimal integer string, or parseInt throws
        // NumberFormatException out of initData.
        uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        mPassword = (String) SharedPreferencesUtils.getParam(NewStudentActionActivity.this, "password", "");
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The progress dialog stays up until onPageFinished hides it.
        showProgress(getResources().getString(R.string.waiting_moment));
        loadUrl(); //加载url
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the error flag before reloading, so onPageFinished shows the page again
                // unless a new error arrives.
                isLoadError = false;
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_adDetail.reload();
                reload.setVisibility(View.GONE);
            }
        });

        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isplantree) {
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(
                            id, uid, 11));
                } else {
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(
                            id, uid, 6));
                }
                // A null title or content becomes empty and the rest is trimmed; shareImg and
                // shareUrl are passed unchanged.
                ShareUtil.shareImageAndUrl(NewStudentActionActivity.this, shareContent == null ? "" : shareContent.trim(),
                        shareTitle == null ? "" : shareTitle.trim(), shareImg, shareUrl);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_ad_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    void initalWebView(final String url) {
        wv_adDetail.getSettings().setJavaScriptEnabled(true);
        wv_adDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_adDetail.getSettings().setDomStorageEnabled(true);
        wv_adDetail.getSettings().setDatabaseEnabled(true);
        wv_adDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_adDetail.getSettings().setAppCacheEnabled(true);
        // The three names become global objects in the page script, and only their
        // @JavascriptInterface methods can be called from it.
        wv_adDetail.addJavascriptInterface(new GerUserInfo(), "getUserInfo");
        wv_adDetail.addJavascriptInterface(new Getstudent_Share(), "forwardMessage");
        wv_adDetail.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_adDetail.loadUrl(url);
        mOpenFileWebChromeClient = new OpenFileWebChromeClient(this);
        wv_adDetail.setWebChromeClient(mOpenFileWebChromeClient);
        wv_adDetail.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isSameHost(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                if (url.contains("plantree")) {
                    isplantree = true;
                }
                // getTitle still returns the title of the page being left, because the new load
                // has only just started.
                shareTitle = view.getTitle();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a failing sub-resource such as an image does
                // not swap the page for the reload panel.
                if (request.isForMainFrame()) {
                    isLoadError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked at every page start, so a redirect to another host clears the flag
                // before that page's script runs.
                pageTrusted = isSameHost(url);
            }


            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
                if (isLoadError) {
                    wv_adDetail.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                } else {
                    wv_adDetail.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    // Calls the page's CDcode with -1, the login user id, 'android' and 'student';
                    // for user 42 the script is CDcode (-1,42,'android','student').
                    wv_adDetail.loadUrl("javascript: CDcode (" + -1 + "," + AppContext.getLoginUserId() + "," + "'android'" + "," + "'" + "student" + "'" + ")");
                }
            }
        });
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener only logs focus changes and is needed solely as the key for requesting and
        // abandoning focus.
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                Log.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
    }

    private void loadUrl() {
        initalWebView(url);
    }

    /**
     * Hosts compare case-insensitively, so a target that differs only in the letter case of its
     * host matches. A null url or target, or a url without a host, gives false.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releases the focus that onPause requested, so other audio can resume while this page is
        // in front.
        audioManager.abandonAudioFocus(listener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio focus exists from API level 8, so older devices skip the request.
        if (Build.VERSION.SDK_INT <= 7) {
            return;
        }
        // Tries up to ten times to get transient music focus and stops at the first grant. If
        // every try is refused it gives up quietly.
        for (int i = 0;i < 10;i++) {
            int res = audioManager.requestAudioFocus(listener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "I get Audio right: ");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioManager.abandonAudioFocus(listener);
        // The WebView is detached from its parent before destroy, and its child views are removed
        // first.
        ViewGroup parent = (ViewGroup) wv_adDetail.getParent();
        if (parent != null) {
            parent.removeView(wv_adDetail);
        }
        wv_adDetail.removeAllViews();
        wv_adDetail.destroy();
    }
    /**
     * js交互
     */
    class GerUserInfo {
        @JavascriptInterface
        public String getUserInfo() {
            // Pages from another host get an empty string and no callback into the page.
            if (!pageTrusted) {
                return "";
            }
            JsonObject object = new JsonObject();
            object.addProperty("uid", getLoginInfo().uid);
            object.addProperty("student_id", getLoginInfo().student_id);
            object.addProperty("account", getLoginInfo().account);
            object.addProperty("mobilePhone", getLoginInfo().mobile);
            object.addProperty("userName", getLoginInfo().name);
            object.addProperty("head_img", getLoginInfo().head_img);
            object.addProperty("gender", getLoginInfo().sex);
            object.addProperty("grade", getLoginInfo().grade);
            object.addProperty("school_id", getLoginInfo().school_id);
            object.addProperty("semester", getLoginInfo().semester);
            object.addProperty("password", mPassword);
            object.addProperty("apptype", "student");
            // The JSON holds the login profile together with the stored password and a fixed
            // apptype "student".
            String json = object.toString();

            // Besides returning the JSON, the method also pushes it into the page through the
            // handler, which calls Getuser_Info on the main thread.
            Message msg = new Message();
            msg.what = GET_USER_INFO;
            msg.obj = json;
            handler.sendMessage(msg);
            return json;
        }
    }

    /**
     * 分享给朋友
     */
    class Getstudent_Share {
        @JavascriptInterface        //必须重写否则无法对外提供
        public void forwardMessage(String json) {
            Message msg = new Message();
            msg.what = SHARE_TO_FRIEND;
            msg.obj = json;
            handler.sendMessage(msg);
        }
    }

    /**
     * 回调 分享
     */
    class ShowShareObject {
        @JavascriptInterface
        public void showShare(final String url, String icon, String title, String description) {
            // An empty url hides the forward button through message 3. Otherwise the four share
            // fields are replaced and message 4 shows the button.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(3);
            } else {
                shareUrl = url;
                shareImg = icon;
                shareTitle = title;
                shareContent = description;
                handler.sendEmptyMessage(4);
            }
        }
    }

    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        try {
            Intent intent = new Intent(NewStudentActionActivity.this, ForwardToAllActivity.class);
            Bundle bundle = new Bundle();
            MsgData data = new MsgData();
            JSONObject jsonObject = new JSONObject(js_json);
            String gameName = (String) jsonObject.get("name");
            String img = (String) jsonObject.get("img");
            // The link is the start url, not shareUrl.
            data.datas.add(new GameShareData("测测我的艺术天分", "", gameName, img, url));
            ChatBean msgBean = new ChatBean();
            msgBean.content = MessageUtil.generateMessageContent(data);
            msgBean.uid = AppContext.getLoginUserId();
            msgBean.timeLog = System.currentTimeMillis();
            msgBean.createTime = System.currentTimeMillis();
            bundle.putParcelable("chatBean", msgBean);
            bundle.putInt("fromType", 0);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开文件选择
     */
    class OpenFileWebChromeClient extends WebChromeClient {

        /**
         * 用于回调的参数
         */
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;
        /**
         * 请求码
         */
        public static final int REQUEST_FILE_PICKER = 1;

        private Activity mContext;

        private TextView textView;

        public String TAG = "OpenFileWebChromeClient";

        public OpenFileWebChromeClient(Activity context) {
            super();
            mContext = context;

        }


        /**
         * Each openFileChooser overload stores the single-Uri callback, and onShowFileChooser
         * stores the array callback. All four open a chooser for any file type with
         * REQUEST_FILE_PICKER.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mFilePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_PICKER);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mFilePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_PICKER);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            mFilePathCallback = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_PICKER);

        }

        @Override
        public boolean onShowFileChooser(WebView mWebView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            mFilePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            mContext.startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    REQUEST_FILE_PICKER);
            // Returning true tells WebView that the callback will be answered, which
            // onActivityResult does on every result, cancellations included.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A non-empty title containing "error" in any letter case counts as a failed load for
            // onPageFinished.
            if (!StringUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                isLoadError = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == OpenFileWebChromeClient.REQUEST_FILE_PICKER) {
            if (mOpenFileWebChromeClient.mFilePathCallback != null) {
                // A cancelled picker or a missing intent gives null, and null is still delivered
                // so the page's file input is released.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                if (result != null) {
                    // The picked content Uri is resolved to a file path and passed to the page as
                    // a file Uri.
                    String path = MediaUtility.getPath(getApplicationContext(),
                            result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(uri);

                } else {
                    mOpenFileWebChromeClient.mFilePathCallback.onReceiveValue(null);
                }

            }

            if (mOpenFileWebChromeClient.mFilePathCallbacks != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                if (result != null) {
                    String path = MediaUtility.getPath(getApplicationContext(),
                            result);
                    Uri uri = Uri.fromFile(new File(path));
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                } else {
                    mOpenFileWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                }

            }

            // Both callbacks are cleared after each result, so a later result cannot reach a
            // request that has already been answered.
            mOpenFileWebChromeClient.mFilePathCallback = null;
            mOpenFileWebChromeClient.mFilePathCallbacks = null;
        }
    }
}
