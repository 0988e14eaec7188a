/*
 * Base class for the app's screens: it fixes the setup order and supplies shared helpers for
 * progress, toasts, dialogs, session logout and popups. onCreate first lets the subclass set its
 * layout, then registers on the Otto bus, binds ButterKnife and joins AppManager, then calls
 * initPresenter, initData, initView and initEvent in that order before setting up the action bar.
 * onDestroy undoes those registrations. The single-confirm dialog is one static instance on
 * BaseApplication, shared by every activity, and onConfirmClick decides what happens on confirm
 * from the tag it was shown under. A homework tip popup and two CountDownTimers show it under the
 * toolbar and hide it again, and onPause tears it down.
 */
package com.renvovel.student.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.udpAPI.UDPProxy;
import com.renvovel.student.common.service.UdpService;
import com.renvovel.student.common.views.CustomErrorToast;
import com.renvovel.student.common.views.CustomToast;
import com.renvovel.student.common.views.DialogDhSignInFragment;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.CancelDownEvent;
import com.renvovel.student.event.CloseSignDialogEvent;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TopBarUtils;
import com.fenbevel.utils.MyLogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView, DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name, not
     * "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    protected static final int MODIFY_SCHOOL = 100;

    /**
     * While true, showPwChange returns at once and shows nothing.
     */
    public boolean selfChangePw = false;

    public void setSelfChangePw(boolean selfChangePw) {
        this.selfChangePw = selfChangePw;
    }

    public String pwOrAccount;

    public void setPwOrAccount(String pwOrAccount) {
        this.pwOrAccount = pwOrAccount;
    }

    /**
     * This class never assigns it; it only exposes it through getType.
     */
    protected int type;

    public int getType() {
        return type;
    }

    /**
     * Created lazily by realShowHomeWorkPop and then reused; popViewContent is the inner layout
     * that the in and out animations run on.
     */
    FrameLayout popViewContent;
    PopupWindow tipsPop;
    private TranslateAnimation mAnimationIn;
    private TranslateAnimation mAnimationOut;

    protected boolean isLoginOther = false;

    /**
     * Calls otherLogin whatever value is passed, so even setLoginOther(false) ends the session.
     */
    public void setLoginOther(boolean loginOther) {
        isLoginOther = loginOther;
        otherLogin();
    }

    protected boolean isUserPwChange = false;

    public void setPwChange(boolean pwChange) {
        isUserPwChange = pwChange;
    }

    protected LoginInfo mLoginInfo;

    /**
     * Reads the database only while the cache is null; initData refills it in onCreate and
     * onDestroy clears it.
     */
    public LoginInfo getLoginInfo() {
        if (mLoginInfo == null) {
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        }
        return mLoginInfo;
    }

    /**
     * Reads the database on every call and leaves the cached mLoginInfo unchanged.
     */
    public LoginInfo getNetLoginInfo() {
        return AppContext.getInstance().getLoginInfoFromDb();
    }

    protected FragmentManager fragmentManager;
    protected com.renvovel.student.utils.Toast mToast;
    protected Dialog mProgressDialog;
    protected ActionBar mActionBar;
    private SelectPopupWindow1 selectDate;
    public boolean isResume = false;
    protected boolean isPaused = false;
    /**
     * Runs the delayed progress dismissals and the delayed popup; onDestroy removes all its
     * pending callbacks.
     */
    private Handler dialogHandle = new Handler();
    public MyToolBar mToolbar;

    protected abstract void initContentView();

    protected abstract void initEvent();

    /**
     * Every toast shown since the last pause is recorded here so cancleToast can cancel them all;
     * both lists are created in onCreate.
     */
    private List<com.renvovel.student.utils.Toast> toastList;
    private List<Toast> errorToastList;
    private TextView text_message;

    /**
     * When true, showProgress hides the navigation bar on the dialog and reapplies full-screen
     * flags whenever the system bars reappear.
     */
    public boolean needHideNAVIGATION = false;
    /**
     * One-shot suppression flag: the progress cancel listener clears it, and the next
     * hideProgressFailure with no dialog showing resets it to true without showing a toast.
     */
    public boolean showErrorToast = true;

    /**
     * Set once the window is attached; showHomeWorkEndPop checks it because the popup is anchored
     * to the toolbar inside that window.
     */
    boolean onAttachedToWindow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtil.d("sloop", "进入了" + this.getClass().getSimpleName());
        // The layout must be set here, before ButterKnife.bind and before initView looks up the
        // toolbar.
        initContentView();
        TopBarUtils.statusBarCompat(this, true, true);
        // Registration lets @Subscribe methods such as subscribeCloseSignEvent receive bus events;
        // onDestroy unregisters.
        BusProvider.getBusInstance().register(this);

        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        fragmentManager = getSupportFragmentManager();

        toastList = new ArrayList<>();
        errorToastList = new ArrayList<>();

        // Order matters: initData loads mLoginInfo, and initView installs the toolbar as the
        // support action bar, so getSupportActionBar below returns the toolbar's bar when one was
        // found.
        initPresenter();
        initData();
        initView();
        initEvent();

        // From API 19 the toolbar fits system windows, so it gets padding for the status bar that
        // TopBarUtils styled above.
        if (mToolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mToolbar.setFitsSystemWindows(true);
        } else if (mToolbar != null) {
            mToolbar.setFitsSystemWindows(false);
        }
        mActionBar = getSupportActionBar();
        if (hasActionBar()) {
            initActionBar(mActionBar);
        }
    }

    /**
     * Runs on every showProgress and replaces the previous listener. On a user cancel it
     * suppresses the next failure toast, drops this activity's queued requests, calls the subclass
     * hook and posts CancelDownEvent.
     */
    private void initDialogEvent() {
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showErrorToast = false;
                OkHttpNetCenter.getInstance().clearRequestQueue(BaseActivity.this);
                onProgressDismiss();
                BusProvider.getBusInstance().post(new CancelDownEvent());
            }
        });
    }

    /**
     * Subclass hook; it runs only when the user cancels the dialog, not on hideProgress.
     */
    protected void onProgressDismiss() {
    }


    protected void initData() {
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Maps the toolbar's up arrow to the same path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        isPaused = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        isPaused = true;
        MobclickAgent.onPause(this);
        // Stopping the auto-hide timer keeps its onFinish from animating a popup that is already
        // gone.
        if (tipsPop != null && tipsPop.isShowing()) {
            tipsPop.dismiss();
            if (timer != null) {
                timer.cancel();
            }
        }
        cancleToast();
    }

    /**
     * First of the setup hooks that onCreate calls, before initData.
     */
    public abstract void initPresenter();

    /**
     * Cancels and forgets every recorded toast of both kinds; unlike cancelToast, which cancels
     * only the latest mToast.
     */
    private void cancleToast() {
        if (toastList != null && toastList.size() > 0) {
            for (com.renvovel.student.utils.Toast toast : toastList) {
                toast.cancel();
            }
            toastList.clear();
        }

        if (errorToastList != null && errorToastList.size() > 0) {
            for (Toast toast : errorToastList) {
                toast.cancel();
            }
            errorToastList.clear();
        }

    }

    @Override
    protected void onDestroy() {
        // Pending requests are cleared and handler callbacks removed before mProgressDialog is
        // nulled, so a delayed dismiss runnable cannot run against a null dialog.
        OkHttpNetCenter.getInstance().clearRequestQueue(this);
        AppManager.getAppManager().removeActivity(this);
        BusProvider.getBusInstance().unregister(this);
        dialogHandle.removeCallbacksAndMessages(null);
        hideProgress();
        mProgressDialog = null;
        super.onDestroy();
        mLoginInfo = null;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Subclasses return false to skip initActionBar and to make setActionBarTitle a no-op.
     */
    protected boolean hasActionBar() {
        return true;
    }

    protected boolean hasBackButton() {
        return false;
    }

    /**
     * Without a back button the logo, title and up arrow are all hidden.
     */
    protected void initActionBar(ActionBar actionBar) {
        if (actionBar == null) {
            return;
        }
        if (hasBackButton()) {

        } else {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
    }

    public void setActionBarTitle(int titleId) {
        // A zero resource id is ignored and the title stays as it is.
        if (titleId != 0) {
            setActionBarTitle(getString(titleId));
        }
    }

    public void setActionBarTitle(String title) {
        // An empty or null title falls back to the app name.
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        if (hasActionBar() && mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    protected int getActionBarTitle() {
        return R.string.app_name;
    }

    /**
     * Subclasses that override this should call super, because mToolbar is the popup's anchor and
     * onCreate's fit-system-windows step reads it.
     */
    protected void initView() {
        mToolbar = (MyToolBar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(0xFFFFFFFF);
            setSupportActionBar(mToolbar);
        }
    }


    /**
     * Returns at once while finishing. The dialog is built once and reused, so the cancelable flag
     * of the first call stays in force for all later calls.
     */
    @Override
    public void showProgress(boolean cancelable, String message) {
        if (isFinishing()) {
            return;
        }

        // Open toasts are cancelled so they do not show over the dialog.
        cancleToast();


        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.Custom_Progress);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.layout_progress_chicken);
            mProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
            // Keeps the screen behind the dialog only lightly dimmed.
            lp.dimAmount = 0.2f;
            mProgressDialog.getWindow().setAttributes(lp);
        }
        initDialogEvent();
        // The views are looked up again on each show; an empty message shows a blank line, and the
        // frame animation in the background restarts.
        imagetViewAnimation = (ImageView) mProgressDialog.findViewById(R.id.animation);

        text_message = (TextView) mProgressDialog.findViewById(R.id.text_message);
        text_message.setText(StringUtils.isEmpty(message) ? "" : message);
        AnimationDrawable animationDrawable = (AnimationDrawable) imagetViewAnimation.getBackground();
        animationDrawable.start();
        if (needHideNAVIGATION) {

            mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }


        // Fires whenever system bar visibility changes and, when hiding is on, reapplies the
        // full-screen flags: sticky immersive from API 19, low profile below it.
        mProgressDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (needHideNAVIGATION) {

                    int flag;
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }

                    mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            }
        });
        mProgressDialog.show();
    }

    /**
     * Changes the text only while the dialog is on screen; otherwise the call does nothing.
     */
    public void setProgerssMessage(String message) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (text_message != null) {
                text_message.setText(message);
            }
        }

    }

    private ImageView imagetViewAnimation;

    /**
     * Defaults to a cancelable dialog.
     */
    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    /**
     * Shows the dialog with an empty message.
     */
    @Override
    public void showProgress(boolean cancelable) {
        showProgress(cancelable, "");
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog == null) {
            return;
        }

        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows the message, or a default success text when it is empty, then dismisses 500 ms later;
     * if the activity is paused by then, the dialog stays until a later hideProgress or onDestroy.
     */
    @Override
    public void hideProgressSuccess(String message) {
        if (mProgressDialog == null) {
            return;
        }

        if (mProgressDialog.isShowing()) {

            if (StringUtils.isEmpty(message)) {
                text_message.setText("加载成功");
            } else {
                text_message.setText(message);
            }
            dialogHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused) {
                        mProgressDialog.dismiss();
                    }
                }
            }, 500);

        }
    }

    public void setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    /**
     * With no dialog shown, or one created but hidden, the message goes to an error toast unless
     * it is empty or the fixed "请求错误" text, or a user cancel has set the one-shot suppression,
     * which this call then resets. With the dialog showing, the message, or a default failure
     * text, replaces the dialog text for 500 ms before dismissal.
     */
    @Override
    public void hideProgressFailure(String msg) {
        if (mProgressDialog == null) {
            if (showErrorToast) {
                if (!StringUtils.isEmpty(msg) && !"请求错误".equals(msg)) {
                    showErrorToast(msg);
                }
            } else {
                showErrorToast = true;
            }
            return;
        }
        if (mProgressDialog.isShowing()) {
            if (StringUtils.isEmpty(msg)) {
                text_message.setText("加载失败");
            } else {
                text_message.setText(msg);
            }
            dialogHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isPaused) {
                        mProgressDialog.dismiss();
                    }
                }
            }, 500);
        } else {
            if (showErrorToast) {
                if (!StringUtils.isEmpty(msg) && !"请求错误".equals(msg)) {
                    showErrorToast(msg);
                }
            } else {
                showErrorToast = true;
            }
        }
    }

    /**
     * Skipped while paused; the toast is recorded so a pause or a new progress dialog cancels it.
     */
    @Override
    public void showToast(int resId) {
        if (isPaused) {
            return;
        }
        mToast = com.renvovel.student.utils.Toast.makeText(this, getString(resId),
                Toast.LENGTH_SHORT);
        mToast.show();
        if (toastList != null) {
            toastList.add(mToast);
        }
    }

    @Override
    public void showToast(String msg) {
        if (isPaused) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Shown only when the top activity in AppManager has this class; class names are compared,
        // so any instance of the same class passes.
        if (!AppManager.getAppManager().currentActivity().getClass().getName().equals(this.getClass().getName())) {
            return;
        }
        mToast = com.renvovel.student.utils.Toast.makeText(this, msg,
                Toast.LENGTH_SHORT);
        mToast.show();
        if (toastList != null) {
            toastList.add(mToast);
        }

    }

    @Override
    public void showErrorToast(String msg) {
        if (isPaused) {
            return;
        }

        Toast toast = CustomErrorToast.getToast(this, msg);
        toast.show();
        // Recorded separately from normal toasts, but cancelled at the same points.
        errorToastList.add(toast);
    }

    @Override
    public void showRightToast(String msg) {
        if (isPaused) {
            return;
        }

        // This toast is not recorded, so cancleToast cannot cancel it.
        CustomToast.showRightToast(this, msg);
    }

    /**
     * Empty hook for subclasses that host testing fragments.
     */
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int index) {

    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Posts on the same Otto bus this activity is registered on, so this activity can also receive
     * the event.
     */
    @Override
    public <T extends BaseEvent> void sendEvent(T event) {
        BusProvider.getBusInstance().post(event);
    }

    /**
     * Activity跳转
     */
    protected <T extends BaseActivity> void toActivity(Class<T> toActivity) {
        Intent intent = new Intent(this, toActivity);
        startActivity(intent);
    }

    /**
     * Activity带返回值跳转
     */
    protected <T extends BaseActivity> void toActivityForResult(Class<T> toActivity, int requestCode) {
        Intent intent = new Intent(this, toActivity);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Activity带返回值跳转
     */
    protected <T extends BaseActivity> void toActivityForResult(Class<T> toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, toActivity);
        // The bundle travels as one extra named "bundle" rather than being merged into the intent
        // extras, so the target reads it with getBundleExtra("bundle").
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 启动服务
     */
    protected void startService(Class toActivity) {
        // Overloads Context.startService by parameter type; the Class is any component class, not
        // only an activity.
        Intent intent = new Intent(this, toActivity);
        startService(intent);
    }

    /**
     * 启动服务
     */
    protected void startService(Class toActivity, Bundle bundle) {
        Intent intent = new Intent(this, toActivity);
        intent.putExtra("bundle", bundle);
        startService(intent);
    }

    /**
     * 关闭服务
     */
    protected void stopService(Class toActivity) {
        Intent intent = new Intent(this, toActivity);
        stopService(intent);
    }

    /**
     * Activity带参数跳转
     */
    protected <T extends BaseActivity> void toActivity(Class<T> toActivity, Bundle bundle) {
        Intent intent = new Intent(this, toActivity);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Ends the session locally first, then shows the shared confirm dialog under the tag
     * "otherLogin", the same string onConfirmClick switches on. If the shared instance already
     * exists its message is kept, and isAdded stops it from being added twice.
     */
    public void showHint() {
        otherLogin();
        if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("你的帐号在另一台移动设备登录");
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        }
        if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "otherLogin");
        }
    }

    /**
     * Skipped while selfChangePw is true. The message, or a default when it is empty, applies only
     * when the shared instance is created here; an existing instance keeps its text.
     */
    public void showPwChange(String msg) {
        if (selfChangePw) {
            return;
        }
        selfChangePw = false;
        if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
            if (StringUtils.isEmpty(msg)) {
                BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("账户出现异常请重新登录");
            } else {
                BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(msg);
            }
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        }
        if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "pwchange");
        }
    }

    /**
     * The hours shown are (lenth - 1) / 2 + 1 to one decimal: lenth 2 gives "1.5", lenth 3 gives
     * "2.0", lenth 4 gives "2.5"; lenth 1 or less uses the fixed one-hour text.
     */
    public void showTimeCutDonw(int lenth) {
        String msg;
        if (lenth > 1) {
            msg = "你已连续学习" + new DecimalFormat("0.0").format(((lenth - 1) / 2f) + 1) + "小时，真是太棒了\n快让眼睛休息会吧~";
        } else {
            msg = "你已连续学习1小时，真是太棒了\n快让眼睛休息会吧~";
        }


        if (BaseApplication.dialogFragmentWithSingleConfirm == null) {

            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(msg);
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        } else {
            BaseApplication.dialogFragmentWithSingleConfirm.updateMessage(msg);
        }
        if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "huyang");
        }
    }

    @Override
    public void onConfirmClick(String tag) {
        // For "otherLogin" and "pwchange" every activity is finished, the shared instance is
        // dropped, "isLogout" is saved as true and the login screen opens; "otherLogin" also
        // clears each notification id in AppContext.list. "huyang" only dismisses and drops the
        // instance, so the next call builds a new one.
        switch (tag) {
            case "otherLogin":

                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    SharedPreferencesUtils.setParam(this, "isLogout", true);
                    toActivity(LoginActivity.class);
                    for (int i = 0; i < AppContext.list.size(); i++) {
                        JPushInterface.clearNotificationById(this, AppContext.list.get(i));
                    }
                }
                break;
            case "pwchange":
                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    SharedPreferencesUtils.setParam(this, "isLogout", true);
                    toActivity(LoginActivity.class);
                }


                break;
            case "huyang":
                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Before the window is attached, only RevisionMainActivity retries, once after 1000 ms and
     * without checking attachment again; other activities drop the request.
     */
    public void showHomeWorkEndPop() {
        if (!onAttachedToWindow) {
            if (this instanceof RevisionMainActivity) {
                dialogHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realShowHomeWorkPop();
                    }
                }, 1000);
            }
        } else {

            realShowHomeWorkPop();

        }

    }

    /**
     * Builds the popup on first use and anchors it below mToolbar. A call while it is already
     * showing does nothing and does not restart the timer.
     */
    private void realShowHomeWorkPop() {
        if (tipsPop == null) {

            FrameLayout view = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.popup_homework_tips, null);


            popViewContent = (FrameLayout) view.findViewById(R.id.fr_homework);
            tipsPop = new PopupWindow(BaseActivity.this);
            tipsPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tipsPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPop.setContentView(view);
            tipsPop.setBackgroundDrawable(null);


            // Enters from 100 px above with an overshoot in 500 ms; exits 160 px upward, also in
            // 500 ms.
            mAnimationIn = new TranslateAnimation(0, 0, -100, 0);
            mAnimationIn.setInterpolator(new OvershootInterpolator());
            mAnimationIn.setDuration(500);
            mAnimationOut = new TranslateAnimation(0, 0, 0, -160);
            mAnimationOut.setDuration(500);
            mAnimationOut.setAnimationListener(new PopOutAnimationListener());


            // A tap stops the 3.5 s auto-hide and starts the exit animation at once.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    timer.cancel();

                    popViewContent.startAnimation(mAnimationOut);
                }
            });
        }
        if (!tipsPop.isShowing()) {
            popViewContent.startAnimation(mAnimationIn);
            tipsPop.showAsDropDown(mToolbar);


            timer.start();
        }

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToWindow = true;

    }

    /**
     * Session teardown: UDP logout, UdpService stopped, app login cleared, the global logout flag
     * set and all HTTP headers removed.
     */
    private void otherLogin() {
        UDPProxy.logout();
        stopService(UdpService.class);
        AppContext.getInstance().logout();
        BaseApplication.isLogOut = true;
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    /**
     * Dismissal is driven from onAnimationStart through timerAnim, not from onAnimationEnd.
     */
    private class PopOutAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

            timerAnim.start();

        }

        @Override
        public void onAnimationEnd(Animation animation) {


        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Only onFinish matters; the 10 ms ticks do nothing. The popup stays 3500 ms, then the exit
     * animation starts.
     */
    CountDownTimer timer = new CountDownTimer(3500, 10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (tipsPop.isShowing()) {
                popViewContent.startAnimation(mAnimationOut);
            }
        }
    };
    /**
     * Runs for 500 ms, the exit animation's duration, then dismisses the popup, so it closes as
     * the slide-out ends.
     */
    CountDownTimer timerAnim = new CountDownTimer(500, 10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (tipsPop.isShowing()) {
                tipsPop.dismiss();
            }

        }
    };

    /**
     * While true, each ACTION_DOWN passes the focused view to CommonUtils.hideKeyboard; set false
     * to skip that call.
     */
    public boolean isNeedHide = true;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN && isNeedHide) {
            CommonUtils.hideKeyboard(ev, this.getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    //    ---------------------------------签到------------------------------
    private DialogDhSignInFragment signDialog;

    /**
     * day_list comes from the gold power config and signTimes from preferences, default "0". The
     * dialog is built once with these values, so later calls reuse the old values until
     * CloseSignDialogEvent clears it.
     */
    public void showSignDialog() {
        ArrayList<String> day_list = AppContext.getInstance().getGoldPowerConfBean().getData().getConf().getDaysign_conf().day_list;

        String signTimes = (String) SharedPreferencesUtils.getParam(this, "signTimes", "0");

        if (signDialog == null) {
            signDialog = DialogDhSignInFragment.newInstance(signTimes, day_list);
            signDialog.setOnSignInStateListener(new DialogDhSignInFragment.OnSignInStateListener() {
                @Override
                public void onSignInStateUpdate(int status) {

                }
            });
        }
        DialogHelp.showSpecifiedFragmentDialog(signDialog, fragmentManager, "sign");
    }

    /**
     * The bus delivers this to every registered activity, so each drops its cached sign dialog and
     * the next showSignDialog builds a new one with fresh data.
     */
    @Subscribe
    public void subscribeCloseSignEvent(CloseSignDialogEvent event) {
        if (null != signDialog) {
            signDialog = null;
        }
    }

}
