/*
 * Shows a remote web page in a WebView and first tries to turn the user's located city into a
 * numeric code that the page is given. initData reads the question id and mode flag and loads the
 * city list, then either loads the page at once or requests coarse location; the location
 * callbacks and a permission denial all end in loadUrl, which builds the address and sets up the
 * WebView. After each page finishes, a JavaScript call hands the page the city code and user id,
 * and the finished URL decides, through the main-thread handler, whether back stays inside the
 * WebView and whether the share button shows. Page scripts can also supply share data and count
 * events through two bridge objects, which post to that same handler.
 */
package com.renvovel.student.modules.practice.widget;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.utils.AMapLocationUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ParseCityUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RepositoryActivity extends StudentBaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.wv_repository)
    WebView wv_repository;
    @Bind(R.id.image_forward)
    ImageView image_forward;
    @Bind(R.id.reload)
    LinearLayout reload;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;



    /**
     * Set by a main-frame error or an error-like page title and read in onPageFinished to swap the
     * WebView for the reload panel; only the reload click clears it.
     */
    private boolean isLoadError = false;
    private String question_id;
    private String shareTitle;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * True means back closes the activity; false means back first steps back through WebView
     * history when there is any. The handler sets it from the page type.
     */
    private boolean canFinish = true;
    //分享字段
    private String shareContent;
    private String shareImg;
    private String shareUrl;

    /**
     * Chooses which related-question fragment loadUrl appends; it is read from the launching
     * bundle and defaults to false.
     */
    private boolean isFromEB = false;

    /**
     * Created on the main thread along with the activity, so its messages run there; page
     * callbacks and the JavaScript bridges send their UI changes through it. Code 0 hides share
     * and lets back finish, 1 shows share and keeps back in page history, 2 hides share and keeps
     * back in history, and 3 reports the URL carried in msg.obj as a count event.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                canFinish = true;
                image_forward.setVisibility(View.GONE);
                //主页或者相关问题

            } else if (msg.what == 1) {
                canFinish = false;
                image_forward.setVisibility(View.VISIBLE);

            } else if (msg.what == 2) {
                //搜索列表页或者搜索内容页
                canFinish = false;
                image_forward.setVisibility(View.GONE);

            } else if (msg.what == 3) {
                String url = (String) msg.obj;
                CommonUtils.getCountByUmeng(RepositoryActivity.this, url);

            }
        }
    };

    /**
     * Replaced in initData by the parsed city list and searched by name in the location callback.
     */
    private List<CityBean> cityBeenList = new ArrayList<>();
    /**
     * Stays -1 when location fails, is denied or skipped, or the city is not in the list, and is
     * passed to the page as it is.
     */
    int country = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops the toolbar from padding itself for the system bars.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initEvent() {
        toolbar_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                isLoadError = false;
                // Because isLoadError was just cleared, onPageFinished judges the new load on its
                // own; without that, the reload panel would come back even after a successful
                // load.
                showProgress(getResources().getString(R.string.waiting_moment));
                wv_repository.reload();
                reload.setVisibility(View.GONE);
            }
        });
        image_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.getCountByUmeng(RepositoryActivity.this, UMengType.CLICK_REPOSITORY_SHARE);

                // A null title is sent as empty; the share fields hold whatever showShare stored
                // last and stay null until it is first called.
                ShareUtil.shareImageAndUrl(RepositoryActivity.this, shareContent, shareTitle == null ? "" : shareTitle.trim(), shareImg, shareUrl);
            }
        });
        AMapLocationUtil.getInstance().setAmapListener(new AMapLocationUtil.AmapListener() {
            @Override
            public void getLocation(String city) {
                //定位当前城市信息
                if (!StringUtils.isEmpty(city)) {
                    // Removes the character "市" from the located name so it matches the bare names
                    // in cityBeenList; the first match sets country from its city number, which
                    // Integer.valueOf requires to be numeric.
                    city = city.replace("市", "");
                    for (CityBean bean : cityBeenList) {
                        if (bean.getCity_name().equals(city)) {
                            country = Integer.valueOf(bean.getCity_number());
                            break;
                        }
                    }
                }
                // The page loads whether or not a city matched, with country left at -1 when none
                // did.
                loadUrl();
            }

            @Override
            public void getLocationError(String msg) {
                //定位失败还是去加载地址
                loadUrl();
            }
        });
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                // Back goes through page history only while the current page type has set
                // canFinish to false; on home or related pages it closes the activity even when
                // history exists.
                if (wv_repository.canGoBack() && !canFinish) {
                    wv_repository.goBack();
                } else {
                    finish();
                }
            }
        });

    }

    private void loadUrl() {
        String url;
        if (isFromEB) {
            // With a question id, for example 42, this mode appends
            // "/#related/42/textbook_item_id" to the base address; with no id, the bare base
            // address is used.
            url = "http://mobile.appserver.example/zhishi" + (question_id != null ? ("/#related/" + question_id + "/textbook_item_id") : "");
        } else {
            // The other mode ends the fragment with a slash instead, for example "/#related/42/".
            url = "http://mobile.appserver.example/zhishi" + (question_id != null ? ("/#related/" + question_id + "/") : "");
        }
        initalWebView(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to the permissions manager, so the pending action from
        // startLocation receives onGranted or onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 开启定位
     */
    private void startLocation() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                //同意获取定位权限
                if (isPaused) {
                    // A grant that arrives while the activity is paused starts no location
                    // request.
                    return;
                }
                AMapLocationUtil.getInstance().initClient(RepositoryActivity.this);
                AMapLocationUtil.getInstance().start();
            }

            @Override
            public void onDenied(String permission) {
                //拒绝获取定位权限
                loadUrl();
                // loadUrl has already run above, so the page loads with country -1 even when the
                // paused check skips the toast.
                if (isPaused) {
                    return;
                }
                Toast.makeText(RepositoryActivity.this, "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限", 0).show();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            question_id = bundle.getString("qid");
            isFromEB = bundle.getBoolean("isFromEB", false);
        }
        cityBeenList = ParseCityUtil.parse(this);

        // One device model skips location entirely and loads straight away with country -1.
        if ("SM-G3589W".equals(Build.MODEL)) {
            loadUrl();
        } else {
            startLocation();
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        // Removes the base toolbar background so the white bars set below show through.
        mToolbar.setBackgroundResource(0);
        rel_tool_bar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        // This progress indicator is hidden in onPageFinished.
        showProgress(getResources().getString(R.string.waiting_moment));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_repository);
    }

    void initalWebView(String url) {
        // JavaScript must be on for both bridge objects and for the CDcode call made after each
        // page load.
        wv_repository.getSettings().setJavaScriptEnabled(true);
        wv_repository.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches every page from the network, while DOM storage, database and app
        // cache stay on for the page's own storage.
        wv_repository.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_repository.getSettings().setDomStorageEnabled(true);
        wv_repository.getSettings().setDatabaseEnabled(true);
        wv_repository.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_repository.getSettings().setAppCacheEnabled(true);
        // "showShare" and "onMobEvent" are the global names page scripts use, for example
        // showShare.showShare(url, img, title, content).
        wv_repository.addJavascriptInterface(new ShowShareObject(), "showShare");
        wv_repository.addJavascriptInterface(new MobclickAgent(), "onMobEvent");
        wv_repository.loadUrl(url);
        wv_repository.setWebChromeClient(new WebChromeClient() {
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

                // A title containing "error" in any letter case, or the not-found text "找不到网页",
                // marks the load as failed; any other title leaves the flag as it was.
                if ((StringUtils.isEmpty(title) || !title.toLowerCase().contains("error")) && !title.contains("找不到网页")) {

                } else {
                    isLoadError = true;
                }
            }
        });
        wv_repository.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("web", "shouldOverrideUrlLoading:" + url);

                // Returning false lets the WebView load every link itself, so navigation builds up
                // the history that back uses.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count, so a failed image or script inside the page does
                // not hide it.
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
                // Progress is hidden on every finish, whether the load succeeded or failed.
                hideProgress();
                if (isLoadError) {
                    wv_repository.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);

                } else {
                    wv_repository.setVisibility(View.VISIBLE);
                    reload.setVisibility(View.GONE);
                    // Calls the page's CDcode function with country and user id as bare values and
                    // the two platform words quoted; for example country 110 and user 7 give
                    // CDcode (110,7,'android','student').
                    String jsUrl = "javascript: CDcode (" + country + "," + AppContext.getLoginUserId() + ",'android','student')";
                    wv_repository.loadUrl(jsUrl);
                    // Page type comes from the finished URL: home or related pages send 0, search
                    // pages 2, and anything else 1. A URL holding both "/related/" and "/search/"
                    // counts as 0 because that test comes first.
                    if (url.contains("/home/") || url.contains("/related/")) {
                        //主页或者相关问题
                        handler.sendEmptyMessage(0);
                    } else if (url.contains("/search/")) {
                        //搜索列表页或者搜索内容页
                        handler.sendEmptyMessage(2);
                    } else {
                        //其他页面展示分享按钮
                        handler.sendEmptyMessage(1);
                    }

                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key follows the same rule as the toolbar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && wv_repository.canGoBack() && !canFinish) {
            wv_repository.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its parent before destroy, because a WebView should not be
        // destroyed while it is still attached to a window.
        ViewGroup parent = (ViewGroup) wv_repository.getParent();
        if (parent != null) {
            parent.removeView(wv_repository);
        }
        wv_repository.removeAllViews();
        wv_repository.destroy();
    }


    /**
     * Called through the event bus; builds a single share item from the fields showShare last
     * stored and opens the forward screen with it wrapped in a chat message.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        //分享给好友
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();

        MsgData data = new MsgData();
        String content = "";
        // Content is cut to its first 50 characters, so 80 characters become 50, and null or empty
        // content becomes "".
        if (!StringUtils.isEmpty(shareContent)) {
            if (shareContent.length() > 50) {
                content = shareContent.substring(0, 50);
            } else {
                content = shareContent;
            }
        }
        data.datas.add(new GameShareData(shareTitle, "", content, shareImg, shareUrl));

        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(data);
        chatBean.uid = AppContext.getLoginUserId();
        // Both time fields get the current epoch milliseconds at the moment of sending.
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 0);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Its method is called on the WebView's JavaScript thread, not the main thread, so it only
     * stores fields and posts to handler for any view change.
     */
    class ShowShareObject {

        @JavascriptInterface
        public void showShare(String url, String imgUrl, String title, String content) {
            // An empty url hides the share button and lets back finish; a non-empty one stores all
            // four share values and shows the button.
            if (StringUtils.isEmpty(url)) {
                handler.sendEmptyMessage(0);
            } else {
                //展示分享按钮
                if (!StringUtils.isEmpty(content.trim()) && content.trim().length() > 50) {
                    // Trimmed content longer than 50 characters is cut to its first 50; shorter
                    // content is only trimmed, so "  abc " becomes "abc". content must be
                    // non-null, since trim is called on it directly.
                    content = content.trim().substring(0, 50);
                } else {
                    content = content.trim();
                }
                shareUrl = url;
                shareImg = imgUrl;
                shareTitle = title;
                shareContent = content;
                handler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Lets page scripts report a URL-based count event; the message carries the url to handler
     * code 3, which reports it on the main thread.
     */
    class MobclickAgent {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onMobEvent(String url) {
            Message message = new Message();
            message.obj = url;
            message.what = 3;
            handler.sendMessage(message);
        }

    }
}
