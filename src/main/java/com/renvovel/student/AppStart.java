/*
 * Runs the launch screen: after a fade-in and a runtime permission request, it decides whether the
 * stored account can log in automatically and where to send the user next. Control moves through a
 * chain of callbacks: login() runs firstStart and redirectTo, the account check answers in
 * compatibleStudentAccount, realLogin sends the login request, doLoginCallback saves the session
 * and calls initGameConf, and getGameConfViewCallBack stores the game config, starts UdpService
 * and opens the main screen. Most failures along the way end in toLoginActivity. The shared field
 * first, set by firstStart, is read in toLoginActivity, toMainActivity and
 * compatibleStudentAccount to show the guide screen instead, and mAdBean, read in initData, is
 * consulted before leaving for the login or main screen.
 */
package com.renvovel.student;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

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
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.event.LoginFailCallbackEvent;
import com.renvovel.student.event.LoginSuccessCallbackEvent;
import com.renvovel.student.modules.guide.widget.GuideActivity;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.renvovel.student.modules.login.presenter.DoLoginPresenterImpl;
import com.renvovel.student.modules.login.view.CompatibleStudentAccountView;
import com.renvovel.student.modules.login.view.IDoLoginView;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.renvovel.student.modules.login.vo.request.LoginRequest;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.main.beans.SplashAdBean;
import com.renvovel.student.modules.main.presenter.GetGameConfPresenterImp;
import com.renvovel.student.modules.main.view.IGetGameConfView;
import com.renvovel.student.modules.main.vo.request.GetGameConfRequest;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.pk.bean.GameBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.List;

/**
 * Implements three presenter view callbacks (login, account check, game config), which are the
 * points where the asynchronous steps of the startup chain resume.
 */
public class AppStart extends BaseActivity implements IDoLoginView, CompatibleStudentAccountView, IGetGameConfView {
    @Bind(R.id.app_start_view)
    View app_start_view;
    /**
     * Saved credentials read in initData; password holds the stored value and is MD5-hashed each
     * time it is sent in a request or passed to UdpService.
     */
    String account;
    String password;
    /**
     * Read from the 'appId' preference in initData and again in firstStart, and sent with both the
     * account check and the login request.
     */
    private String device_id;
    private DoLoginPresenterImpl mLoginPresenter;
    private GetGameConfPresenterImp getGameConfPresenterImp;
    /**
     * Stays true unless firstStart finds the stored VERSION equal to the running version; while
     * true, the exit methods open GuideActivity instead of the login or main screen.
     */
    private boolean first = true;
    /**
     * Database used to load the per-user GameBean by login user id, both in initGameConf and in
     * saveGameBean.
     */
    private DbUtils imDB;
    private DbUtils adDBUtils;
    /**
     * First SplashAdBean row from the ad database, or null when none exists or the query fails;
     * decides the route taken in toLoginActivity and toMainActivity.
     */
    private SplashAdBean mAdBean;
    /**
     * Push registration id forwarded to UdpService; starts as the JPush id from initEvent and is
     * replaced by a later non-empty id broadcast to the receiver below.
     */
    private String mRegId;
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both actions carry the id in the 'regId' extra; an empty or missing value leaves the
            // previous id in place.
            switch (intent.getAction()){
                case "AC_REGISTER":
                case "AC_HW_REGISTER":
                    if(!StringUtils.isEmpty(intent.getStringExtra("regId"))){
                        mRegId = intent.getStringExtra("regId");
                    }
                    break;
            }
        }
    };




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If a LoginActivity is already open and not finishing, this screen finishes, but the rest
        // of onCreate still runs.
        Activity loginActivity = AppManager.getActivity(LoginActivity.class);
        if(loginActivity != null && !loginActivity.isFinishing()){
            finish();
        }
        // Registered only on MIUI or EMUI; onDestroy unregisters under the same test, and the two
        // conditions must stay identical because unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        if(TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("AC_REGISTER");
            intentFilter.addAction("AC_HW_REGISTER");
            registerReceiver(miPushReceiver,intentFilter);
        }
    }

    @Override
    protected void initEvent() {
        mRegId = JPushInterface.getRegistrationID(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing preferences default to empty strings; an empty account later sends redirectTo
        // straight to the login route.
        account = (String) SharedPreferencesUtils.getParam(this, "account", "");
        password = (String) SharedPreferencesUtils.getParam(this, "password", "");
        device_id = (String) SharedPreferencesUtils.getParam(this, "appId", "");
        imDB = DBUtil.initIM_DB(this);
        adDBUtils = DBUtil.init_AD_DB(this);
        // A DbException leaves mAdBean null, which the exit methods treat as no ad.
        try {
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void initContentView() {
        setContentView(R.layout.app_start);
    }

    @Override
    public void initPresenter() {
        mLoginPresenter = new DoLoginPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fades the view from half to full opacity over 1000 ms; the permission request and the
        // whole login chain start only when this animation ends, and they start again on every
        // resume.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(app_start_view, "alpha", 0.5f, 1f);
        objectAnimator.setDuration(1000).start();
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // Asks only for permissions not yet granted; the outcome arrives through
                // onRequestPermissionsResult, which forwards it back to this action.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(AppStart.this, new String[]{
                        android.Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                        }, new PermissionsResultAction() {

                        @Override
                        public void onGranted() {
                            // Skips the login chain while the activity is paused, so an answer
                            // arriving in the background does not navigate; the next onResume
                            // repeats the animation and the request.
                            if(isPaused){
                                return;
                            }
                            login();
                        }

                        @Override
                        public void onDenied(String permission) {
                            if(isPaused){
                                return;
                            }
                            // A denied RECORD_AUDIO still lets the login proceed; denying any of
                            // the other three permissions shows a toast and leaves the user on
                            // this screen.
                            if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                                login();
                            } else {
                                Toast.makeText(AppStart.this, "没有读取手机状态权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Order matters: firstStart must set first and device_id before redirectTo, because the
     * routing decisions read them.
     */
    private void login() {
        firstStart();
        redirectTo();
    }

    @Override
    public void loginCallback(LoginResponse loginResponse) {
        doLoginCallback(loginResponse);
    }

    @Override
    public void loginErrorCallback(int code) {
        toLoginActivity();
    }

    /**
     * Otto bus handlers; the success event reuses the presenter path, and the failure event shows
     * its message before taking the login route.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginSuccessCallbackEvent loginSuccessCallbackEvent) {
        loginCallback(loginSuccessCallbackEvent.loginResponse);
    }

    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent loginFailCallbackEvent) {
        showToast(loginFailCallbackEvent.msg);
        toLoginActivity();
    }

    private void doLoginCallback(LoginResponse loginResponse) {
        // Any nonzero code goes to the login route. On success, version_tip_show is cleared when
        // no stored popup exists, or when the server sends a non-empty popup text or url that
        // differs from the stored one.
        if (loginResponse.code == 0) {// 标识登录成功
            BaseApplication.isLogOut = false;
            LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
            if (info == null || info.popup_content == null || info.popup_url == null) {
                SharedPreferencesUtils.setParam(this,
                        "version_tip_show", false);
            } else if (loginResponse != null && loginResponse.data != null) {
                if (!StringUtils.isEmpty(loginResponse.data.popup_content)
                        && !info.popup_content.equals(loginResponse.data.popup_content)) {
                    SharedPreferencesUtils.setParam(this,
                            "version_tip_show", false);
                }
                if (!StringUtils.isEmpty(loginResponse.data.popup_url)
                        && !info.popup_url.equals(loginResponse.data.popup_url)) {
                    SharedPreferencesUtils.setParam(this,
                            "version_tip_show", false);
                }
            }
            // Runs only if the first value in loginMap is 1: then system_id and the session are
            // saved and that entry is set to 2, so a repeated callback skips this block. The map's
            // iteration order decides which entry counts as first.
            if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0 && BaseApplication.loginMap.values().toArray(new Integer[0])[0]==1){
                SharedPreferencesUtils.setParam(this, "system_id", loginResponse.data.account);
                AppContext.getInstance().loginSuccess(loginResponse.data);
                BaseApplication.loginMap.entrySet().iterator().next().setValue(2);
            }
            // Saved after the popup comparison above, which must read the previous login info
            // before it is overwritten.
            AppContext.getInstance().saveLoginInfo2Db(loginResponse.data);
            // Continues the chain; navigation happens in the game config callbacks.
            initGameConf();
        } else {
            toLoginActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(TDevice.isMIUI(this) || TDevice.isEMUI(this)) {
            unregisterReceiver(miPushReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 重定向
     */
    private void redirectTo() {
        // No saved account means no automatic login; the result of the account check is handled in
        // compatibleStudentAccount.
        if (StringUtils.isEmpty(account)) {
            toLoginActivity();
        } else {
            CompatibleStudentAccountRequest compatibleStudentAccountRequest = new CompatibleStudentAccountRequest(account,
                    MD5.getMD5Code(password), device_id);
            CompatibleStudentAccountPresenterImpl compatibleStudentAccountPresenterImpl = new CompatibleStudentAccountPresenterImpl(this);
            compatibleStudentAccountPresenterImpl.check(compatibleStudentAccountRequest);
        }
    }

    private void realLogin(){
        // mLoginInfo must be set for an automatic login; otherwise the login route is taken.
        if (mLoginInfo != null) {
            // Push registration starts here, before the login request, so an id broadcast to the
            // receiver can be known by the time UdpService is started.
            if (TDevice.isMIUI(this)) {
                initMiPush();
            } else if(TDevice.isEMUI(this)){
                initHwPush();
            }
            // A stored logout flag opens the plain login screen once and is then cleared, so the
            // next launch logs in automatically again.
            if((Boolean) SharedPreferencesUtils.getParam(this,"isLogout",false)) {
                nextLoginActivity();
                SharedPreferencesUtils.setParam(this, "isLogout", false);
            }else{
                mLoginPresenter.login(new LoginRequest(account, MD5.getMD5Code(password), device_id));
            }
        } else {
            toLoginActivity();
        }
    }

    /**
     * 启动服务
     */
    private void startRightService(Bundle bundle){
        startService(UdpService.class,bundle);
    }


    /**
     * Returns true only if a running process has this process's pid and a name equal to the
     * package name, that is, when this code runs in the main process.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) this.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = this.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 小米push初始化注册
     */
    private void initMiPush() {
        // Registration runs only in the main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
    }

    /**
     * 华为push初始化注册
     */
    private void initHwPush(){
        PushManager.requestToken(this);
    }

    /**
     * Reads the FIRST flag and the VERSION string from the AppSP preferences. A fresh install or a
     * changed version sets first to true, stores the current version and clears version_tip_show;
     * an unchanged version sets first to false and returns early, leaving version_tip_show alone.
     * With no VERSION stored, '1.0' is compared, so a running version '1.0' counts as unchanged.
     */
    private void firstStart() {
        device_id = (String) SharedPreferencesUtils.getParam(this, "appId", "");
        SharedPreferences preferences = BaseApplication
                .getPreferences("AppSP");
        MyLogUtil.d("" + preferences.getBoolean("FIRST", true));
        MyLogUtil.d("" + BaseApplication.getVersion().equals(preferences.getString("VERSION", "1.0")));
        // FIRST defaults to true, so a missing flag counts as a first install; it is written false
        // right away.
        if (preferences.getBoolean("FIRST", true)) {// 第一次安装
            first = true;
            preferences.edit().putBoolean("FIRST", false)
                    .commit();
            preferences
                    .edit()
                    .putString("VERSION",
                            BaseApplication.getVersion()).commit();
            MyLogUtil.i("安装：第一次启动");
        } else if (BaseApplication.getVersion().equals(
                preferences.getString("VERSION", "1.0"))) {// 不是第一次启动
            first = false;
            MyLogUtil.i("不是第一次启动");
            return;
        } else {// 第一次启动更新版本
            first = true;
            preferences
                    .edit()
                    .putString("VERSION",
                            BaseApplication.getVersion()).commit();
            MyLogUtil.i("更新版本：第一次启动");
        }
        SharedPreferencesUtils.setParam(this, "version_tip_show", false);
    }

    @Override
    public void compatibleStudentAccount(CompatibleStudentAccountResponse compatibleStudentAccountResponse) {
        // A positive code stops the chain: GuideActivity on a first start, otherwise LoginActivity
        // with the response message passed as loginTip.
        if (compatibleStudentAccountResponse.code > 0) {
            if (first) {
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("loginSuccess", false);
                AppContext.getInstance().isFirst = true;
                startActivity(intent);
                finish();
            } else {
                Bundle args = new Bundle();
                args.putString("loginTip", compatibleStudentAccountResponse.msg);
                toActivity(LoginActivity.class, args);
                finish();
            }
            return;
        }
        // A zero or positive student id continues to realLogin; a negative one leaves this screen
        // open with no further step.
        if (StringUtils.parseInt(compatibleStudentAccountResponse.getData().getStudent_id()) >= 0) {
            realLogin();
        }
    }


    @Override
    public void compatibleStudentAccountError() {
        toLoginActivity();
    }

    /**
     * Loads the cached GameBean and the GoldPowerConfBean stored under key 'game' in the
     * 'gameConf' SnappyDB, then requests the config with the cached update_time, or '0' when
     * nothing is cached.
     */
    private void initGameConf(){
        try {
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
        } catch (DbException e) {
            e.printStackTrace();
        }
        DB snappyDb = null;
        try {
            snappyDb = DBFactory.open(this,"gameConf");
            AppContext.goldPowerConfBean = snappyDb.getObject("game",GoldPowerConfBean.class);
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            getGameConfRequest.update_time = AppContext.goldPowerConfBean==null?"0":AppContext.goldPowerConfBean.data.conf.update_time;
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        } catch (SnappydbException e) {
           e.printStackTrace();
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            getGameConfRequest.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        }
        // Closed whether or not the read succeeded; an open that failed leaves snappyDb null.
        if(snappyDb!=null){
           try {
                snappyDb.close();
            } catch (SnappydbException e) {
                e.printStackTrace();

            }
        }
    }


    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {//游戏
        // With a complete config, the bean replaces the global copy, is applied by saveGameBean
        // and is written back under 'game' for the next initGameConf; any exception in these steps
        // goes to the login route.
        if(goldPowerConfBean!=null && goldPowerConfBean.data!=null && goldPowerConfBean.data.conf!=null){
            try {
                AppContext.goldPowerConfBean = goldPowerConfBean;
                saveGameBean(AppContext.goldPowerConfBean);
                DB snappyDb = DBFactory.open(this,"gameConf");
                snappyDb.put("game",AppContext.goldPowerConfBean);
                snappyDb.close();
                // UdpService gets cmd 1 with the username, the MD5 of the password and the push id
                // when one is known, before the main screen opens.
                Bundle bundle = new Bundle();
                bundle.putInt("cmd",1);
                bundle.putString("username",account);
                bundle.putString("pwd", MD5.getMD5Code(password));
                if(!StringUtils.isEmpty(mRegId)){
                    bundle.putString("regId",mRegId);
                }
                startRightService(bundle);
                toMainActivity();
            } catch (Exception e) {
                e.printStackTrace();
                toLoginActivity();
            }
        }else{
            // A config without data or conf is not cached; only saveGameBean runs before the same
            // service start and navigation.
            try {
                saveGameBean(goldPowerConfBean);
                Bundle bundle = new Bundle();
                bundle.putInt("cmd",1);
                bundle.putString("username",account);
                bundle.putString("pwd", MD5.getMD5Code(password));
                if(!StringUtils.isEmpty(mRegId)){
                    bundle.putString("regId",mRegId);
                }
                startRightService(bundle);
                toMainActivity();
            } catch (DbException e) {
                e.printStackTrace();
                toLoginActivity();
            }
        }
    }


    @Override
    public void getGameConfViewError() {
        toLoginActivity();
    }

    /**
     * Route used after most failures. A first start opens GuideActivity with loginSuccess false.
     * Otherwise LoginActivity opens with the loginSuccess extra when the cached ad has an image1
     * whose file exists under G.APP_SPLASH and, unless show_type is 1, the current time lies in
     * the ad's window; every other case opens it with no extras.
     */
    private void toLoginActivity() {
        if (first) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("loginSuccess", false);
            AppContext.getInstance().isFirst = true;
            startActivity(intent);
            finish();
        } else {
            if (mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)) {
                // The file name is the part after the last '/': an image1 ending in '/img/a.png'
                // gives 'a.png'; with no '/' the whole string is used.
                int indexOfLast = mAdBean.image1.lastIndexOf("/");
                String name = mAdBean.image1.substring(indexOfLast + 1);
                File file = new File(G.APP_SPLASH + name);
                Bundle args = new Bundle();
                args.putBoolean("loginSuccess", false);
                if (mAdBean.show_type == 1) {
                    if (file.exists()) {
                        toActivity(LoginActivity.class, args);
                        finish();
                    } else {
                        nextLoginActivity();
                    }
                } else {
                    long curTime = System.currentTimeMillis();
                    if (file.exists()) {
                        // start_time and end_time are in seconds and are compared in milliseconds,
                        // both ends inclusive: start_time 100 and end_time 200 accept times from
                        // 100000 to 200000 ms.
                        if (curTime <= mAdBean.end_time*1000L && curTime >= mAdBean.start_time*1000L) {
                            toActivity(LoginActivity.class, args);
                            finish();
                        } else {
                            nextLoginActivity();
                        }
                    } else {
                        nextLoginActivity();
                    }
                }
            } else {
                nextLoginActivity();
            }
        }
    }

    private void nextLoginActivity() {
        toActivity(LoginActivity.class);
        finish();
    }

    /**
     * Mirrors toLoginActivity for a successful login; after the guide check, every branch opens
     * RevisionMainActivity and finishes.
     */
    private void toMainActivity(){
        if (first) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("loginSuccess", true);
            AppContext.getInstance().isFirst = true;
            startActivity(intent);
            finish();
        } else {
            if (mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)) {
                int indexOfLast = mAdBean.image1.lastIndexOf("/");
                String name = mAdBean.image1.substring(indexOfLast + 1);
                File file = new File(G.APP_SPLASH + name);
                Bundle args = new Bundle();
                args.putBoolean("loginSuccess", true);
                if (mAdBean.show_type == 1) {
                    if (file.exists()) {
                        toActivity(RevisionMainActivity.class);
                        finish();
                    } else {
                        nextMainActivity();
                    }
                } else {
                    long curTime = System.currentTimeMillis();
                    if (file.exists()) {
                        if (curTime <= mAdBean.end_time*1000L && curTime >= mAdBean.start_time*1000L) {
                            toActivity(RevisionMainActivity.class);
                            finish();
                        } else {
                            nextMainActivity();
                        }
                    } else {
                        nextMainActivity();
                    }
                }
            } else {
                nextMainActivity();
            }
        }
    }

    private void nextMainActivity() {
        toActivity(RevisionMainActivity.class);
        finish();
    }

    /**
     * Applies the server sign-in state and the gold and power values to preferences and to
     * AppContext.gameBean, and changes nothing when data is null. Power is refilled from elapsed
     * time on the same day and raised to the starting value on a new day.
     */
    private void saveGameBean(GoldPowerConfBean goldPowerConfBean) throws DbException {
        if(goldPowerConfBean.data!=null){
            LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
            // 'null' is the default when no student has been recorded; it is compared with the
            // current student id to tell a returning user from a different one.
            String loginedId = (String) SharedPreferencesUtils.getParam(this, "loginedId", "null");
            // Sign-in config is read from data first, and from data.conf only when data has none.
            if(goldPowerConfBean.data.getDaysign_conf()!=null){
                SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getDaysign_conf().getSigned_times());
                if(!goldPowerConfBean.data.getDaysign_conf().isIs_signed_today()){
                    SharedPreferencesUtils.setParam(this, "signStatus", false);
                    boolean signNeedShow =(boolean) SharedPreferencesUtils.getParam(this,"signNeedShow",true);
                    boolean rewardBox = (boolean) SharedPreferencesUtils.getParam(this,"rewardBox",false);
                    // The same student keeps the stored signNeedShow and rewardBox; a different
                    // student is recorded and gets signNeedShow true and rewardBox false.
                    if(loginedId.equals(loginInfoFromDb.student_id)){
                        SharedPreferencesUtils.setParam(this,"signNeedShow",signNeedShow);
                    }else{
                        SharedPreferencesUtils.setParam(this, "loginedId", loginInfoFromDb.student_id);
                        SharedPreferencesUtils.setParam(this,"signNeedShow",true);
                        rewardBox = false;
                    }
                    SharedPreferencesUtils.setParam(this, "rewardBox", rewardBox);
                    SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
                }else{
                    SharedPreferencesUtils.setParam(this, "loginedId", loginInfoFromDb.student_id);
                    SharedPreferencesUtils.setParam(this, "signStatus", true);
                    SharedPreferencesUtils.setParam(this, "signNeedShow", false);
                    SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
                    SharedPreferencesUtils.setParam(this, "rewardBox", false);
                }
            }else if(goldPowerConfBean.data.getConf()!=null && goldPowerConfBean.data.getConf().getDaysign_conf()!=null){
                SharedPreferencesUtils.setParam(this, "signTimes", goldPowerConfBean.data.getConf().getDaysign_conf().getSigned_times());
                if(!goldPowerConfBean.data.getConf().getDaysign_conf().isIs_signed_today()){
                    boolean signNeedShow =(boolean) SharedPreferencesUtils.getParam(this,"signNeedShow",true);
                    boolean rewardBox = (boolean) SharedPreferencesUtils.getParam(this,"rewardBox",false);
                    SharedPreferencesUtils.setParam(this, "signStatus", false);
                    if(loginedId.equals(loginInfoFromDb.student_id)){
                        SharedPreferencesUtils.setParam(this,"signNeedShow",signNeedShow);
                    }else{
                        SharedPreferencesUtils.setParam(this, "loginedId", loginInfoFromDb.student_id);
                        SharedPreferencesUtils.setParam(this,"signNeedShow",true);
                        rewardBox = false;
                    }
                    SharedPreferencesUtils.setParam(this, "rewardBox", rewardBox);
                    SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
                }else{
                    SharedPreferencesUtils.setParam(this, "loginedId", loginInfoFromDb.student_id);
                    SharedPreferencesUtils.setParam(this, "signStatus", true);
                    SharedPreferencesUtils.setParam(this, "signNeedShow", false);
                    SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
                    SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
                    SharedPreferencesUtils.setParam(this, "rewardBox", false);
                }
            }
            // Reloaded from the database here, replacing the copy loaded in initGameConf.
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getLoginUserId() + "");
            // A new user's record starts with init_physical power when the global config is
            // complete, gold from the server, and the current time as last login.
            if(AppContext.gameBean == null){
                AppContext.gameBean = new GameBean();
                AppContext.gameBean.uid = AppContext.getLoginUserId() + "";
                if(AppContext.goldPowerConfBean != null && AppContext.goldPowerConfBean.data != null && AppContext.goldPowerConfBean.data.conf != null){
                    AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                }
                AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
                AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
            }else{
                AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
                // Day strings from parseDate3 decide whether the last login was on the same day.
                String curTime = CommonUtils.parseDate3(System.currentTimeMillis());
                String lastLoginTime = CommonUtils.parseDate3(StringUtils.parseLong(AppContext.gameBean.last_login_time));
                if(AppContext.goldPowerConfBean == null || AppContext.goldPowerConfBean.data == null || AppContext.goldPowerConfBean.data.conf == null){
                    // Without the game config the stored power is kept.
                }else if(curTime.equals(lastLoginTime)){
                    // Same day: power grows by one per power_conf.time minutes of elapsed seconds
                    // plus stored online_time, capped at total_physical; time 5, 700 s elapsed and
                    // online_time 200 give 900 / 300 = 3 points. online_time is reset to 0 as it
                    // is used, and only while power is below the cap.
                    long lastTime = StringUtils.parseLong(AppContext.gameBean.last_login_time);
                    long localTime = System.currentTimeMillis()-lastTime;
                    if(AppContext.gameBean.user_power<AppContext.goldPowerConfBean.data.conf.power_conf.total_physical){
                        long surTime = localTime/1000+AppContext.gameBean.online_time;
                        AppContext.gameBean.online_time = 0;
                        AppContext.gameBean.user_power += (int)surTime/(AppContext.goldPowerConfBean.data.conf.power_conf.time*60);
                        if(AppContext.gameBean.user_power>AppContext.goldPowerConfBean.data.conf.power_conf.total_physical){
                            AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.total_physical;
                        }
                    }
                }else{
                    // A new day only raises power to init_physical when it is lower; higher power
                    // is kept.
                    if(AppContext.gameBean.user_power<AppContext.goldPowerConfBean.data.conf.power_conf.init_physical){
                        AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                    }
                }
                // Written in both branches so the next launch measures elapsed time from now.
                AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
            }
            // The final power and gold are handed to AppContext for every config that has data,
            // whichever branch ran.
            AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
            AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);
        }
    }
}
