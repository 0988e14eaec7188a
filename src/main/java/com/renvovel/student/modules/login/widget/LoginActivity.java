/*
 * Runs the student login screen: it takes an account and password, checks the account through a
 * compatibility request, and then sends the real login. After a successful login it loads the game
 * configuration, updates stored sign-in, gold and power values, starts the background service and
 * opens the main screen. Control moves through presenter callbacks in this order: doLogin,
 * compatibleStudentAccount, realLogin, loginCallback, initGameConf, getGameConfViewCallBack,
 * saveGameBean. The fields name, password and device_id are set in doLogin and read by each later
 * step and by the push receiver. On start it also checks for a newer app version and can download
 * and install it.
 */
package com.renvovel.student.modules.login.widget;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;
import cn.jpush.android.api.JPushInterface;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.huawei.android.pushagent.api.PushManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.squareup.otto.Subscribe;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.Config;
import com.renvovel.student.common.Jpush.TagAliasOperatorHelper;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.net.download.DownloadPresenterImpl;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.common.task.InitConfigAsync;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.DialogProgressFragment;
import com.renvovel.student.common.views.LoginConfirmDialog;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.LoginFailCallbackEvent;
import com.renvovel.student.event.LoginSuccessCallbackEvent;
import com.renvovel.student.interfaces.IDownloadPersenter;
import com.renvovel.student.interfaces.IDownloadView;
import com.renvovel.student.interfaces.InitListen;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.renvovel.student.modules.login.presenter.DoLoginPresenterImpl;
import com.renvovel.student.modules.login.view.CompatibleStudentAccountView;
import com.renvovel.student.modules.login.view.IDoLoginView;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.renvovel.student.modules.login.vo.request.LoginRequest;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.main.presenter.GetGameConfPresenterImp;
import com.renvovel.student.modules.main.view.IGetGameConfView;
import com.renvovel.student.modules.main.vo.request.GetGameConfRequest;
import com.renvovel.student.modules.main.vo.response.UpdateInfo;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.bean.GameBean;
import com.renvovel.student.utils.CheckUpdateUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SdCardUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;
import com.renvovel.student.utils.Toast;
import com.renvovel.student.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.List;

/**
 * Serves as the view for the login, account-check, game-config and download presenters. It is also
 * the listener for the clear buttons and the confirm dialogs, so all of their callbacks arrive on
 * this one object and share its fields.
 */
public class LoginActivity extends StudentBaseActivity implements IDoLoginView, View.OnClickListener,
        CustomeEditText.OnClearCallback, IGetGameConfView, CompatibleStudentAccountView, OnClickOkListener,
        OnClickCancleListener, IDownloadView {

    /**
     * Created in initPresenter. Used by realLogin and also by miPushReceiver, which sends the
     * login again once push registration reports back.
     */
    private DoLoginPresenterImpl mLoginPresenter;
    /**
     * Replaced by a new presenter on every initGameConf call. Its result comes back through
     * getGameConfViewCallBack or getGameConfViewError.
     */
    private GetGameConfPresenterImp getGameConfPresenterImp;
    /**
     * Opened in initData. Read by initGameConf and saveGameBean to find the GameBean stored under
     * the logged-in user id.
     */
    private DbUtils imDB;

    /**
     * Filled by the generated ViewBinder from the layout set in initContentView, and set back to
     * null by its unbind.
     */
    @Bind(R.id.et_name)
    CustomeEditText et_name;
    @Bind(R.id.et_password)
    CustomeEditText et_password;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_toregist)
    TextView tv_toregist;
    @Bind(R.id.tv_forget)
    TextView tv_forget;
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;
    @Bind(R.id.text_version)
    TextView text_version;
    @Bind(R.id.tv_chushi)
    TextView tv_chushi;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.iv_logo)
    ImageView iv_logo;

    /**
     * True while the password is masked. The visibility button flips it after each toggle, so its
     * value always describes the next state to switch away from.
     */
    private boolean isHidden = true;
    /**
     * Captured in doLogin and reused unchanged by realLogin, the push receiver, loginCallback and
     * the service bundle built in getGameConfViewCallBack.
     */
    private String name;
    private String password;
    /**
     * First set from a push registration broadcast, then overwritten with the JPush registration
     * id in getGameConfViewCallBack. It is passed to the service only when non-empty.
     */
    private String mRegId;
    /**
     * Read from the launching intent's "bundle" extra in initData. initView shows it 800 ms later,
     * but only if it is non-empty at that moment.
     */
    private String mAutoLoginTip;
    /**
     * Read from the "appId" preference with "" as the default, and sent with both the account
     * check and the login.
     */
    private String device_id;
    /**
     * Kept by the newversion callback so a later confirm in onCLickOk can still download it.
     */
    private UpdateInfo updateInfo;
    /**
     * Created on the first download and reused afterwards. The download listener closes it when
     * the download finishes or fails.
     */
    private DialogProgressFragment mProgressDialog;
    private IDownloadPersenter mIDownloadPersenter;
    /**
     * Created lazily on the first non-WIFI download prompt and reused. onCLickOk and onClickCancle
     * dismiss it when the flag is "download".
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Created once when the first new version is found. onClickCancle dismisses it when the flag
     * is "upDate".
     */
    DialogFragmentWithSingleConfirm upDateDialogFragmentWithConfirm;
    String upload_url_release = "http://upload.schoolapp.example/api?c=file&m=upFile&dataType=json";
    String upload_url_debug = "http://test.static.upload.schoolapp.example/api?c=file&m=upFile&dataType=json";
    String check_update_url_release = "http://sucai.schoolapp.example/api2/getClientVersion?client_type=2&type=11&school_id=";
    String check_update_url_debug = "http://test.sucai.schoolapp.example/api2/getClientVersion?client_type=2&type=11&school_id=";
    String host_release = "http://sucai.schoolapp.example";
    String host_debug = "http://test.sucai.schoolapp.example";


    /**
     * Registers the push receiver only on MIUI or EMUI. onDestroy tests the same two conditions,
     * so each registration is paired with an unregistration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("AC_REGISTER");
            intentFilter.addAction("AC_HW_REGISTER");
            registerReceiver(miPushReceiver, intentFilter);

        }
    }

    /**
     * Reacts to the registration broadcasts sent after push setup. It keeps a non-empty regId and
     * then sends the login again, using the current name, the MD5 of the password and the device
     * id.
     */
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The switch compares action strings; any other action is ignored.
            switch (intent.getAction()) {
                case "AC_REGISTER":
                case "AC_HW_REGISTER":
                    // An empty or missing regId leaves any earlier mRegId in place, but the login
                    // below is still sent.
                    if (!StringUtils.isEmpty(intent.getStringExtra("regId"))) {
                        mRegId = intent.getStringExtra("regId");
                    }
                    mLoginPresenter.login(new LoginRequest(name, MD5.getMD5Code(password), device_id));
                    break;
            }
        }
    };

    /**
     * The login button calls doLogin through its own listener. The forget, register and visibility
     * buttons go through onClick(View) and are told apart by view id.
     */
    @Override
    protected void initEvent() {

        et_name.setOnClearCallback(this);
        et_password.setOnClearCallback(this);
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doLogin();
            }
        });
        tv_forget.setOnClickListener(this);
        tv_toregist.setOnClickListener(this);
        tv_pass_visiable.setOnClickListener(this);
        et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // UNSPECIFIED is included so that a key press which reports no IME action also
                // logs in. Returning true consumes every editor action, including those that do
                // not trigger a login.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    doLogin();
                }
                return true;
            }
        });

        // Copies the account into the password field, but only for accounts that are not phone
        // numbers. For example, account "abc123" gives password "abc123", with the cursor moved to
        // position 6 at its end.
        tv_chushi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = et_name.getText().toString();
                if (StringUtils.isEmpty(tel)) {
                    showErrorToast("请输入账号");
                } else if (StringUtils.isTelNumber(tel)) {
                    showErrorToast("手机号无法获取初始密码，请输入系统账号");
                } else {
                    et_password.setText(tel);
                    if (tel.length() > 0) {
                        et_password.setSelection(tel.length());
                    }
                }
            }
        });
    }


    /**
     * The account and password are saved to preferences before the network check, so they are
     * remembered even when the attempt stops offline. The real login is not sent here. The
     * compatibility check goes first, and its answer arrives in compatibleStudentAccount or
     * compatibleStudentAccountError.
     */
    private void doLogin() {
        name = et_name.getText().toString();
        password = et_password.getText().toString();
        device_id = (String) SharedPreferencesUtils.getParam(this, "appId", "");
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(password)) {
            SharedPreferencesUtils.setParam(this, "account", name);
            SharedPreferencesUtils.setParam(this, "password", password);
            if (!NetUtils.isNetworkConnected(LoginActivity.this)) {
                showErrorToast(getResources().getString(R.string.net_error));
                return;
            }
            showProgress("正在登录");
            // Only the MD5 of the password goes into the request. The plain value stays in the
            // password field for later steps.
            CompatibleStudentAccountRequest compatibleStudentAccountRequest = new CompatibleStudentAccountRequest(name, MD5.getMD5Code(password), device_id);
            // A new presenter is built for each attempt, with this activity as its view.
            CompatibleStudentAccountPresenterImpl mCompatibleStudentAccountPresenterImpl = new CompatibleStudentAccountPresenterImpl(this);
            mCompatibleStudentAccountPresenterImpl.check(compatibleStudentAccountRequest);
        } else if (StringUtils.isEmpty(name) && StringUtils.isEmpty(password)) {
            showToast("请填写帐号/密码");
        } else if (StringUtils.isEmpty(name)) {
            showToast("请填写帐号");
        } else if (StringUtils.isEmpty(password)) {
            showToast("请填写密码");
        }
    }

    /**
     * Push registration starts before the login is sent. On MIUI or EMUI, the registration
     * broadcast later reaches miPushReceiver, which sends the login once more.
     */
    private void realLogin() {

        if (TDevice.isMIUI(this)) {
            initMiPush();
        } else if (TDevice.isEMUI(LoginActivity.this)) {
            initHwPush();
        }

        LoginRequest loginRequest = new LoginRequest(name, MD5.getMD5Code(password), device_id);
        mLoginPresenter.login(loginRequest);

    }

    private void initHwPush() {
        PushManager.requestToken(this);
    }

    /**
     * Starts UdpService with the given bundle, which carries the command and credentials built in
     * getGameConfViewCallBack.
     */
    private void startRightService(Bundle b) {
        startService(UdpService.class, b);
    }

    /**
     * Returns true only when a running process has both this process's pid and a name equal to the
     * package name, which identifies the main process. Any other process of the app gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initMiPush() {
        // 只在主进程中注册push服务
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }

    }


    /**
     * Fills the fields from saved preferences, starts the version check and opens the IM database.
     * It then reads an optional tip to show at startup.
     */
    @Override
    protected void initData() {
        initUAndP();
        checkUpdate();
        imDB = DBUtil.initIM_DB(this);
        Bundle args = getIntent().getBundleExtra("bundle");
        if (null != args) {
            mAutoLoginTip = args.getString("loginTip");
        }
    }

    /**
     * When an existing instance is reused, only the saved account and password are reloaded. The
     * loginTip of the new intent is not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initUAndP();
    }

    /**
     * Focus goes to the account field when no account is saved. Otherwise it goes to the password
     * field, so a returning user only types the password.
     */
    private void initUAndP() {
        String str_et_name = (String) SharedPreferencesUtils.getParam(this, "account", "");
        String str_et_password = (String) SharedPreferencesUtils.getParam(this, "password", "");
        et_name.setText(str_et_name);
        et_password.setText(str_et_password);
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            et_name.requestFocus();
        } else {
            et_password.requestFocus();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initPresenter() {
        mIDownloadPersenter = new DownloadPresenterImpl(this);
        mLoginPresenter = new DoLoginPresenterImpl(this);
    }

    /**
     * The account field accepts only ASCII letters and digits. The toolbar back listener is empty,
     * so tapping the toolbar back icon does nothing.
     */
    @Override
    protected void initView() {
        super.initView();
        et_name.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        toolbar_title.setText(getResources().getString(R.string.login));

        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
            }
        });
        text_version.setText("版本号：V" + TDevice.getVersionName());
        if (!StringUtils.isEmpty(mAutoLoginTip)) {
            // The tip is posted 800 ms later on a Handler created on the UI thread, so it appears
            // after the screen is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast(mAutoLoginTip);
                }
            }, 800);
        }
    }

    /**
     * Code 0 means success. On success it refreshes stored state, registers the push alias, saves
     * the login info and starts loading the game configuration. Any other code clears a pending
     * marker in loginMap and shows the server message in a dialog.
     */
    @Override
    public void loginCallback(LoginResponse loginResponse) {

        // The stored login info is read before saveLoginInfo2Db below overwrites it, so the old
        // popup values can be compared with the new ones.
        if (loginResponse.code == 0) {
            BaseApplication.isLogOut = false;
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            if (loginInfo != null) {
                // version_tip_show is reset to false when there is no stored login info, when a
                // stored popup value is null, or when a new non-empty popup value differs from the
                // stored one. For example, stored popup_url "a" and new popup_url "b" reset it; an
                // empty new value never does.
                if (loginInfo.popup_content != null && loginInfo.popup_url != null) {
                    if (loginResponse != null) {
                        if (loginResponse.data != null) {
                            if (!StringUtils.isEmpty(loginResponse.data.popup_content)) {
                                if (!loginInfo.popup_content.equals(loginResponse.data.popup_content)) {
                                    SharedPreferencesUtils.setParam(LoginActivity.this, "version_tip_show", false);
                                }
                            }
                            if (!StringUtils.isEmpty(loginResponse.data.popup_url)) {
                                if (!loginInfo.popup_url.equals(loginResponse.data.popup_url)) {
                                    SharedPreferencesUtils.setParam(LoginActivity.this, "version_tip_show", false);
                                }
                            }
                        }
                    }
                } else {
                    SharedPreferencesUtils.setParam(LoginActivity.this, "version_tip_show", false);
                }
            } else {
                SharedPreferencesUtils.setParam(LoginActivity.this, "version_tip_show", false);
            }
            // Acts only when the first value of loginMap is 1. It then saves the account as
            // system_id, runs loginSuccess and sets that first entry to 2, so this block runs once
            // for each marker.
            if (BaseApplication.loginMap.values().toArray(new Integer[0]).length > 0) {
                if (BaseApplication.loginMap.values().toArray(new Integer[0])[0] == 1) {

                    SharedPreferencesUtils.setParam(LoginActivity.this, "system_id", loginResponse.data.account);//system_id保存协议上account的值
                    AppContext.getInstance().loginSuccess(loginResponse.data);
                    BaseApplication.loginMap.entrySet().iterator().next().setValue(2);
                }
            }

            // Writes the plain username and password to the application preferences with a
            // synchronous commit.
            BaseApplication.getPreferences()
                    .edit()
                    .putString("username", name)
                    .putString("password", password)
                    .commit();

            //登录成功后设置推送别名
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            // The shared sequence is incremented before use, so this alias request gets a fresh
            // id. The alias is the user's uid written as text.
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.action = 2;
            tagAliasBean.alias = String.valueOf(loginResponse.data.uid);
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);

            AppContext.getInstance().saveLoginInfo2Db(loginResponse.data);

            // The game configuration is loaded only when this activity is in front. Responses that
            // arrive through an event while another screen is active stop here.
            if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
                initGameConf();
            }
        } else {
            // On failure, a first loginMap value of 1 clears the whole map.
            if (BaseApplication.loginMap.values().toArray(new Integer[0]).length > 0) {
                if (BaseApplication.loginMap.values().toArray(new Integer[0])[0] == 1) {
                    BaseApplication.loginMap.clear();
                } else {
                    BaseApplication.loginMap.values().toArray(new Integer[0])[0].intValue();
                }
            }
            hideProgress();
            // Falls back to a fixed wrong-account-or-password message when the server sends no
            // message.
            showLoginDialog(StringUtils.isEmpty(loginResponse.msg) ? "帐号或者密码错误" : loginResponse.msg);
        }
    }

    /**
     * Network or request errors are shown only while this activity is in front.
     */
    @Override
    public void loginErrorCallback(int i) {
        if (AppManager.getAppManager().currentActivity() instanceof LoginActivity) {
            hideProgress();
            showToast("请求失败");
        }
    }


    /**
     * The forget and register buttons both open RegistActivity, with flag 2 or flag 1. Forget also
     * passes the typed account as "tel". The visibility toggle and unknown ids return before the
     * navigation at the end.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Bundle bu = new Bundle();
        switch (id) {
            case R.id.tv_forget://忘记密码
                bu.putString("tel", et_name.getText().toString());
                bu.putInt("flag", 2);
                break;
            case R.id.tv_toregist:
                bu.putInt("flag", 1);
                break;
            case R.id.tv_pass_visiable:

                // Switching the transformation method shows or masks the existing text without
                // changing it.
                if (isHidden) {
                    //设置EditText文本为可见的
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //设置EditText文本为隐藏的
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                // postInvalidate requests a redraw so the new transformation is shown.
                et_password.postInvalidate();
                //切换后将EditText光标置于末尾
                CharSequence charSequence = et_password.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                return;
            default:
                return;
        }

        toActivity(RegistActivity.class, bu);
    }

    /**
     * Clearing either field empties the password, so a cleared account never keeps an old
     * password.
     */
    @Override
    public void onClear() {
        et_password.setText("");
    }

    /**
     * Back exits the app through AppManager instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        AppManager.getAppManager().appExit(this);
    }

    /**
     * Success events are ignored while BaseApplication.isLogOut is true. loginCallback sets it to
     * false only after a successful login.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginSuccessCallbackEvent event) {

        if (BaseApplication.isLogOut) {
            return;
        }

        loginCallback(event.loginResponse);
    }

    /**
     * A failure event always hides the progress and shows the event's message, whichever screen
     * sent the request.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent event) {
        hideProgress();
        showLoginDialog(event.msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TDevice.isMIUI(LoginActivity.this) || TDevice.isEMUI(LoginActivity.this)) {
            unregisterReceiver(miPushReceiver);
        }
    }

    /**
     * A code above 0 rejects the account and shows the server message with a retry suffix.
     * Otherwise the student id is parsed, and only a value of 0 or more goes on to realLogin.
     */
    @Override
    public void compatibleStudentAccount(CompatibleStudentAccountResponse compatibleStudentAccountResponse) {
        if (compatibleStudentAccountResponse.code > 0) {
            hideProgress();
            showLoginDialog(compatibleStudentAccountResponse.msg + "请重新输入");
        } else {
            int studentId = StringUtils.parseInt(compatibleStudentAccountResponse.getData().getStudent_id());
            if (studentId >= 0) {
                realLogin();
            }
        }

    }

    @Override
    public void downlaodCallback() {

    }

    /**
     * Hides the progress with a failure message; no login is sent.
     */
    @Override
    public void compatibleStudentAccountError() {
        hideProgressFailure("登录失败");
    }

    /**
     * Loads "config.xml" in the background. On success, and only with a network, it asks the
     * configured update URL for a newer version. A new version opens a confirm dialog that cannot
     * be cancelled. It is built once and reused on later checks, and its button leads to clickOk.
     * If loading the configuration fails, the process exits.
     */
    private void checkUpdate() {
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config initConfig) {
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(LoginActivity.this)) {
                    CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
                    checkUpdateUtil.doCheckNetVersion(LoginActivity.this, initConfig.CheckUpdataURL, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(final UpdateInfo updateInfo) {
                            LoginActivity.this.updateInfo = updateInfo;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + updateInfo.number);
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogFragmentWithSingleConfirm.newInstance("当前版本过低哦，是否选择升级？", "提示", "立即更新");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                                upDateDialogFragmentWithConfirm.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(String flag) {
                                        LoginActivity.this.clickOk(updateInfo);
                                    }
                                });
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");

                        }
                    });
                }
            }

            @Override
            public void initFailed(String failed) {
                MyLogUtil.d("初始化配置失败");
                System.exit(0);
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }

    /**
     * With WIFI the download starts at once. On any other connection the user must confirm first
     * through a dialog tagged "download", which returns through onCLickOk. With no connection only
     * a hint is shown.
     */
    private void clickOk(UpdateInfo updateInfo) {
        if (NetUtils.isNetworkConnected(LoginActivity.this)) {
            // 非wifi,不自动下载
            if (NetUtils.getConnectedType(LoginActivity.this) != ConnectivityManager.TYPE_WIFI) {
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
            } else {
                downloadApk(updateInfo);
            }
        } else {
            showToast(R.string.hint_connect_net);
        }
    }

    /**
     * Asks for storage write permission first. Both results are ignored while the activity is
     * paused.
     */
    private void downloadApk(final UpdateInfo updateInfo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) {
                    return;
                }
                // A null SD card path stops the download with a toast.
                if (SdCardUtil.getSDPath() != null) {
                    try {
                        if (mProgressDialog == null) {
                            mProgressDialog = new DialogProgressFragment();
                            mProgressDialog.setCancelable(false);
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        } else {
                            // The existing dialog is shown again only when it is neither visible
                            // nor added, so the same fragment is never added twice.
                            if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                                DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                            }
                        }
                        // Progress updates move the dialog forward. When done, the dialog closes
                        // and the downloaded file is installed under the same name it was saved
                        // as.
                        mIDownloadPersenter.download(updateInfo.url, "行知育评.apk", new UIProgressListener() {
                            @Override
                            public void onUIProgress(long progress, long total, boolean done, Object tar) {
                                if (done) {
                                    mProgressDialog.dismissAllowingStateLoss();
                                    //安装APK
                                    installProcess("行知育评.apk");
                                } else {
                                    mProgressDialog.onProgressChange(progress, total);
                                }
                            }

                            @Override
                            public void onFailed(Object tar) {
                                mProgressDialog.dismissAllowingStateLoss();
                                UIHelper.showToast(LoginActivity.this, "下载失败");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast(LoginActivity.this, "SD卡不存在");
                }
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) {
                    return;
                }
                Toast.makeText(LoginActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * "download" closes the prompt and starts the download. "upDate" closes the update dialog and
     * runs the same network check as clickOk. Any other flag does nothing.
     */
    @Override
    public void onCLickOk(String flag) {
        if (flag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);
            return;
        } else if (flag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
        } else {
            return;
        }
        if (NetUtils.isNetworkConnected(LoginActivity.this)) {
            // 非wifi,不自动下载
            if (NetUtils.getConnectedType(LoginActivity.this) != ConnectivityManager.TYPE_WIFI) {
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
            } else {
                downloadApk(updateInfo);
            }
        } else {
            Toast.makeText(LoginActivity.this, R.string.hint_connect_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Closes the dialog that matches the flag. Other flags are ignored.
     */
    @Override
    public void onClickCancle(String flag) {
        if(flag.equals("download")){
            dialogFragmentWithConfirm.dismiss();
        }else if(flag.equals("upDate")){
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }



    /**
     * Shows a single-button dialog that closes on tap. It is skipped when the activity is
     * finishing, so no dialog is attached to a closing window.
     */
    public void showLoginDialog(String message) {

        LoginConfirmDialog.Builder builder = new LoginConfirmDialog.Builder(this);

        builder.setMessage(message);

        builder.setPositiveButton(new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                      }
                                  }
        );

        if ((this != null) && !isFinishing()) {

            builder.create().show();

        }
    }

    /**
     * Loads the user's GameBean from the IM database and any cached game configuration from the
     * "gameConf" store under key "game". The server is then asked for the configuration with
     * update_time "0", whether or not a cache exists. The snappy failure path sends the same
     * request, so the flow continues into getGameConfViewCallBack either way.
     */
    private void initGameConf() {
        try {
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
        } catch (DbException e) {
            e.printStackTrace();
        }
        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(this, "gameConf");
            AppContext.goldPowerConfBean = snappyDB.getObject("game", GoldPowerConfBean.class);

            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            if (AppContext.goldPowerConfBean == null) {
            }
            getGameConfRequest.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        } catch (SnappydbException e) {
            e.printStackTrace();
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            getGameConfRequest.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        }

        // The store is closed only if open succeeded. A failed close is only logged.
        if (snappyDB != null) {
            try {
                snappyDB.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * With a complete configuration, it keeps it in AppContext and caches it under "game". Both
     * branches then update the game data, start the service with cmd 1, the username, the MD5
     * password and any regId, and open the main screen after 100 ms. An exception in either branch
     * leads to the failure dialog at the end instead.
     */
    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {
        // The JPush registration id replaces any regId taken from a push broadcast.
        mRegId = JPushInterface.getRegistrationID(this);
        if (goldPowerConfBean != null && goldPowerConfBean.data != null && goldPowerConfBean.data.conf != null) {
            try {
                AppContext.goldPowerConfBean = goldPowerConfBean;
                saveGameBean(goldPowerConfBean);
                DB snappyDB = DBFactory.open(this, "gameConf");
                snappyDB.put("game", AppContext.goldPowerConfBean);
                snappyDB.close();
                Bundle b = new Bundle();
                //登录信息传递给service
                b.putInt("cmd", 1);
                b.putString("username", name);
                b.putString("pwd", MD5.getMD5Code(password));
                if (!StringUtils.isEmpty(mRegId)) {
                    b.putString("regId", mRegId);
                }
                startRightService(b);
                hideProgressSuccess("登录成功");
                // The 100 ms delay lets the success state of the progress show briefly before the
                // main screen opens and this activity finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        toActivity(RevisionMainActivity.class);
                        finish();
                    }
                }, 100);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                saveGameBean(goldPowerConfBean);
                Bundle b = new Bundle();
                //登录信息传递给service
                b.putInt("cmd", 1);
                b.putString("username", name);
                b.putString("pwd", MD5.getMD5Code(password));
                if (!StringUtils.isEmpty(mRegId)) {
                    b.putString("regId", mRegId);
                }
                startRightService(b);
                hideProgressSuccess("登录成功");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        toActivity(RevisionMainActivity.class);
                        finish();
                    }
                }, 100);
                return;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        showLoginDialog("登录失败");
    }

    /**
     * A request error hides the progress and shows the login failure dialog; the main screen is
     * not opened.
     */
    @Override
    public void getGameConfViewError() {
        hideProgress();
        showLoginDialog("登录失败");
    }

    /**
     * Updates stored sign-in flags and the user's gold and power from the configuration response.
     * Sign-in data is taken from data.daysign_conf, or if that is absent from
     * data.conf.daysign_conf. A null response or null data changes nothing.
     */
    private void saveGameBean(GoldPowerConfBean goldPowerConfBean) throws DbException {
        if (goldPowerConfBean != null && goldPowerConfBean.data != null) {
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            // A missing key reads as the text "null", so the first login on a device is treated as
            // a new student.
            String loginedId = (String) SharedPreferencesUtils.getParam(this, "loginedId", "null");

            //存储学生签到
            if (goldPowerConfBean.data.getDaysign_conf() != null) {
                SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getDaysign_conf().getSigned_times());

                // Not signed today: a returning student keeps the earlier signNeedShow value. A
                // different student resets rewardBox, becomes the stored loginedId and gets
                // signNeedShow true. Either way, today's date and week index are recorded.
                if (!goldPowerConfBean.data.getDaysign_conf().isIs_signed_today()) { //没签到
                    SharedPreferencesUtils.setParam(LoginActivity.this, "signStatus", false);

                    Boolean signNeedShow = (boolean) SharedPreferencesUtils.getParam(this, "signNeedShow", true);
                    Boolean rewardBox = (boolean) SharedPreferencesUtils.getParam(this, "rewardBox", false);
                    if (loginedId.equals(loginInfo.student_id)) {
                        SharedPreferencesUtils.setParam(this, "signNeedShow", signNeedShow); //是上次的
                    } else {//这个人第一次登陆
                        rewardBox = false;
                        SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
                        SharedPreferencesUtils.setParam(this, "signNeedShow", true);
                    }

                    SharedPreferencesUtils.setParam(this, "rewardBox", rewardBox);

                    SharedPreferencesUtils.setParam(LoginActivity.this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(LoginActivity.this, "weekIndex", CommonUtils.weekIndexInYear());

                } else {//已签到
                    SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
                    SharedPreferencesUtils.setParam(LoginActivity.this, "signStatus", true);
                    SharedPreferencesUtils.setParam(LoginActivity.this, "signNeedShow", false);
                    SharedPreferencesUtils.setParam(LoginActivity.this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(LoginActivity.this, "weekIndex", CommonUtils.weekIndexInYear());

                    SharedPreferencesUtils.setParam(this, "rewardBox", false);

                }

            } else if (goldPowerConfBean.data.getConf() != null) {
                // Mirrors the branch above for configurations that nest daysign_conf under conf.
                if (goldPowerConfBean.data.getConf().getDaysign_conf() != null) {
                    SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getConf().getDaysign_conf().getSigned_times());
                    if (!goldPowerConfBean.data.getConf().getDaysign_conf().isIs_signed_today()) { //没签到
                        SharedPreferencesUtils.setParam(LoginActivity.this, "signStatus", false);

                        Boolean signNeedShow = (boolean) SharedPreferencesUtils.getParam(this, "signNeedShow", true);
                        Boolean rewardBox = (boolean) SharedPreferencesUtils.getParam(this, "rewardBox", false);
                        if (loginedId.equals(loginInfo.student_id)) {
                            SharedPreferencesUtils.setParam(this, "signNeedShow", signNeedShow); //是上次的
                        } else {//这个人第一次登陆
                            rewardBox = false;
                            SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
                            SharedPreferencesUtils.setParam(this, "signNeedShow", true);
                        }

                        SharedPreferencesUtils.setParam(this, "rewardBox", rewardBox);

                        SharedPreferencesUtils.setParam(LoginActivity.this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                        SharedPreferencesUtils.setParam(LoginActivity.this, "weekIndex", CommonUtils.weekIndexInYear());
                    } else {//已签到
                        SharedPreferencesUtils.setParam(this, "loginedId", loginInfo.student_id);
                        SharedPreferencesUtils.setParam(LoginActivity.this, "signStatus", true);
                        SharedPreferencesUtils.setParam(LoginActivity.this, "signNeedShow", false);
                        SharedPreferencesUtils.setParam(LoginActivity.this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                        SharedPreferencesUtils.setParam(LoginActivity.this, "weekIndex", CommonUtils.weekIndexInYear());

                        SharedPreferencesUtils.setParam(this, "rewardBox", false);

                    }
                }
            }

            // A new GameBean takes the configured starting power, if any, and the gold from the
            // response. An existing one updates its gold. Its power is then raised to the starting
            // value on a new day, or regenerated from elapsed time on the same day.
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
            if (AppContext.gameBean == null) {
                AppContext.gameBean = new GameBean();
                AppContext.gameBean.uid = AppContext.getLoginUserId() + "";
                if (AppContext.goldPowerConfBean != null && AppContext.goldPowerConfBean.data != null && AppContext.goldPowerConfBean.data.conf != null) {
                    AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                }
                AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
            } else {
                AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
                // The day comparison uses parseDate3 on the stored last_login_time and on the
                // current time.
                if (AppContext.goldPowerConfBean == null || AppContext.goldPowerConfBean.data == null || AppContext.goldPowerConfBean.data.conf == null) {
                    // Without the game config the stored power is kept.
                } else if (!CommonUtils.parseDate3(StringUtils.parseLong(AppContext.gameBean.last_login_time)).equals(CommonUtils.parseDate3(System.currentTimeMillis()))) {

                    if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.init_physical) {
                        AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                    }

                } else {
                    // Regeneration happens only below total_physical. Seconds since the last login
                    // plus stored online_time are divided by time*60 and the result is added to
                    // the power. Example: time 5 and a gap of 1200 s plus 300 s online gives 1500
                    // / 300 = 5, so power 3 becomes 8, with a cap of total_physical.
                    long last_login_time = StringUtils.parseLong(AppContext.gameBean.last_login_time);
                    long lastLoginGapTime = System.currentTimeMillis() - last_login_time;
                    if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.total_physical) {
                        // 距上次登录的秒数加上累计在线时长，按恢复间隔折算体力
                        long onlineSeconds = lastLoginGapTime / 1000L + AppContext.gameBean.online_time;
                        AppContext.gameBean.online_time = 0;
                        // The (int) cast applies to onlineSeconds before the division. online_time
                        // is reset to 0 above so those seconds are not counted again.
                        AppContext.gameBean.user_power = (int) onlineSeconds /
                                (AppContext.goldPowerConfBean.data.conf.power_conf.time * 60) + AppContext.gameBean.user_power;
                        if (AppContext.gameBean.user_power > AppContext.goldPowerConfBean.data.conf.power_conf.total_physical) {
                            AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.total_physical;
                        }
                    }
                }

            }

            // The login time is stamped now for the next day comparison, then the final power and
            // gold are saved through AppContext.
            AppContext.gameBean.last_login_time = System.currentTimeMillis() + "";
            AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
            AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);
        }
    }

}
