/*
 * Lets a logged-in student bind a system account, and carries a login flow that ends on the main
 * screen. A non-empty text field enables the confirm button, which sends a modify request whose
 * result in modifyCallback updates the stored login info, the saved account and closes the screen.
 * For login, realLogin sends a UdpService command, either directly or after push registration
 * reported through miPushReceiver. Results arrive as bus events, and loginCallback then requests
 * the game configuration. Its reply restores power and gold into the static AppContext.gameBean
 * and goldPowerConfBean before opening RevisionMainActivity.
 */
package com.renvovel.student.modules.login.widget;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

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
import com.renvovel.student.common.UDPMessage;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.event.BindAccountEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.LoginFailCallbackEvent;
import com.renvovel.student.event.LoginSuccessCallbackEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.presenter.CompatibleStudentNoPresenterImpl;
import com.renvovel.student.modules.login.view.IBindStudentNoView;
import com.renvovel.student.modules.login.vo.request.CompatibleStudentNoRequest;
import com.renvovel.student.modules.login.vo.response.CompatibleStudentNoResponse;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.main.presenter.GetGameConfPresenterImp;
import com.renvovel.student.modules.main.view.IGetGameConfView;
import com.renvovel.student.modules.main.vo.request.GetGameConfRequest;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.presenter.IModifyInfoPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.modules.personal.widget.ModifyNameActivity;
import com.renvovel.student.modules.pk.bean.GameBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;

import java.util.List;

public class CompatibleBindStudentIdActivity extends StudentBaseActivity implements IBindStudentNoView, IGetGameConfView, IModifyInfoView {

    /**
     * The generated ViewBinder fills these fields, so they stay package-visible and are null until
     * binding has run.
     */
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_ensure)
    TextView tv_ensure;
    @Bind(R.id.et_modify)
    EditText et_modify;

    /**
     * Opened in initView, then read by initGameConf and saveGameBean to load the cached GameBean
     * for the current uid.
     */
    private DbUtils imDB;

    private GetGameConfPresenterImp getGameConfPresenterImp;

    private IModifyInfoPresenter iModifyInfoPresenter;
    /**
     * Holds the account typed at click time so that modifyCallback can later write it into the
     * saved account preference.
     */
    private String mSystemNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered only on MIUI or EMUI. onDestroy unregisters under the same
        // test, and both checks must stay in step because unregistering a receiver that was never
        // registered throws.
        if (TDevice.isMIUI(this)||TDevice.isEMUI(this)) {
            IntentFilter miPushFilter = new IntentFilter();
            miPushFilter.addAction("AC_REGISTER");
            miPushFilter.addAction("AC_HW_REGISTER");
            registerReceiver(miPushReceiver, miPushFilter);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        imDB = DBUtil.initIM_DB(this);
        // The confirm button starts grey and disabled until the text watcher in initEvent sees
        // text.
        tv_ensure.setBackgroundResource(R.drawable.bg_grey_angle_25);
        tv_ensure.setEnabled(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TDevice.isMIUI(this)||TDevice.isEMUI(this)) {
            unregisterReceiver(miPushReceiver);
        }
    }

    @Override
    protected void initEvent() {
        // Reads the entered account and rejects an empty one with a toast. Otherwise it sends a
        // modify request built from the logged-in uid, the constant 9 and the account, and the
        // answer comes back through modifyCallback.
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSystemNo=et_modify.getText().toString();
                if(StringUtils.isEmpty(mSystemNo)){
                    showToast("请输入系统账号");
                    return;
                }
                // Integer.parseInt throws NumberFormatException if mLoginInfo.uid is not a plain
                // decimal integer.
                ModifyInfo modifyInfo = new ModifyInfo(Integer.parseInt(mLoginInfo.uid),9,mSystemNo);
                iModifyInfoPresenter.modify(modifyInfo);
            }
        });
        et_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button follows the field: one character or more enables it with the active
                // background, and deleting back to empty greys it out and disables it again.
                if(editable.length()>0){
                    tv_ensure.setBackgroundResource(R.drawable.selector_btn_test_miss_answer);
                    tv_ensure.setEnabled(true);
                }else{
                    tv_ensure.setBackgroundResource(R.drawable.bg_grey_angle_25);
                    tv_ensure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_compatible_bind_student_id);
    }

    CompatibleStudentNoPresenterImpl presenter;
    CompatibleStudentNoRequest request;

    @Override
    public void initPresenter() {
        presenter = new CompatibleStudentNoPresenterImpl(this);
        request = new CompatibleStudentNoRequest();
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    /**
     * On MIUI or EMUI this only registers for push, and the login command is sent later by
     * miPushReceiver once a registration id arrives. On other devices the login goes straight to
     * UdpService.
     */
    private void realLogin(){
        showProgress("正在登录，请稍等...");
        if (TDevice.isMIUI(this)) {
            //初始化推送
            initMiPush();
        } else if (TDevice.isEMUI(this)) {
            //初始化推送
            initHwPush();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("cmd", 1);
            bundle.putString("username", (String) SharedPreferencesUtils.getParam(this, "account", ""));
            // Command 1 carries the saved account and the MD5 hash of the saved password, not the
            // password itself.
            bundle.putString("pwd", MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this, "password", "")));
            startRightService(bundle);
        }
    }

    private void startRightService(Bundle data) {
        startService(UdpService.class, data);
    }

    private void initMiPush() {
        // Registration happens only when shouldInit confirms this is the app's main process.
        if (shouldInit()) {
            MiPushClient.registerPush(this, "MI_PUSH_APP_ID", "MI_PUSH_APP_KEY");
        }
    }

    private void initHwPush() {
        PushManager.requestToken(this);
    }

    /**
     * Returns true only when a running process has both this pid and exactly the package name as
     * its name. A secondary process such as "package:remote" fails the name test and gets false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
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


    /**
     * Handles the registration result for either push type. With a non-empty regId it sends the
     * same login command as realLogin plus the regId, and an empty regId sends nothing.
     */
    private BroadcastReceiver miPushReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "AC_REGISTER":
                case "AC_HW_REGISTER":
                    if (!StringUtils.isEmpty(intent.getStringExtra("regId"))) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("cmd", 1);
                        bundle.putString("username", (String) SharedPreferencesUtils.getParam(CompatibleBindStudentIdActivity.this, "account", ""));
                        bundle.putString("pwd", MD5.getMD5Code((String) SharedPreferencesUtils.getParam(CompatibleBindStudentIdActivity.this, "password", "")));
                        bundle.putString("regId", intent.getStringExtra("regId"));
                        startRightService(bundle);
                    }
                    break;
            }
        }
    };


    /**
     * Login success arrives on the event bus and is ignored while BaseApplication.isLogOut is set.
     */
    @Subscribe
    public void subscribeLoginCallbackEvent(LoginSuccessCallbackEvent event) {
        if (BaseApplication.isLogOut)
            return;
        loginCallback(event.loginResponse);
    }

    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent event) {
        // The progress dialog and toast are touched only when this activity is the current one.
        if (AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
            hideProgress();
            showToast(event.msg);
        }
    }


    @Override
    public void bindStudentNoCallBack(CompatibleStudentNoResponse response) {

    }

    /**
     * On code 0 the login data is saved. An empty student_no then opens ModifyNameActivity with
     * flag 2, otherwise the game configuration is loaded, but only while this activity is in
     * front. Any other code shows the server message, or a default account-or-password-wrong text
     * when the message is empty.
     */
    public void loginCallback(LoginResponse loginResponse) {
        hideProgress();
        if (loginResponse.code == 0) {

            AppContext.getInstance().saveLoginInfo2Db(loginResponse.data);
            if (StringUtils.isEmpty(loginResponse.data.student_no)) {
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 2);
                toActivity(ModifyNameActivity.class, bundle);
            } else if (AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
                initGameConf();
            }
        } else {
            showToast(StringUtils.isEmpty(loginResponse.msg) ? "帐号或者密码错误" : loginResponse.msg);
        }
    }

    private void initGameConf() {
        DB snappyDB = null;
        try {
            DbUtils dbUtils = imDB;
            int uid = AppContext.getLoginUserId();
            // A database error is only printed and leaves AppContext.gameBean unchanged.
            AppContext.gameBean = dbUtils.findById(GameBean.class, "" + uid);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            snappyDB = DBFactory.open(CompatibleBindStudentIdActivity.this, "gameConf");
            AppContext.goldPowerConfBean = snappyDB.getObject("game",GoldPowerConfBean.class);
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            // The cached configuration's update_time goes into the request. With no cached "game"
            // entry it is "0", as on a first login.
            getGameConfRequest.update_time =AppContext.goldPowerConfBean==null ? "0" :AppContext.goldPowerConfBean.data.conf.update_time;
            getGameConfPresenterImp = new GetGameConfPresenterImp(CompatibleBindStudentIdActivity.this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        } catch (SnappydbException e) {
            e.printStackTrace();
            GetGameConfRequest getGameConfRequest = new GetGameConfRequest();
            getGameConfRequest.update_time ="0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(CompatibleBindStudentIdActivity.this);
            getGameConfPresenterImp.getGameConf(getGameConfRequest);
        }
        try {
            // snappyDB is non-null whenever open succeeded, even if a later step threw
            // SnappydbException, so the store gets closed in that case too.
            if (snappyDB != null) snappyDB.close();
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {
        // A reply without data.conf keeps the old cached configuration and only runs saveGameBean.
        // A complete reply replaces AppContext.goldPowerConfBean, runs saveGameBean and stores the
        // reply under "game". Exceptions in both branches are printed and swallowed, so the jump
        // to RevisionMainActivity still runs.
        if(goldPowerConfBean==null||goldPowerConfBean.data==null||goldPowerConfBean.data.conf==null){
            try {
                saveGameBean(goldPowerConfBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Assigned before saveGameBean because that method reads power_conf from
                // AppContext.goldPowerConfBean, not from its argument.
                AppContext.goldPowerConfBean = goldPowerConfBean;
                saveGameBean(goldPowerConfBean);
                DB snappyDB = DBFactory.open(CompatibleBindStudentIdActivity.this, "gameConf");
                snappyDB.put("game",AppContext.goldPowerConfBean);
                snappyDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toActivity(RevisionMainActivity.class);
    }

    @Override
    public void getGameConfViewError() {
        showToast("登陆失败");
    }

    /**
     * Rebuilds power and gold for the logged-in uid. Gold is taken from the reply's mine_gold_num
     * in both branches, and a GameBean not yet stored starts at init_physical power.
     */
    private void saveGameBean(GoldPowerConfBean goldPowerConfBean) throws DbException {

        AppContext.gameBean = imDB.findById(GameBean.class, "" + AppContext.getLoginUserId());
        if (AppContext.gameBean == null) {
            AppContext.gameBean = new GameBean();
            AppContext.gameBean.uid = "" + AppContext.getLoginUserId();
            AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
            AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
        } else {
            AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
            // Compares last_login_time and the current time after both pass through
            // CommonUtils.parseDate3. Only a mismatch takes this branch, where power below
            // init_physical is raised to it and higher power is kept.
            if (!CommonUtils.parseDate3(StringUtils.parseLong(AppContext.gameBean.last_login_time)).equals(CommonUtils.parseDate3(System.currentTimeMillis()))) {
                // First login of a new day: top power up to the initial value
                if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.init_physical) {
                    AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                }
            } else {
                // Same-day regeneration adds one point per conf.time minutes of stored online_time
                // plus the gap since the last login, capped at 60. For example, power 50,
                // online_time 120 s and a gap of 3,480,000 ms give 3600 s; with time 5 that is
                // 3600/300 = 12, so 62, clamped to 60.
                long lastTime = StringUtils.parseLong(AppContext.gameBean.last_login_time);
                long lastLoginGapTime = System.currentTimeMillis() - lastTime;
                if (AppContext.gameBean.user_power < 60) {
                    long onlineSeconds = AppContext.gameBean.online_time + lastLoginGapTime / 1000;
                    // online_time is zeroed because it has just been folded into the gain.
                    AppContext.gameBean.online_time = 0;
                    // The (int) cast binds to onlineSeconds before the division, so the quotient
                    // is truncated integer division.
                    AppContext.gameBean.user_power = AppContext.gameBean.user_power + (int) onlineSeconds / (60 * AppContext.goldPowerConfBean.data.conf.power_conf.time);
                    if (AppContext.gameBean.user_power > 60) {
                        AppContext.gameBean.user_power = 60;
                    }
                }
            }
        }
        // The new timestamp is written after the calculations so that the next call measures its
        // gap from this login. The resulting values are then pushed to AppContext.
        AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
        AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
        AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);
    }

    @Override
    public void modifyCallback(ModifyInfoResponse modifyInfoResponse) {
        // On success, copies the profile fields the server returns for the bound account into the
        // stored LoginInfo and saves it, then registers and posts a fresh UDPMessage on the bus.
        if (modifyInfoResponse.code==0) {
            hideProgressSuccess("绑定成功");
            mLoginInfo.account = modifyInfoResponse.data.system_no;
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            loginInfo.student_no = modifyInfoResponse.data.student_no;
            loginInfo.name = modifyInfoResponse.data.name;
            loginInfo.room_id = String.valueOf(modifyInfoResponse.data.room_id);
            loginInfo.room_name = modifyInfoResponse.data.room_name;
            loginInfo.art_teacher_name = modifyInfoResponse.data.art_teacher_name;
            loginInfo.teacher_name = modifyInfoResponse.data.teacher_name;
            loginInfo.admin_id = modifyInfoResponse.data.admin_id;
            loginInfo.art_admin_id = modifyInfoResponse.data.art_admin_id;
            loginInfo.school_id = modifyInfoResponse.data.school_id;
            loginInfo.school_name = modifyInfoResponse.data.school_name;
            loginInfo.grade = modifyInfoResponse.data.grade;
            loginInfo.sex = String.valueOf(modifyInfoResponse.data.sex);
            loginInfo.account = modifyInfoResponse.data.system_no;
            AppContext.getInstance().updateLoginInfo(loginInfo);
            UDPMessage udpMessage = new UDPMessage();
            UDPMessage.putUdpMessage(udpMessage);
            BusProvider.getBusInstance().post(new UDPEvent(udpMessage));
            String enable_account = (String) SharedPreferencesUtils.getParam(this,"account","");
            // The saved account is replaced by the entered one only when it is non-empty and fails
            // isChinaPhoneLegal. For example, a stored phone number is kept, while an earlier
            // system account is overwritten.
            if(!StringUtils.isEmpty(enable_account)&&!StringUtils.isChinaPhoneLegal(enable_account)){
                SharedPreferencesUtils.setParam(this, "account", mSystemNo);
            }
           // 绑定  记录
            sendEvent(new BindAccountEvent());
            // The activity closes 700 ms after the success message rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                   finish();
                }
            },700);

        } else {
            hideProgressFailure(modifyInfoResponse.msg);
        }
    }
}
