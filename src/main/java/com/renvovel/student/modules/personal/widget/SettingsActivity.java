/*
 * Settings screen: notification toggles, cache size and clearing, password and check screens,
 * logout, account cancellation and app update. Base-class hooks set the layout, create the
 * presenters, restore the toggles, wire the clicks and show the version. Logout and cancellation
 * go through the presenter and return in logoutCallback or unsubscribeCallback, which tear the
 * session down and open the login screen. An update check loads config, then asks the server for a
 * version, and chains confirm dialogs whose tag strings route clicks through onCLickOk and
 * onClickCancle. A download needs storage permission and ends by installing the APK.
 */
package com.renvovel.student.modules.personal.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.Config;
import com.renvovel.student.common.Jpush.TagAliasOperatorHelper;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.download.DownloadPresenterImpl;
import com.renvovel.student.common.net.udpAPI.UDPProxy;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.common.task.InitConfigAsync;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogProgressFragment;
import com.renvovel.student.event.StopAddPowerEvent;
import com.renvovel.student.interfaces.IDownloadPersenter;
import com.renvovel.student.interfaces.IDownloadView;
import com.renvovel.student.interfaces.InitListen;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.vo.response.UpdateInfo;
import com.renvovel.student.modules.personal.presenter.ISettingsPresenter;
import com.renvovel.student.modules.personal.presenter.SettingsPresenterImpl;
import com.renvovel.student.modules.personal.view.ISettingsView;
import com.renvovel.student.modules.personal.vo.request.LogoutRequest;
import com.renvovel.student.modules.personal.vo.request.UnsubscribeRequest;
import com.renvovel.student.modules.personal.vo.response.LogoutResponse;
import com.renvovel.student.modules.personal.vo.response.UnsubscribeResponse;
import com.renvovel.student.utils.CheckUpdateUtil;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DataCleanManager;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SdCardUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;
import com.renvovel.student.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

import widget.togglebutton.ToggleButton;

/**
 * The activity is the presenters' view and the listener for its confirm dialogs, so a dialog's tag
 * string ("upDate", "download", "clearMemory") is the only thing that tells their clicks apart.
 */
public class SettingsActivity extends StudentBaseActivity implements View.OnClickListener, ISettingsView, OnClickOkListener, OnClickCancleListener, IDownloadView {
    /**
     * These fields are filled by the generated binder in this package, so they must stay
     * non-private.
     */
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_logout)
    TextView tv_logout;
    @Bind(R.id.rl_mod_password)
    RelativeLayout rl_mod_password;
    @Bind(R.id.rl_check)
    RelativeLayout rl_check;
    @Bind(R.id.tb_vibration)
    ToggleButton tb_vibration;
    @Bind(R.id.tb_ring)
    ToggleButton tb_ring;
    @Bind(R.id.rl_clear)
    RelativeLayout rl_clear;
    @Bind(R.id.tv_logout_account)
    TextView tv_logout_account;
    @Bind(R.id.tv_memory)
    TextView tv_memory;
    @Bind(R.id.tv_check_update)
    TextView tv_check_update;
    @Bind(R.id.rl_check_update)
    RelativeLayout rl_check_update;
    /**
     * Created in initPresenter. The two request objects are reused for every logout or cancel
     * attempt rather than built per click.
     */
    private ISettingsPresenter iSettingsPresenter;
    private LogoutRequest mRequest_logout;
    private UnsubscribeRequest mRequest;
    /**
     * Built lazily on the first cache-clear tap and then reused, so its listener setup runs only
     * once.
     */
    private DialogFragmentWithConfirm mClearMemory;

    @Override
    protected void initEvent() {
        rl_mod_password.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_check.setOnClickListener(this);
        tb_vibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each change is written with commit(), which saves synchronously. The keys
                // "vibration" and "ring" must match the ones read in initView.
                BaseApplication.getPreferences().edit().putBoolean("vibration", on).commit();
            }
        });
        tb_ring.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                BaseApplication.getPreferences().edit().putBoolean("ring", on).commit();
            }
        });
        rl_clear.setOnClickListener(this);
        tv_logout_account.setOnClickListener(this);
        rl_check_update.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shows the installed version name prefixed with "v".
        tv_check_update.setText("当前版本号：v" + TDevice.getVersionName());
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initPresenter() {
        mRequest = new UnsubscribeRequest();
        mRequest_logout = new LogoutRequest();
        iSettingsPresenter = new SettingsPresenterImpl(this);
        // mIDownloadPersenter is declared further down. It drives the APK download in downloadApk.
        mIDownloadPersenter = new DownloadPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // A missing key defaults to true, so a fresh install starts with both vibration and ring
        // switched on.
        boolean vibration = BaseApplication.getPreferences().getBoolean("vibration", true);
        if (vibration) {
            tb_vibration.setToggleOn();
        } else {
            tb_vibration.setToggleOff();
        }
        boolean ring = BaseApplication.getPreferences().getBoolean("ring", true);
        if (ring) {
            tb_ring.setToggleOn();
        } else {
            tb_ring.setToggleOff();
        }
        // The account-cancel entry shows only when student_no is empty or exactly "0"; any other
        // student number hides it.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_logout_account.setVisibility(View.VISIBLE);
        } else {
            tv_logout_account.setVisibility(View.GONE);
        }
        // Shows the size of the music folder as the cache size. If measuring throws, the exception
        // is only printed and tv_memory keeps its layout text.
        File music_dir = new File(G.APP_MUSIC);
        try {
            String cacheSize = DataCleanManager.getCacheSize(music_dir);
            tv_memory.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // clazz stays null on every branch that returns early. Only the password and check
        // branches break out to toActivity with a class set.
        Class clazz = null;
        // ClickUtil drops taps that come too quickly after the previous one, so a double tap can't
        // open two screens or two dialogs.
        if (ClickUtil.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.rl_check_update:
                    checkUpdate();
                    return;
                case R.id.rl_mod_password:
                    clazz = ModifyPasswordActivity.class;
                    break;
                case R.id.tv_logout_account:
                    DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dalog, int which) {
                            // 解绑
                            showProgress(getResources().getString(R.string.waiting_moment));
                            setSelfChangePw(true);
                            iSettingsPresenter.unsubscribe(mRequest);
                        }
                    };

                    DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dalog, int which) {
                        }
                    };
                    DialogHelp.getConfirmDialog(this, "确定注销帐户？", positiveClickListener, negativeClickListener).show();
                    return;
                case R.id.rl_clear:
                    if (mClearMemory == null) {
                        // The activity itself is passed as both listeners, but the OK listener is
                        // then replaced, so confirming starts CleanTask instead of reaching this
                        // activity's onCLickOk.
                        mClearMemory = DialogHelp.newInstance("是否要清除缓存", "确定", "取消", this, this, "clearMemory");
                        mClearMemory.setCancelable(false);
                        mClearMemory.setOnClickOkListener(new OnClickOkListener() {
                            @Override
                            public void onCLickOk(String tag) {
                                new CleanTask().execute();
                            }
                        });
                    }
                    // Shown by its "clearMemory" tag through the fragment manager each time,
                    // whether the dialog was just created or reused.
                    DialogHelp.showSpecifiedFragmentDialog(mClearMemory, fragmentManager, "clearMemory");
                    return;
                case R.id.rl_check:
                    clazz = CheckActivity.class;
                    break;
                case R.id.tv_logout:
                    DialogInterface.OnClickListener positiveClickListener_logout = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dalog, int which) {
                            // 退出请求
                            mRequest_logout.student_id = AppContext.getInstance().getLoginInfoFromDb().uid;
                            iSettingsPresenter.logout(mRequest_logout);
                        }
                    };

                    DialogInterface.OnClickListener negativeClickListener_logout = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dalog, int which) {
                        }
                    };
                    DialogHelp.getConfirmDialog(this, "确定退出？", positiveClickListener_logout, negativeClickListener_logout).show();
                    return;
                default:
                    return;
            }
            toActivity(clazz);
        }
    }

    /**
     * Local teardown shared by both success callbacks: network headers, the stored login, the
     * global message dialog, and then every open activity, in that order.
     */
    private void afterLogout() {
        OkHttpNetCenter.getInstance().removeAllHeaders();//清除OkHttp中的Headers
        AppContext.getInstance().logout();//清除数据库数据,UID清0
        BaseApplication.dialogFragmentWithSingleConfirm = null;//移除消息弹窗
        AppManager.getAppManager().finishAllActivity();//销毁所有Activity
    }

    @Override
    public void logoutCallback(LogoutResponse logoutResponse) {
        // A code of 0 is treated as success; any other code only hides the progress dialog and
        // shows a failure toast.
        if (logoutResponse.code == 0) {
            hideProgress();
            //解除别名绑定
            TagAliasOperatorHelper.TagAliasBean bean = new TagAliasOperatorHelper.TagAliasBean();
            bean.action = 4;
            bean.alias = "";
            bean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, bean);
            CommonUtils.getCountByUmeng(this, UMengType.CLICK_LOGOUT);
            // The "version_tip_show" flag is reset to false on logout.
            SharedPreferencesUtils.setParam(this, "version_tip_show", false);
            //释放轮询线程,释放udp通道
            sendEvent(new StopAddPowerEvent());
            BaseApplication.isLogOut = true;
            BaseApplication.loginMap.clear();
            stopService(UdpService.class);
            UDPProxy.logout();//关了通道
            afterLogout();
            // The "isLogout" flag is stored before the login screen opens, and this activity is
            // finished.
            SharedPreferencesUtils.setParam(this,"isLogout",true);
            toActivity(LoginActivity.class);
            finish();//销毁当前页面
        } else {
            hideProgress();
            showToast("退出失败");
        }
    }

    @Override
    public void unsubscribeCallback(UnsubscribeResponse unsubscribeResponse) {
        // The success path is the same as logout, minus the alias unbinding, analytics and
        // preference writes.
        if (unsubscribeResponse.code == 0) {
            //释放轮询线程,释放udp通道
            sendEvent(new StopAddPowerEvent());
            BaseApplication.isLogOut = true;
            BaseApplication.loginMap.clear();
            stopService(UdpService.class);
            UDPProxy.logout();//关了通道
            afterLogout();
            toActivity(LoginActivity.class);
            finish();//销毁当前页面
        } else {
            hideProgress();
            // Undoes the setSelfChangePw(true) call made before the request, so a failed
            // cancellation leaves that flag as it was.
            setSelfChangePw(false);
            showErrorToast(unsubscribeResponse.msg);
        }
    }
    /**
     * Both dialogs are created lazily. The "download" one asks before a download on a connection
     * of a type other than 1, and the "upDate" one offers the update; onCLickOk and onClickCancle
     * dismiss them by these fields.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;
    /**
     * Loads "config.xml" asynchronously to get the update URL, then checks the server version. The
     * progress dialog stays up until one of the four outcomes (no version, new version, no
     * network, config failure) hides it.
     */
    private void checkUpdate() {
        showProgress("正在检测...");
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config loadedConfig) {
                MyLogUtil.d("初始化配置成功");
                // cancel(false) marks the config task cancelled without interrupting its thread,
                // since this callback runs once loading is already done.
                config.cancel(false);
                if (NetUtils.isNetworkConnected(SettingsActivity.this)) {
                    // The check URL is the configured base URL with the student's school_id
                    // appended, for example the base followed by "12" for school 12.
                    new CheckUpdateUtil().doCheckNetVersion(SettingsActivity.this, loadedConfig.CheckUpdataURL + mLoginInfo.school_id, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            showToast("没有新版本");
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(UpdateInfo updateInfo) {
                            // Stored for onCLickOk, which passes it to downloadApk; until a new
                            // version is found the field is null.
                            SettingsActivity.this.updateInfo = updateInfo;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + updateInfo.number);
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后", SettingsActivity.this, SettingsActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                        }
                    });
                } else {
                    hideProgress();
                    showToast(getResources().getString(R.string.hint_connect_net));
                }
            }

            @Override
            public void initFailed(String msg) {
                MyLogUtil.d("初始化配置失败");
                UIHelper.showToast(SettingsActivity.this, "初始化配置出错，请检查配置文件");
                hideProgress();
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's answer to PermissionsManager so the PermissionsResultAction given
        // in downloadApk is called.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private IDownloadPersenter mIDownloadPersenter;
    private DialogProgressFragment mProgressDialog;

    private void downloadApk(final UpdateInfo updateInfo) {

        // Asks for write-storage permission only if it is not already held. Either way, the result
        // comes back in onGranted or onDenied.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // A result that arrives while the activity is paused is dropped, so no dialog is
                // shown on a stopped screen.
                if(isPaused){
                    return;
                }


                // A null SD path aborts the download with a toast, since the APK needs external
                // storage to be written to.
                if (SdCardUtil.getSDPath() != null) {
                    try {
                        if (mProgressDialog == null) {
                            mProgressDialog = new DialogProgressFragment();
                            mProgressDialog.setCancelable(false);
                            DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                        } else {
                            // A reused progress dialog is shown again only when it is neither
                            // visible nor attached, so a second tap can't add it twice.
                            if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                                DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                            }
                        }
                        //开始下载
                        mIDownloadPersenter.download(updateInfo.url, "行知育评.apk", new UIProgressListener() {
                            @Override
                            public void onUIProgress(long bytesRead, long contentLength, boolean done, Object tag) {
                                // On completion the dialog is dismissed with state loss allowed,
                                // and the saved APK is installed. Before that, each callback
                                // passes bytesRead and contentLength to the dialog, for example
                                // 512 of 2048 bytes.
                                if (done) {
                                    //完成
                                    mProgressDialog.dismissAllowingStateLoss();
                                    //安装
                                    installProcess("行知育评.apk");
                                    return;
                                }
                                mProgressDialog.onProgressChange(bytesRead, contentLength);
                            }

                            @Override
                            public void onFailed(Object tag) {
                                mProgressDialog.dismissAllowingStateLoss();
                                UIHelper.showToast(SettingsActivity.this, "下载失败");

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UIHelper.showToast(SettingsActivity.this, "SD卡不存在");
                }

            }

            @Override
            public void onDenied(String permission) {
                if(isPaused){
                    return;
                }
                Toast.makeText(SettingsActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClickCancle(String tag) {
        // Only the "download" and "upDate" dialogs come here, because the cache dialog's listener
        // was replaced.
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
        } else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }

    private UpdateInfo updateInfo;

    @Override
    public void onCLickOk(String tag) {
        // "download" means the user accepted downloading off Wi-Fi. "upDate" checks the network
        // first: connection type 1 starts downloading at once, and any other type goes through the
        // "download" confirm dialog.
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);
        } else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
            if (!NetUtils.isNetworkConnected(SettingsActivity.this)) {
                com.renvovel.student.utils.Toast.makeText(this, R.string.hint_connect_net, 0).show();
                return;
            }
            if (NetUtils.getConnectedType(this) != 1) {
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
                return;
            }
            downloadApk(updateInfo);
        }
    }

    @Override
    public void downlaodCallback() {
    }

    /**
     * Clears the music folder off the UI thread, then measures the folder again on the UI thread
     * to refresh the shown cache size.
     */
    private class CleanTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Runs on a background thread, and the second argument is passed on to
            // DataCleanManager as given.
            DataCleanManager.deleteFolderFile(G.APP_MUSIC, false);
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onPostExecute runs on the UI thread, so tv_memory can be updated here. A measuring
            // error leaves the old size text in place.
            File music_dir = new File(G.APP_MUSIC);
            String cacheSize = null;
            try {
                cacheSize = DataCleanManager.getCacheSize(music_dir);
                tv_memory.setText(cacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
