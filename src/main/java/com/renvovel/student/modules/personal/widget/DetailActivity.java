/*
 * Shows and edits the signed-in student's profile, all read from the shared mLoginInfo: avatar,
 * name, sex, student number, school, grade and term, and bound teacher. Each row opens another
 * screen, a dialog or a wheel picker. Changes go through iModifyInfoPresenter with a numeric type
 * stored in the type field (2 sex, 3 avatar, 6 grade and term, 7 teacher), and modifyCallback
 * reads that field to decide what to commit to mLoginInfo, persist through AppContext and post as
 * an event. The avatar path runs through permissions, an album or camera intent, cropping, upload
 * and uploadCallback, and ends with a type 3 modify. Results from other screens arrive through
 * onActivityResult and Otto @Subscribe methods, and the red markers for missing school, student
 * number and teacher are refreshed on every onResume.
 */
package com.renvovel.student.modules.personal.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.net.upload.UploadPresenterImpl;
import com.renvovel.student.common.views.SelectPopupWindow1;
import com.renvovel.student.event.ModifyGradeSemesterEvent;
import com.renvovel.student.event.ModifyNameEvent;
import com.renvovel.student.event.ModifyPhotoEvent;
import com.renvovel.student.event.ModifySchoolEvent;
import com.renvovel.student.event.ModifyStudentNoEvent;
import com.renvovel.student.event.SexChangeEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.modules.personal.presenter.GetCfgPresenterImpl;
import com.renvovel.student.modules.personal.presenter.IGetCfgPresenter;
import com.renvovel.student.modules.personal.presenter.IModifyInfoPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.renvovel.student.modules.personal.view.IGetCfgView;
import com.renvovel.student.modules.personal.view.IModifyInfoView;
import com.renvovel.student.modules.personal.vo.request.GetCfgRequest;
import com.renvovel.student.modules.personal.vo.request.ModifyInfo;
import com.renvovel.student.modules.personal.vo.response.GetCfgResponse;
import com.renvovel.student.modules.personal.vo.response.ModifyInfoResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.UIHelper;
import com.yongchun.library.view.ImageCropActivity;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The three view interfaces let the presenters built in initPresenter call back into
 * modifyCallback, uploadCallback and getCfgCallback.
 */
public class DetailActivity extends StudentBaseActivity implements IModifyInfoView, IUploadView,IGetCfgView {
    /**
     * Both constants double as startActivityForResult request codes, so onActivityResult can tell
     * an album pick (0) from a camera shot (1).
     */
    public static final int ACTION_TYPE_ALBUM = 0;// 相册获取图片
    public static final int ACTION_TYPE_PHOTO = 1;// 直接拍照

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_grade_term)
    TextView tv_grade_term;
    @Bind(R.id.tv_teacher)
    TextView tv_teacher;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.photo)
    SimpleDraweeView photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.tv_stu_number)
    TextView tv_stu_number;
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
    //变量类
    private int index = 1;
    /**
     * The position in this array is the sex code: the checked position in the sex dialog is sent
     * to the server and stored in mLoginInfo.sex, and initData shows R.string.male for code 1.
     */
    private final String[] sexNames = new String[]{"女", "男"};
    private IModifyInfoPresenter iModifyInfoPresenter;
    private IUploadPresenter mUploadPresenter;
    private IGetCfgPresenter mGetCfgPresenter;
    /**
     * Holds the kind of the last modify request (2, 3, 6 or 7). modifyCallback branches on
     * whatever value was set last, so it must be assigned before each modify call.
     */
    private int type;
    private File imgFile;
    private Bitmap bitmapPhoto;
    /**
     * These are the values of the "flag" extra given to ModifyNameActivity, 1 from the name row
     * and 2 from the student number row.
     */
    private final static int NAME = 1;
    private final static int STUDENT_NO = 2;
    /**
     * Holds the absolute path the camera is told to write to. onActivityResult reads the captured
     * photo from this path, because the camera result does not carry it.
     */
    private String theLarge;
    private String theThumbnail;
    private boolean isModifyStuNo = false;
    /**
     * These are working copies of grade, semester and paper range. They change when the picker is
     * confirmed, and modifyCallback either commits them to mLoginInfo or restores them from it.
     */
    private int currentGrade;// 当前年级
    private int currentSemester;// 当前学期
    private String[] gradeDatas;
    private String[] termDatas;
    private int currentPaper;// 当前试卷范围

    private SelectPopupWindow1 selectPopupWindow;
    /**
     * Holds the teacher id-to-name map for the picker; getCfgCallback replaces it with the bound
     * school's list just before the picker opens.
     */
    private ModifyInfoResponse.Data teacher_data;
    /**
     * Holds the id of the teacher chosen in the picker until modifyCallback stores it as admin_id
     * on success.
     */
    private String selectedTeacherId;

    @Override
    protected void initData() {
        super.initData();
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);
        // The copies start from the stored values so that a failed grade change can fall back to
        // mLoginInfo.
        currentGrade = mLoginInfo.grade;
        currentSemester = mLoginInfo.semester;
        currentPaper = mLoginInfo.paper_range;
        tv_name.setText(mLoginInfo.name);
        tv_account.setText(mLoginInfo.account);
        tv_school.setText(mLoginInfo.school_name);
        // Integer.parseInt throws NumberFormatException if sex is not a decimal integer; code 1
        // shows the male string and any other code the female one.
        tv_sex.setText(Integer.parseInt(mLoginInfo.sex) == 1 ? getResources().getString(R.string.male) : getResources().getString(R.string.female));
        tv_stu_number.setText(mLoginInfo.student_no);
        tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade) + StringUtils.getTermStr(mLoginInfo.semester));
        // index starts at the stored code so the sex dialog opens with the current choice checked.
        index = Integer.parseInt(mLoginInfo.sex);
        // An admin_id or room_id that parses to 0 counts as unbound, so the row shows empty text
        // instead of a name.
        tv_teacher.setText(StringUtils.parseInt(mLoginInfo.admin_id) == 0 ? "" : mLoginInfo.teacher_name);
        tv_classroom.setText(StringUtils.parseInt(mLoginInfo.room_id) == 0 ? "" : mLoginInfo.room_name);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_detail);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void initPresenter() {
        // Each presenter gets this activity as its view, which is how the callbacks below are
        // reached.
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
        mUploadPresenter = new UploadPresenterImpl(this);
        mGetCfgPresenter=new GetCfgPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The markers are recomputed here so that edits made on other screens, or delivered
        // through events, show when this screen returns to the front.
        initRed();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // displayBySex receives the sex code along with head_img; modifyCallback repeats the same
        // call after a sex change.
        ImageLoaderUtils.displayBySex(this, photo, mLoginInfo.head_img, mLoginInfo.sex);
    }

    @OnClick({R.id.rl_photo, R.id.rl_name, R.id.rl_sex, R.id.rl_account, R.id.rl_stu_number, R.id.rl_school, R.id.rl_grade_term, R.id.rl_teacher})
    public void click(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.rl_photo:
                readLocationImage();
                break;
            case R.id.rl_name:
                // The name can only be edited while no student number is bound, meaning student_no
                // is empty or "0"; otherwise the tap does nothing.
                if ("0".equals(mLoginInfo.student_no) || StringUtils.isEmpty(mLoginInfo.student_no)) {
                    bundle = new Bundle();
                    bundle.putInt("flag", NAME);
                    toActivity(ModifyNameActivity.class, bundle);
                }
                break;
            case R.id.rl_sex:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择性别");
                // Choosing a radio item only updates index. Nothing is sent until the positive
                // button, which sends index as the value for modify type 2.
                builder.setSingleChoiceItems(sexNames, index, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        index = which;
                    }
                });
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // type must be set before modify, because modifyCallback uses it
                                // to apply the sex result.
                                type = 2;
                                showProgress("正在修改...请稍后");
                                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, String.valueOf(index)));
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                builder.show();
                break;
            case R.id.rl_account:
                break;
            case R.id.rl_stu_number:
                // Integer.parseInt throws if school_id is not numeric. A value of 0 means no
                // school, and a student number can only be set once a school is bound.
                if (Integer.parseInt(mLoginInfo.school_id) == 0) {
                    showToast("必须先绑定学校才能设置学号");
                } else {
                    bundle = new Bundle();
                    bundle.putInt("flag", STUDENT_NO);
                    toActivity(ModifyNameActivity.class, bundle);
                }
                break;
            case R.id.rl_school:
                // onActivityResult matches request code 100 to read the teacher_data extra
                // returned by the school screen.
                toActivityForResult(ModifySchoolActivity.class, 100);
                break;
            case R.id.rl_grade_term:
                showSelectedGrade(tv_grade_term);
                break;
            case R.id.rl_teacher:
                // Teachers come with a bound school; getCfgCallback opens the picker with them.
                if (Integer.parseInt(mLoginInfo.school_id) == 0) {
                    showToast("必须先绑定学校才能绑定老师");
                } else {
                    mGetCfgPresenter.getCfg(new GetCfgRequest(Integer.parseInt(mLoginInfo.school_id)));
                }
                break;
        }
    }

    /**
     * Each red marker shows when its id is empty or "0", the same unbound test used in click. For
     * example, school_id "0" shows tv_school_red and any other non-empty value hides it.
     */
    private void initRed() {
        if (StringUtils.isEmpty(mLoginInfo.school_id) || ("0".equals(mLoginInfo.school_id))) {
            tv_school_red.setVisibility(View.VISIBLE);
        } else {
            tv_school_red.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(mLoginInfo.student_no) || ("0".equals(mLoginInfo.student_no))) {
            tv_stu_no_red.setVisibility(View.VISIBLE);
        } else {
            tv_stu_no_red.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(mLoginInfo.admin_id) || ("0".equals(mLoginInfo.admin_id))) {
            tv_teacher_red.setVisibility(View.VISIBLE);
        } else {
            tv_teacher_red.setVisibility(View.GONE);
        }
    }

    /**
     * PermissionsManager holds the pending PermissionsResultAction, so the grant result must be
     * forwarded here for onGranted or onDenied in readLocationImage to run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance()
                .notifyPermissionsChange(permissions, grantResults);
    }

    private void readLocationImage() {
        // Storage read and camera are requested together, because the next dialog can lead to
        // either the album or the camera.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // When isPaused is set, the callback returns without showing the picker dialog or
                // the toast.
                if (isPaused)
                    return;
                handleSelectPicture();
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused)
                    return;
                Toast.makeText(DetailActivity.this, "没有读取文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     绑定老师 *
     */
    private void showSelectTeacher(TextView tv_selected_grade) {
        // A fresh popup is built on each call and kept in selectPopupWindow, so the OK and cancel
        // listeners can read it and dismiss it.
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType(R.string.bound_teacher);
        // The wheel lists teacher names from the map's values and starts at position 0;
        // getCfgCallback fills the map just before calling this.
        selectPopupWindow.addWheelView("", teacher_data.teacher_data.values().toArray(new String[0]), 0);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                type = 7;
                // The chosen position is stored under the "" key, matching the label given to
                // addWheelView.
                int teacherIndex = (int) selectPopupWindow.getValues().get("");
                // The name is shown before the server answers; modifyCallback clears it again if
                // the type 7 reply has a positive code.
                tv_teacher.setText(teacher_data.teacher_data.values().toArray(new String[0])[teacherIndex]);
                // Name and id are taken at the same position from values() and keySet() of the
                // unchanged map, which iterate in the same order. For example, with {"12"->A,
                // "15"->B}, position 1 shows B and sends id "15".
                selectedTeacherId = teacher_data.teacher_data.keySet().toArray(new String[0])[teacherIndex];
                iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid), type, selectedTeacherId));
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

    // 选择年级学期
    private void showSelectedGrade(final TextView tv_selected_grade) {
        // The grade wheel opens at the position for currentGrade, and the term wheel opens at
        // currentSemester - 1 because semesters are 1-based and wheel positions are 0-based.
        selectPopupWindow = new SelectPopupWindow1(this);
        selectPopupWindow.setType("选择年级");
        selectPopupWindow.addWheelView("年级", gradeDatas, dealGradeIndex(currentGrade));
        selectPopupWindow.addWheelView("学期", termDatas, currentSemester - 1);
        selectPopupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                int semesterIndex = (int) selectPopupWindow.getValues().get("学期");
                int gradeIndex = (int) selectPopupWindow.getValues().get("年级");
                // gradeIndex is still the 0-based position here, clamped to 0 if negative.
                // ++semesterIndex makes the semester 1-based before it is both shown and stored
                // below.
                tv_selected_grade.setText(gradeDatas[gradeIndex > 0 ? gradeIndex : 0] + StringUtils.getTermStr(++semesterIndex));
                type = 6;
                // The position is made 1-based before conversion. For example, position 0 becomes
                // 1 and maps to grade 4, while position 6 becomes 7 and maps to grade 1.
                currentGrade = dealSelectedGrade(++gradeIndex);
                currentSemester = semesterIndex;
                // The value has the form grade:semester:paper, with paper range passed through
                // unchanged. For example, position 1, the second term and paper range 2 send
                // "5:2:2".
                iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, currentGrade + ":" + currentSemester + ":" + currentPaper));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a request code is only handled with
        // RESULT_OK and its data intent.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ACTION_TYPE_ALBUM:
            case ACTION_TYPE_PHOTO:
                String path = "";
                // The album returns a content URI in data, which ImageUtils turns into a file
                // path; the camera returns no path, so the one saved in theLarge is used.
                if (requestCode == ACTION_TYPE_ALBUM) {
                    Uri uri = data.getData();
                    String imagePath1 = "";
                    if (imagePath1 != null) {
                        imagePath1 = ImageUtils.getImagePath(uri, this);
                    }
                    path = imagePath1;
                } else if (requestCode == ACTION_TYPE_PHOTO) {
                    path = theLarge;
                }
                // Both sources meet here: the path goes to the crop screen, whose result comes
                // back under REQUEST_CROP.
                ImageCropActivity.startCrop(DetailActivity.this, path);
                break;
            case ImageCropActivity.REQUEST_CROP:
                // The crop screen puts the cropped file's path under "outputPath"; a null extra
                // makes new File throw NullPointerException.
                String outputPath = data.getStringExtra("outputPath");
                imgFile = new File(outputPath);
                if (imgFile != null) {
                    // Progress shows from the upload's start to its finish, and onFailed hides it
                    // on the UI thread through runOnUiThread. The stored image path comes back
                    // through uploadCallback.
                    mUploadPresenter.upload(imgFile, new UIProgressListener() {
                        @Override
                        public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                            super.onUIFinish(currentBytes, contentLength, done);
                            hideProgress();
                            MyLogUtil.e("上传完成");
                        }

                        @Override
                        public void onUIStart(long currentBytes, long contentLength, boolean done) {
                            super.onUIStart(currentBytes, contentLength, done);
                            showProgress("上传中");
                        }

                        @Override
                        public void onUIProgress(long currentBytes, long contentLength, boolean done, Object tag) {

                        }

                        @Override
                        public void onFailed(Object tag) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    showToast("上传图片失败");
                                }
                            });
                        }
                    });
                } else {
                    showToast("选择图片失败");
                }
                break;
            case 100:
                // Request 100 is the school screen, whose result carries a teacher_data
                // parcelable; getCfgCallback replaces it later, before the picker opens.
                teacher_data = (ModifyInfoResponse.Data) data.getParcelableExtra("teacher_data");
                break;
            default:
                break;
        }
    }

    private void handleSelectPicture() {
        // The chosen item's position goes straight to goToSelectPicture, so choose_picture must
        // list the album first (0) and the camera second (1).
        String[] tab = getResources().getStringArray(R.array.choose_picture);
        AlertDialog.Builder builder = DialogHelp.getSelectDialog(this, tab, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToSelectPicture(which);
            }
        });
        builder.show();
    }

    /**
     * Builds the intent for one source and starts it with the request code onActivityResult
     * expects; any other position returns without starting anything.
     */
    private void goToSelectPicture(int i) {
        Intent selectPicIntent = null;
        int actionType = -1;
        switch (i) {
            case 0:
                // Below API 19 the generic GET_CONTENT picker is used; from 19 on, ACTION_PICK on
                // the external images collection is used.
                if (Build.VERSION.SDK_INT < 19) {
                    selectPicIntent = new Intent();
                    selectPicIntent.setAction(Intent.ACTION_GET_CONTENT);
                    selectPicIntent.setType("image/*");
                } else {
                    selectPicIntent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    selectPicIntent.setType("image/*");
                }
                selectPicIntent = Intent.createChooser(selectPicIntent, "选择图片");
                actionType = ACTION_TYPE_ALBUM;
                break;
            case 1:
                String savePath = "";
                String storageState = Environment.getExternalStorageState();
                // The camera needs a place to write, so unmounted external storage leaves savePath
                // empty and ends with a toast.
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xzmusic/Camera/";
                    File savedir = new File(savePath);
                    if (!savedir.exists()) {
                        savedir.mkdirs();
                    }
                }
                if (StringUtils.isEmpty(savePath)) {
                    UIHelper.showToast(DetailActivity.this, "无法保存照片，请检查SD卡是否挂载");
                    return;
                }
                // A timestamp with second resolution (pattern yyyyMMddHHmmss) in the name keeps
                // successive photos apart, unless two are taken within the same second.
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                        .format(new Date());
                String imageName = "music_" + timeStamp + ".jpg";
                File tempFile = new File(savePath, imageName);
                Uri uri;
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(tempFile);
                } else {
                    /*
                     * 7.0 将 Uri file://... 修改为 content://...
                     */
                    uri = FileProvider.getUriForFile(this, "com.renvovel.student.fileprovider", tempFile);
                }
                theLarge = savePath + imageName;
                selectPicIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                selectPicIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                actionType = ACTION_TYPE_PHOTO;
                break;
            default:
                return;
        }
        // actionType is 0 or 1 here, since the default case has already returned.
        startActivityForResult(selectPicIntent, actionType);

    }

    @Subscribe
    public void subscribeSchool(ModifySchoolEvent modifySchoolEvent) {
        mLoginInfo.school_name = modifySchoolEvent.currSchool.name;
        tv_school.setText(modifySchoolEvent.currSchool.name);
        mLoginInfo.school_id = String.valueOf(modifySchoolEvent.currSchool.id);
        mLoginInfo.student_no = "0";
        tv_stu_number.setText("");
        tv_teacher.setText("");
        tv_classroom.setText("");
        mLoginInfo.teacher_name = "";
        mLoginInfo.admin_id = "0";
        mLoginInfo.room_id = "0";
        mLoginInfo.room_name = "";
        // 重新存储一下
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        tv_name.setEnabled(true);
    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent modifyStudentNoEvent) {
        tv_stu_number.setText(modifyStudentNoEvent.student_no);
        tv_classroom.setText(modifyStudentNoEvent.room_name);
        tv_teacher.setText(modifyStudentNoEvent.teacher_name);
        tv_name.setText(modifyStudentNoEvent.name);
        tv_name.setEnabled(false);// 绑定学号后不能修改姓名
        isModifyStuNo = true;// 标记学号已修改
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent nameEvent) {
        tv_name.setText(nameEvent.name);
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        hideProgress();
        // Sex and avatar results act only on code 0. The sex branch commits index to mLoginInfo,
        // persists it, redraws the avatar through displayBySex and posts SexChangeEvent.
        if (response.code == 0 && type == 2) {
            tv_sex.setText(sexNames[index]);
            mLoginInfo.sex = String.valueOf(index);
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            ImageLoaderUtils.displayBySex(this, photo, mLoginInfo.head_img, mLoginInfo.sex);
            BaseEvent event = new SexChangeEvent(index);
            sendEvent(event);
        } else if (response.code == 0 && type == 3) {
            showToast("修改头像成功");
        } else if (type == 6) {
            if (!TextUtils.isEmpty(response.msg)) {
                showToast(response.msg);
            }
            if (response.code == 0) {
                mLoginInfo.grade = currentGrade;
                mLoginInfo.semester = currentSemester;
                mLoginInfo.paper_range = currentPaper;
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                BaseEvent baseEvent = new ModifyGradeSemesterEvent(currentGrade, currentSemester, currentPaper);
                sendEvent(baseEvent);
            } else {
                currentGrade = mLoginInfo.grade;
                currentSemester = mLoginInfo.semester;
                tv_grade_term.setText(StringUtils.getGradeStr(mLoginInfo.grade) + StringUtils.getTermStr(mLoginInfo.semester));
            }
        }
        // The teacher check is a separate if, so it runs after the chain above. A code of 0 or
        // below stores the chosen id and the name already shown, and a positive code clears that
        // name.
        if (type == 7) {
            if (response.code<=0) {
                mLoginInfo.admin_id = selectedTeacherId;
                mLoginInfo.teacher_name = tv_teacher.getText().toString();
                AppContext.getInstance().updateLoginInfo(mLoginInfo);
                tv_teacher_red.setVisibility(View.GONE);
            }else{
                tv_teacher.setText("");
            }
        }
    }

    @Override
    public void uploadCallback(UploadPhotoResponse photoResponse) {
        // type is set to 3 first so the modify reply is recognised. The new path is then shown
        // through handler, stored as head_img, persisted and posted as ModifyPhotoEvent before the
        // type 3 modify request carries the same path.
        type = 3;
        Message message = Message.obtain();
        message.obj = photoResponse.img_path;
        message.what = 1;
        handler.sendMessage(message);
        mLoginInfo.head_img = photoResponse.img_path;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        BaseEvent event = new ModifyPhotoEvent(photoResponse.img_path);
        sendEvent(event);
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), type, photoResponse.img_path));
    }

    /**
     * Created without a Looper argument, this Handler binds to the looper of the thread that
     * constructs the activity; message 1 loads the path in msg.obj into photo on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ImageLoaderUtils.display(String.valueOf(msg.obj), photo);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bitmap's pixel memory if one is held.
        if (bitmapPhoto != null) {
            bitmapPhoto.recycle();
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {

    }

    @Override
    public void getCfgCallback(GetCfgResponse response) {
        // A new Data object wraps the school's teacher_arr, replacing any map from the school
        // screen, and the picker opens right away; response.data is dereferenced, so a reply
        // without data throws.
        teacher_data = new ModifyInfoResponse.Data();
        teacher_data.teacher_data = response.data.teacher_arr;
        showSelectTeacher(tv_teacher);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        // Only code 203 is handled. It refreshes name, student number and classroom from
        // mLoginInfo, and falls back to the stored "account" preference when the name is empty.
        if (udpEvent.udpMessage.code == 203) {
            String name = mLoginInfo.name;
            if (StringUtils.isEmpty(name)) {
                tv_name.setText((String) SharedPreferencesUtils.getParam(this, "account", ""));
            } else {
                tv_name.setText(name);
            }
            tv_stu_number.setText(mLoginInfo.student_no);
            tv_classroom.setText(mLoginInfo.room_name);
        }
    }

    // 年级编号转换为年级选择列表中的位置
    private int dealGradeIndex(int currentGrade) {
        // Grades 5 to 9 take positions 1 to 5 and grades 1 to 3 take positions 6 to 8. Grade 4,
        // like any code not listed, falls to position 0, which is grade 4's place.
        int index = 0;
        switch (currentGrade) {
            case 1:
                index = 6;
                break;
            case 2:
                index = 7;
                break;
            case 3:
                index = 8;
                break;
            case 5:
                index = 1;
                break;
            case 6:
                index = 2;
                break;
            case 7:
                index = 3;
                break;
            case 8:
                index = 4;
                break;
            case 9:
                index = 5;
                break;
        }
        return index;
    }

    // 年级选择列表中的位置(从1开始)转换为年级编号
    private int dealSelectedGrade(int currentGrade) {
        // Takes the 1-based position: positions 1 to 6 give grades 4 to 9 and positions 7 to 9
        // give grades 1 to 3, so it undoes dealGradeIndex after the +1. For example, grade 2 sits
        // at position 7, which becomes 8 and maps back to 2. Anything else returns 0.
        int index = 0;
        switch (currentGrade) {
            case 1:
                index = 4;
                break;
            case 2:
                index = 5;
                break;
            case 3:
                index = 6;
                break;
            case 4:
                index = 7;
                break;
            case 5:
                index = 8;
                break;
            case 6:
                index = 9;
                break;
            case 7:
                index = 1;
                break;
            case 8:
                index = 2;
                break;
            case 9:
                index = 3;
                break;
        }
        return index;
    }

}
