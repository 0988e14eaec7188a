/*
 * Shows the signed-in student's profile from mLoginInfo: photo, sex icon, name, phone, student
 * number, account, school, class, teachers, grade and term, and a VIP flag. It keeps that display
 * current by redrawing from Otto events posted elsewhere. Every tap goes through click, which
 * either opens another activity via toActivity or handles the action in place: a grade/term picker
 * that sends a modify request, a teacher dialog, or an update check. The update path goes from
 * config loading to a version check, a confirm dialog, an optional non-WIFI confirm, a storage
 * permission request, and finally a download that ends in installProcess. Both confirm dialogs
 * report back through onCLickOk and onClickCancle with a tag string that tells them apart.
 */
package com.renvovel.student.modules.personal.widget;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseRequestHeader;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.Config;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.net.download.DownloadManager;
import com.renvovel.student.common.net.download.DownloadPresenterImpl;
import com.renvovel.student.common.task.InitConfigAsync;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithTipForTeacher;
import com.renvovel.student.common.views.DialogProgressFragment;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.BindAccountEvent;
import com.renvovel.student.event.BindPhoneEvent;
import com.renvovel.student.event.BuyPackageEvent;
import com.renvovel.student.event.CreateDiscussionMessageEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.ModifyGradeSemesterEvent;
import com.renvovel.student.event.ModifyNameEvent;
import com.renvovel.student.event.ModifyPhotoEvent;
import com.renvovel.student.event.ModifySchoolEvent;
import com.renvovel.student.event.ModifyStudentNoEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.SexChangeEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.interfaces.IDownloadPersenter;
import com.renvovel.student.interfaces.IDownloadView;
import com.renvovel.student.interfaces.InitListen;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.widget.CompatibleBindStudentIdActivity;
import com.renvovel.student.modules.main.vo.response.UpdateInfo;
import com.renvovel.student.modules.personal.presenter.IModifyInfoPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.utils.CheckUpdateUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SdCardUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

public class PersonalActivity extends StudentBaseActivity implements IModifyInfoView,
        OnClickOkListener, OnClickCancleListener,IDownloadView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.iv_school)
    ImageView iv_school;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_tel_red)
    TextView tv_tel_red;
    @Bind(R.id.tv_school_name)
    TextView tv_school_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.rl_stu_number)
    RelativeLayout rl_stu_number;
    @Bind(R.id.tv_stu_number)
    TextView tv_stu_number;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.tv_grade_term)
    TextView tv_grade_term;
    @Bind(R.id.tv_teacher)
    TextView tv_teacher;
    @Bind(R.id.tv_stu_number_1)
    TextView tv_stu_number_1;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_classroom)
    TextView tv_classroom;
    @Bind(R.id.tv_school_red)
    TextView tv_school_red;
    @Bind(R.id.tv_stu_no_red)
    TextView tv_stu_no_red;
    @Bind(R.id.tv_teacher_red)
    TextView tv_teacher_red;
    @Bind(R.id.iv_4_iv_stu_number)
    ImageView iv_4_iv_stu_number;
    @Bind(R.id.iv_7_teacher)
    ImageView iv_7_teacher;


    public static final int NAME = 1;
    public static final int STUDENT_NO = 2;
    private DownloadManager downloadManager;//下载管理者
    private DialogProgressFragment mProgressDialog;//下载进度window
    /**
     * Sends grade/term changes to the server. Its result comes back through modifyCallback on this
     * activity.
     */
    private IModifyInfoPresenter iModifyInfoPresenter;
    /**
     * Used only by downloadApk to fetch the APK. Progress is reported through the listener passed
     * to download, not through downlaodCallback.
     */
    private IDownloadPersenter mIDownloadPersenter;
    /**
     * Re-checks the student-number marker each time the screen comes back to the front. A
     * student_no changed in mLoginInfo while another screen was on top is therefore reflected on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initRed();
    }

    /**
     * Shows tv_stu_no_red when student_no is empty or "0" and hides it otherwise. For example, "0"
     * makes the marker visible and "1024" hides it. mLoginInfo must be non-null here, because it
     * is dereferenced without a check.
     */
    private void initRed(){
        LoginInfo loginInfo = mLoginInfo;
       if( StringUtils.isEmpty(loginInfo.student_no) || "0".equals(loginInfo.student_no)){
           tv_stu_no_red.setVisibility(View.VISIBLE);
       }else {
           tv_stu_no_red.setVisibility(View.GONE);
       }
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_personal);
    }

    /**
     * Both presenters are handed this activity as their view, so their results call back into
     * modifyCallback and downlaodCallback.
     */
    @Override
    public void initPresenter() {
        mIDownloadPersenter = new DownloadPresenterImpl(this);
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    public void initEvent() {

    }

    /**
     * Labels for the grade and term picker wheels. Wheel indices chosen in showSelectedGrade index
     * straight into gradeDatas.
     */
    private String[] gradeDatas;
    private String[] termDatas;


    /**
     * Copies grade, semester and paper_range into the staging fields only when mLoginInfo exists.
     * currentPaper is never changed afterwards and is sent unchanged with every grade/term
     * request.
     */
    @Override
    public void initData() {
        super.initData();
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);
        if (mLoginInfo != null) {
            currentGrade = mLoginInfo.grade;
            currentSemester = mLoginInfo.semester;
            currentPaper = mLoginInfo.paper_range;
        }
    }

    /**
     * Fills the static parts of the header first and then calls setViews for school, account,
     * teacher and class. Because setViews calls dealPhoto again with getNetLoginInfo, the sex icon
     * can be drawn twice, and the second call takes effect.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.personal_color));
        dealPhoto(mLoginInfo);
        UIHelper.updatePhoto(this, photo);
        // The VIP flag is hidden when vip_id is empty, the literal string "null", or "0". Any
        // other value, such as "3", shows it.
        iv_flag.setVisibility(StringUtils.isEmpty(mLoginInfo.vip_id) || "null".equals(mLoginInfo.vip_id) ||
                "0".equals(mLoginInfo.vip_id) ? View.GONE : View.VISIBLE);
        tv_name.setText(mLoginInfo.name);
        // Both an empty student_no and "0" count as unbound. A student_no of "1024" is shown as
        // the label prefix followed by 1024.
        tv_account.setText((StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) ? "学号：未绑定" : "学号：" + mLoginInfo.student_no);
        tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade)+ StringUtils.getTermStr(mLoginInfo.semester));
        setPhoneNum();
        setViews();
    }

    /**
     * Rereads mLoginInfo.mobile, so the label only changes if whoever posted the event has already
     * updated mLoginInfo.
     */
    @Subscribe
    public void bindPhoneCallBack(BindPhoneEvent e) {
        setPhoneNum();
    }

    /**
     * Rebuilds the request auth header from the stored account and the MD5 of the stored password,
     * both read with an empty default. It then redraws the account label.
     */
    @Subscribe
    public void bindAccountCallBack(BindAccountEvent e) {
        BaseRequestHeader.createAuth((String) SharedPreferencesUtils.getParam(PersonalActivity.this,"account",""), MD5.getMD5Code((String)SharedPreferencesUtils.getParam(PersonalActivity.this,"password","")));
        setStuAccount();
    }


    /**
     * A non-empty mobile other than "0" is shown and its red marker hidden. Empty or "0" shows the
     * marker and the unbound placeholder.
     */
    private void setPhoneNum() {

        if (!StringUtils.isEmpty(mLoginInfo.mobile)&& !mLoginInfo.mobile.equals("0")) {
            tv_tel.setText(mLoginInfo.mobile);
            tv_tel_red.setVisibility(View.GONE);
        } else {
            tv_tel_red.setVisibility(View.VISIBLE);
            tv_tel.setText("未绑定");
        }
    }


    /**
     * Redraws every profile line that depends on the bound school and class from mLoginInfo. The
     * sex icon is taken from getNetLoginInfo instead, and dealPhoto simply returns if that yields
     * null.
     */
    private void setViews() {
        setSchoolName();
        setStuAccount();
        setTeacherName();
        setRoomName();
        initRed();
        LoginInfo loginInfo = getNetLoginInfo();
        dealPhoto(loginInfo);
    }





    /**
     * An empty school_name shows the placeholder "未绑定"; any other value is shown as-is.
     */
    private void setSchoolName() {
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(mLoginInfo.school_name);
        }
    }

    /**
     * Only grades from 1 to 15 inclusive produce a label; any other grade shows "未绑定" even if
     * room_name is set. For example, grade 3 with room_name "2" gives getGradeStr(3) followed by "
     * 2", while grade 0 gives the placeholder.
     */
    private void setRoomName() {
        String grade = "未绑定";
        if (mLoginInfo.grade <= 15 && mLoginInfo.grade >= 1) {
            grade = StringUtils.getGradeStr(mLoginInfo.grade);
            if (!StringUtils.isEmpty(mLoginInfo.room_name)) {
                grade += " " + mLoginInfo.room_name;
            }
        }
        tv_classroom.setText(grade);
    }

    /**
     * Cases that navigate set cls and break out to toActivity, and all other cases return early.
     * Because default also returns, toActivity is never reached with a null class.
     */
    @OnClick({R.id.photo, R.id.rl_feedback, R.id.rl_about, R.id.rl_grade_term,
            R.id.rl_teacher, R.id.rl_classroom, R.id.rl_school, R.id.rl_alias,
            R.id.rl_settings, R.id.rl_check_update, R.id.rl_user_detail,
            R.id.rl_tel, R.id.rl_stu_number})
    public void click(View v) {
        Class<? extends BaseActivity> cls = null;
        switch (v.getId()) {
            case R.id.rl_stu_number:
                // The student-number row does nothing until a phone is bound, meaning mobile is
                // non-empty and not "0". Only then does it open the binding screen.
                if (StringUtils.isEmpty(mLoginInfo.mobile)) {
                    return;
                }
                if ("0".equals(mLoginInfo.mobile)) {
                    return;
                }
                cls = CompatibleBindStudentIdActivity.class;
                break;
            case R.id.rl_tel:
                CommonUtils.getCountByUmeng(this, UMengType.CLICK_BIND_PHONE);
                cls = BindPhoneActivity.class;
                break;
            case R.id.photo:
                cls = DetailActivity.class;
                break;
            case R.id.rl_user_detail:
                cls = DetailActivity.class;
                break;
            case R.id.rl_grade_term:
                showSelectedGrade(tv_grade_term);
                return;
            case R.id.rl_teacher:
                // The teacher dialog is skipped when the label reads exactly "未绑定". setTeacherName
                // and the event handlers write that text when no teacher is bound.
                if (!StringUtils.isEmpty(tv_teacher.getText().toString()) && "未绑定".equals(tv_teacher.getText().toString()))
                    return;
                showTeacherDialog(mLoginInfo.teacher_name, mLoginInfo.art_teacher_name);
                return;
            case R.id.rl_settings:
                cls = SettingsActivity.class;
                break;
            case R.id.rl_feedback:
                CommonUtils.getCountByUmeng(this, UMengType.CLICK_FEEDBACK);
                cls = HelpWebActivity.class;
                break;
            case R.id.rl_about:
                cls = AboutActivity.class;
                break;
            case R.id.rl_check_update:
                checkUpdate();
                return;
            // The alias, classroom and school rows take the tap but do nothing with it.
            case R.id.rl_alias:
                return;
            case R.id.rl_classroom:
                return;
            case R.id.rl_school:
                return;
            default:
                return;
        }
        toActivity(cls);
    }


    /**
     * Created on the first tap and reused afterwards. Both teacher names are set again before
     * every show, so the dialog never displays stale names.
     */
    private DialogFragmentWithTipForTeacher mTeacherDialog;

    private void showTeacherDialog(String name, String art_name) {
        if (mTeacherDialog == null)
            mTeacherDialog = new DialogFragmentWithTipForTeacher();
        mTeacherDialog.setMusicTeacher(name);
        mTeacherDialog.setArtTeacher(art_name);
        DialogHelp.showSpecifiedFragmentDialog(mTeacherDialog);
    }

    /**
     * Staging values for the grade/term change. The picker writes them before the request is sent,
     * and modifyCallback either commits them to mLoginInfo or restores them from it.
     */
    private int currentGrade;
    private int currentSemester;
    private int currentPaper;

    /**
     * Replaced with a new popup on each tap. The OK and cancel callbacks read this field, so they
     * act on the most recently shown popup.
     */
    private SelectPopupWindow1 selectPopupWindow;

    private void showSelectedGrade(final TextView view) {
        selectPopupWindow = new SelectPopupWindow1(this);

        selectPopupWindow.setType("选择年级");
        // The starting grade wheel position comes from StringUtils.dealGradeIndex, and
        // dealSelectedGrade maps the chosen position back in the OK callback.
        selectPopupWindow.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(currentGrade));
        // Semesters are 1-based and wheel positions are 0-based, so semester 2 starts the wheel at
        // index 1.
        selectPopupWindow.addWheelView("学期", termDatas, currentSemester - 1);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                // Selected positions are read from a map keyed by the same wheel titles that were
                // passed to addWheelView.
                int selected_semester = (int) (selectPopupWindow.getValues().get("学期"));
                int selected_grade = (int) (selectPopupWindow.getValues().get("年级"));
                // A negative grade position is clamped to 0 so that the array lookup stays in
                // range. The label changes immediately, before the server has confirmed.
                view.setText(gradeDatas[selected_grade > 0 ? selected_grade : 0] +
                        StringUtils.getTermStr(selected_semester + 1));
                // type is read back in modifyCallback, where 6 selects the grade/term branch.
                type = 6;
                // Converts wheel positions back to stored values. For example, semester wheel
                // index 1 becomes semester 2.
                currentGrade = StringUtils.dealSelectedGrade(selected_grade+1);
                currentSemester = selected_semester+1;
                // The value is sent as "grade:semester:paper". For example, grade 3, semester 2
                // and paper 0 gives "3:2:0". uid must parse as an int, or Integer.parseInt throws
                // NumberFormatException.
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid),
                        6, currentGrade + ":" + currentSemester + ":" + currentPaper));
                selectPopupWindow.dismiss();
            }
        });
        selectPopupWindow.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow.dismiss();
            }
        });
    }


    /**
     * Shows a progress indicator first. Every outcome below, whether no version, new version, no
     * network or config failure, hides it again.
     */
    private void checkUpdate() {
        showProgress("正在检测...");

        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config config1) {
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                if (NetUtils.isNetworkConnected(PersonalActivity.this)) {
                    //执行检测版本
                    CheckUpdateUtil checkUpdateUtil = new CheckUpdateUtil();
                    // The version URL is the configured check URL with the student's school_id
                    // appended, so the result depends on the bound school.
                    checkUpdateUtil.doCheckNetVersion(PersonalActivity.this, config1.CheckUpdataURL + mLoginInfo.school_id, new CheckUpdateUtil.CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            showToast("没有新版本");
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(UpdateInfo info) {
                            // Kept in the updateInfo field because the download starts later from
                            // onCLickOk, after one or two confirm dialogs.
                            updateInfo = info;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + info.number);
                            // Created once and reused. Its "upDate" tag is what onCLickOk and
                            // onClickCancle compare against, and setCancelable(false) forces the
                            // user to pick one of the two buttons.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后", PersonalActivity.this, PersonalActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");

                        }
                    });
                } else {
                    // The config loaded successfully but there is no network, so the version check
                    // is not attempted.
                    hideProgress();
                    showToast(R.string.hint_connect_net);
                }

            }

            @Override
            public void initFailed(String str) {
                MyLogUtil.d("初始化配置失败");
                UIHelper.showToast(PersonalActivity.this, "初始化配置出错，请检查配置文件");
                hideProgress();
                config.cancel(false);
            }
        });
        // Starts loading the configuration from "config.xml"; the listener set above receives the
        // result.
        config.execute("config.xml");
    }

    /**
     * Passes permission results to PermissionsManager. That is what triggers onGranted or onDenied
     * for the request made in downloadApk.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
    /**
     * Requests WRITE_EXTERNAL_STORAGE before downloading. Both result callbacks return without
     * acting if the activity has been paused by the time the answer arrives.
     */
    private void downloadApk(final UpdateInfo updateInfo) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPaused) {
                            return;
                        }

                        // A null SD card path stops the download with a toast, and no progress
                        // dialog is shown.
                        String sdcardPath = SdCardUtil.getSDPath();
                        if (sdcardPath != null) {
                            try {
                                // The progress dialog is created once. On later attempts it is
                                // shown again only when it is neither visible nor added, so the
                                // same fragment is not added twice.
                                if (mProgressDialog == null) {
                                    mProgressDialog = new DialogProgressFragment();
                                    mProgressDialog.setCancelable(false);
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                } else {
                                    if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded()) {
                                        DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                    }
                                }
                                // The APK is saved under a fixed file name, and installProcess is
                                // given that same name once the download completes.
                                mIDownloadPersenter.download(updateInfo.url, "行知育评.apk", new UIProgressListener() {
                                    // When done, the dialog is closed and installation starts.
                                    // Otherwise the bytes read and total length are passed to the
                                    // dialog's progress display.
                                    @Override
                                    public void onUIProgress(long bytesRead, long contentLength, boolean done, Object tag) {
                                        //该方法在主线程中执行
                                        if (done) {
                                            mProgressDialog.dismissAllowingStateLoss();
                                            installProcess("行知育评.apk");
                                        } else {
                                            mProgressDialog.onProgressChange(bytesRead, contentLength);
                                        }
                                    }

                                    @Override
                                    public void onFailed(Object tag) {
                                        // On failure the dialog is closed with
                                        // dismissAllowingStateLoss and a toast is shown. No retry
                                        // is attempted here.
                                        mProgressDialog.dismissAllowingStateLoss();
                                        UIHelper.showToast(PersonalActivity.this, "下载失败");
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIHelper.showToast(PersonalActivity.this, "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if(isPaused){
                            return;
                        }
                        Toast.makeText(PersonalActivity.this,"没有写入文件权限,请到设置->应用管理 添加本应用的相关权限",Toast.LENGTH_SHORT).show();
                    }
                });

    }


    @Subscribe
    public void subscribeName(ModifyPhotoEvent event) {
        // Loads the new head image URL into the round photo view with Glide.
        ImageLoaderUtils.displayImageByGlide(this, event.head_img, photo);
    }


    @Subscribe
    public void subscribeSex(SexChangeEvent event) {
        // Index 0 and any unknown index show the female icon, and 1 shows male. This matches the
        // mapping in dealPhoto.
        switch (event.index) {
            case 0:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(this, photo);

    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent e) {
        // The VIP flag follows the purchase result directly, without re-reading vip_id.
        iv_flag.setVisibility(e.isSuccessful ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent event) {
        tv_name.setText(event.name);
    }

    /**
     * Maps the sex string "0" to female and "1" to male, and any other string falls back to
     * female. loginInfo.sex must be non-null, because switching on a null String throws
     * NullPointerException.
     */
    private void dealPhoto(LoginInfo loginInfo) {
        if (loginInfo == null) {
            return;
        }
        int sex = -1;
        switch (loginInfo.sex) {
            case "0":
                sex = 0;
                break;
            case "1":
                sex = 1;
                break;
        }
        switch (sex) {
            case 0:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
            case 1:
                iv_sex.setBackgroundResource(R.mipmap.male);
                break;
            default:
                iv_sex.setBackgroundResource(R.mipmap.female);
                break;
        }
        UIHelper.updatePhoto(this, photo);
    }


    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        // Only a UDP message with code 203 refreshes this screen; all other codes are ignored.
        if (udpEvent.udpMessage.code == 203) {
            LoginInfo loginInfo = getNetLoginInfo();
            String name = loginInfo.name;
            if (StringUtils.isEmpty(name)) {
                // A profile without a name falls back to the account saved in preferences, read
                // with an empty default.
                tv_name.setText((String) SharedPreferencesUtils.getParam(this, "account", ""));
            } else {
                tv_name.setText(name);
            }

            // Here only an empty student_no shows the unbound label, so "0" would be shown as a
            // number.
            if (StringUtils.isEmpty(loginInfo.student_no)) {
                tv_account.setText("学号：未绑定");
            } else {
                tv_account.setText("学号：" + loginInfo.student_no);
            }
            setViews();
        }

    }

    /**
     * An empty or "0" account shows "未绑定". Otherwise the account is shown, and if no phone is
     * bound the trailing icon is hidden and the text is aligned to the parent's right edge to fill
     * its place.
     */
    private void setStuAccount() {
        if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
            tv_stu_number_1.setText("未绑定");
        } else {
            tv_stu_number_1.setText(mLoginInfo.account);
            if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                iv_4_iv_stu_number.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tv_stu_number_1.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Two separate confirm dialogs, one for the upgrade ("upDate") and one for non-WIFI downloads
     * ("download"). Both report to this activity, and the tag decides which one is handled.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;

    private UpdateInfo updateInfo;

    /**
     * Closes whichever confirm dialog matches the tag. Each field is only ever created before its
     * tag can be reported, so the dismiss call has a dialog to act on.
     */
    @Override
    public void onClickCancle(String tag) {
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
        } else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }

    /**
     * "download" comes from the non-WIFI dialog and starts the download directly. "upDate" first
     * checks the network, then asks again unless the connection type is WIFI.
     */
    @Override
    public void onCLickOk(String tag) {
        if (tag.equals("download")) {    //dialog有两个地方调用，做个判断
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);
        } else if (tag.equals("upDate")) {
            upDateDialogFragmentWithConfirm.dismiss();

            if (!NetUtils.isNetworkConnected(this)) {
                showToast(R.string.hint_connect_net);
                return;
            }
            // 1 = WIFI
            if (NetUtils.getConnectedType(this) != 1) {
                // Created on first use, like the upgrade dialog. Its OK button comes back here
                // with the "download" tag.
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, "download");
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");

            } else {
                downloadApk(updateInfo);
            }

        }

    }

    //===============================下载=============================

    @Override
    public void downlaodCallback() {

    }

    //===============================下载=============================

    //=============================修改个人信息=========================

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // Only type 6 (the grade/term picker) is handled. On code 0 the staged grade, semester and
        // paper are written into mLoginInfo, persisted, and broadcast as a
        // ModifyGradeSemesterEvent. On any other code the staging fields and label are restored
        // from mLoginInfo; for example, a failed change to grade 4 shows the stored grade again.
        hideProgress();
        LoginInfo loginInfo = mLoginInfo;
        switch (type) {
            case 6:
                if (!TextUtils.isEmpty(response.msg))
                    showToast(response.msg);
                if (response.code == 0) {
                    loginInfo.grade = currentGrade;
                    loginInfo.semester = currentSemester;
                    loginInfo.paper_range = currentPaper;
                    AppContext.getInstance().updateLoginInfo(loginInfo);
                    sendEvent(new ModifyGradeSemesterEvent(currentGrade, currentSemester, currentPaper));
                } else {
                    currentGrade = loginInfo.grade;
                    currentSemester = loginInfo.semester;
                    tv_grade_term.setText(StringUtils.getGradeStr(loginInfo.grade) + StringUtils.getTermStr(loginInfo.semester));
                }
                break;
        }
    }

    //=============================修改个人信息=========================

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent e) {
        // Changing school clears the student number, the teacher (name and admin_id) and the
        // class, then persists mLoginInfo and greys out those labels. school_id is stored as the
        // text form of the new school's id.
        LoginInfo loginInfo = mLoginInfo;
        loginInfo.school_name = e.currSchool.name;
        //学校
        tv_school.setText(StringUtils.isEmpty(e.currSchool.name) ? "未绑定" : e.currSchool.name);
        loginInfo.school_id = String.valueOf(e.currSchool.id);
        //学号
        loginInfo.student_no = "0";
        tv_stu_number_1.setText("未绑定");
        tv_account.setText("学号：未绑定");
        //教师
        loginInfo.teacher_name = "";
        loginInfo.admin_id = "0";
        tv_teacher.setText("未绑定");
        //班级
        loginInfo.room_id = "0";
        loginInfo.room_name = "";
        tv_classroom.setText("未绑定");

        AppContext.getInstance().updateLoginInfo(loginInfo);

        // Re-enables name editing, undoing the setEnabled(false) applied in subscribeStudentNo.
        tv_name.setEnabled(true);
        tv_stu_number_1.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_teacher.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_classroom.setTextColor(getResources().getColor(R.color.gray_shallow));

    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent e) {
        // Redraws all profile lines and then shows the name from the event. After that, editing
        // the name stays disabled until a school change re-enables it.
        setViews();
        tv_name.setText(e.name);
        tv_name.setEnabled(false);
    }

    /**
     * A subject counts as bound when its admin id is non-empty and not "0". When neither subject
     * is bound, the label reads "未绑定" and is aligned right in place of the hidden arrow. Otherwise
     * each bound subject is shown as an icon plus a shortened name.
     */
    private void setTeacherName() {
        String admin_id = mLoginInfo.admin_id;
        String art_admin_id = mLoginInfo.art_admin_id;
        String teacher_name = mLoginInfo.teacher_name;
        String art_teacher_name = mLoginInfo.art_teacher_name;
        boolean music = !"0".equals(admin_id) && !StringUtils.isEmpty(admin_id);
        boolean art = !"0".equals(art_admin_id) && !StringUtils.isEmpty(art_admin_id);
        // The icons are sized to the label's text size in pixels, so they line up with the letters
        // on the same baseline.
        int size = (int) tv_teacher.getTextSize();
        if (!art && !music) {
            tv_teacher.setText("未绑定");
            iv_7_teacher.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_teacher.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            tv_teacher.setLayoutParams(layoutParams);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // This placeholder text is covered by the icon span. The span needs real characters
            // underneath it, which is why the text is appended first.
            String str = "music";
            if (music) {
                //音乐
                builder.append(str); //必须先加上文字  不然无效
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_category_music);
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                // Names are cut to 2 characters on screens 540 pixels wide or narrower, and to 4
                // characters otherwise, with "..." added. For example, "ABCDE" on a 720-pixel
                // screen becomes "ABCD...". teacher_name must be non-null when music is true,
                // because its length is read here.
                if (BaseApplication.screenWidth <= 540) {
                    if (teacher_name.length() <= 2) {
                        builder.append(teacher_name);
                    } else {
                        builder.append(teacher_name.substring(0, 2)).append("...");
                    }
                } else {
                    if (teacher_name.length() <= 4) {
                        builder.append(teacher_name);
                    } else {
                        builder.append(teacher_name.substring(0, 4)).append("...");
                    }
                }
            }
            str = "art";
            if (art) {
                if (music) {
                    builder.append("  ");
                }
                //美术
                builder.append(str);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_category_painting);
                drawable.setBounds(0, 0, size, size);
                // The art span is measured from the end of the builder, because the music part and
                // two spaces may already come before it.
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), builder.length() - str.length(), builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(" ");
                if (BaseApplication.screenWidth <= 540) {
                    if (art_teacher_name.length() <= 2) {
                        builder.append(art_teacher_name);
                    } else {
                        builder.append(art_teacher_name.substring(0, 2)).append("...");
                    }
                } else {
                    if (art_teacher_name.length() <= 4) {
                        builder.append(art_teacher_name);
                    } else {
                        builder.append(art_teacher_name.substring(0, 4)).append("...");
                    }
                }
            }
            tv_teacher.setText(builder);
        }
    }

    /**
     * Changes only the two labels; mLoginInfo keeps its class and teacher data.
     */
    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent e) {
        tv_classroom.setText("未绑定");
        tv_teacher.setText("未绑定");

    }

    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent e) {
        // Acts only when the discussion belongs to a classroom (id above 0) and the removal came
        // from someone other than this user. It then clears school, class, teachers and student
        // number, persists the result, and redraws.
        if (e.mDiscussionBean.classroom_id > 0 && e.fromId != StringUtils.parseInt(mLoginInfo.uid)) {
            LoginInfo loginInfo = mLoginInfo;
            loginInfo.room_name = "";
            loginInfo.room_id = "0";
            loginInfo.admin_id = "0";
            loginInfo.teacher_name = "";
            loginInfo.art_teacher_name = "";
            loginInfo.art_admin_id = "0";
            loginInfo.school_id = "0";
            loginInfo.school_name = "";
            loginInfo.student_no = "";
            AppContext.getInstance().updateLoginInfo(loginInfo);
            setViews();
        }
    }


    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent e) {
        updateLoginInfoFromDis(e.discussionBean);
    }
    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent e) {
        updateLoginInfoFromDis(e.discussionBean);
    }

    /**
     * Only a discussion tied to a classroom (id above 0) updates the stored room id and name and
     * the class label. Other discussions are ignored.
     */
    private void updateLoginInfoFromDis(DiscussionBean discussionBean){
        if(discussionBean.classroom_id > 0){
            LoginInfo loginInfo = mLoginInfo;
            loginInfo.room_id =String.valueOf(discussionBean.classroom_id);
            loginInfo.room_name = discussionBean.dis_name;
            AppContext.getInstance().updateLoginInfo(loginInfo);
            tv_classroom.setText(loginInfo.room_name);
        }
    }
}
