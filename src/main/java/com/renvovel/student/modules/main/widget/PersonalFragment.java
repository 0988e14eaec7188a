/*
 * Shows the logged-in student's profile (photo, name, phone, student number, school, class and
 * teachers) and keeps it current. initData loads a LoginInfo from AppContext into mLoginInfo, and
 * initView, setViews and the set* helpers then read that shared object to fill the bound views,
 * writing "未绑定" (not bound) when a value is empty or "0". initData must therefore run before
 * initView. Taps on the bound rows go through click, which either opens another activity or shows
 * the teacher dialog. The Otto @Subscribe handlers react to profile, school, class and UDP events
 * by refreshing views and, for some events, editing the login record and saving it back through
 * AppContext.updateLoginInfo.
 */
package com.renvovel.student.modules.main.widget;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseRequestHeader;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.DialogFragmentWithTipForTeacher;
import com.renvovel.student.event.BindAccountEvent;
import com.renvovel.student.event.BindPhoneEvent;
import com.renvovel.student.event.BuyPackageEvent;
import com.renvovel.student.event.CreateDiscussionMessageEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.ModifyNameEvent;
import com.renvovel.student.event.ModifyPhotoEvent;
import com.renvovel.student.event.ModifySchoolEvent;
import com.renvovel.student.event.ModifyStudentNoEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.SexChangeEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.widget.CompatibleBindStudentIdActivity;
import com.renvovel.student.modules.personal.widget.AboutActivity;
import com.renvovel.student.modules.personal.widget.BindPhoneActivity;
import com.renvovel.student.modules.personal.widget.CallCenterActivity;
import com.renvovel.student.modules.personal.widget.DetailActivity;
import com.renvovel.student.modules.personal.widget.SettingsActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.UIHelper;

public class PersonalFragment extends StudentBaseFragment {
    /**
     * These fields are filled by PersonalFragment$$ViewBinder when views are bound and set to null
     * on unbind, so they are only usable while the view exists.
     */
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_tel)
    TextView tv_tel;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.rl_stu_number)
    LinearLayout rl_stu_number;
    @Bind(R.id.tv_teacher)
    TextView tv_teacher;
    @Bind(R.id.tv_stu_number_1)
    TextView tv_stu_number_1;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.tv_classroom)
    TextView tv_classroom;
    @Bind(R.id.tv_stu_no_red)
    TextView tv_stu_no_red;

    @Bind(R.id.iv_set)
    ImageView iv_set;

    /**
     * Shared profile snapshot that every display helper reads. It is replaced when a UDP or
     * discussion event reloads it from AppContext, and its fields are edited directly when the
     * student is removed from a class.
     */
    private LoginInfo mLoginInfo;
    /**
     * Created lazily on the first teacher-row tap and then reused, so each later tap only updates
     * the names before showing it again.
     */
    private DialogFragmentWithTipForTeacher mTeacherDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume so the red indicator is re-evaluated each time the fragment
        // returns to the foreground.
        initRed();
    }

    @Override
    public void initData() {
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    private void initRed() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Relies on initData having set mLoginInfo; the photo, name and student-number lines all
        // dereference it.
        dealPhoto(mLoginInfo);
        UIHelper.updatePhoto(getContext(), photo);
        tv_name.setText(mLoginInfo.name);
        // A student_no of "0" counts as unbound the same way an empty one does, so a stored "0"
        // shows "学号：未绑定".
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")) {
            tv_account.setText("学号：未绑定");
        } else {
            tv_account.setText("学号：" + mLoginInfo.student_no);
        }
        setPhoneNum();
        setViews();

    }

    /**
     * One handler for seven ids. Each case either picks an activity class and breaks to the shared
     * toActivity call, or returns early to do nothing or to show a dialog instead.
     */
    @OnClick({R.id.photo, R.id.iv_set, R.id.rl_feedback, R.id.rl_about, R.id.rl_stu_number, R.id.rl_teacher, R.id.rl_tel})
    public void click(View view) {
        Class clazz = null;
        switch (view.getId()) {
            case R.id.photo:
                clazz = DetailActivity.class;
                break;
            case R.id.iv_set:
                clazz = SettingsActivity.class;
                break;
            case R.id.rl_feedback:
                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_FEEDBACK);
                clazz = CallCenterActivity.class;
                break;
            case R.id.rl_about:
                clazz = AboutActivity.class;
                break;
            // The student-number row only opens the binding screen once a phone is bound. An empty
            // or "0" mobile makes the tap do nothing.
            case R.id.rl_stu_number:
                if (StringUtils.isEmpty(mLoginInfo.mobile)) {
                    return;
                }
                if ("0".equals(mLoginInfo.mobile)) {
                    return;
                }
                clazz = CompatibleBindStudentIdActivity.class;
                break;
            // The teacher row only ignores taps when its text is exactly "未绑定". Any other text,
            // including an empty one, shows the dialog. This case returns directly because it
            // opens no activity.
            case R.id.rl_teacher:
                if (!StringUtils.isEmpty(tv_teacher.getText().toString())
                        && "未绑定".equals(tv_teacher.getText().toString())) {
                    return;
                }
                showTeacherDialog(mLoginInfo.teacher_name, mLoginInfo.art_teacher_name);
                return;
            case R.id.rl_tel:
                CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_BIND_PHONE);
                clazz = BindPhoneActivity.class;
                break;
            // Unknown ids return here, so toActivity is never called with a null class.
            default:
                return;
        }
        toActivity(clazz);
    }

    /**
     * The music teacher is passed first and the art teacher second, matching the order click uses.
     */
    private void showTeacherDialog(String music, String art) {
        if (mTeacherDialog == null) {
            mTeacherDialog = new DialogFragmentWithTipForTeacher();
        }
        mTeacherDialog.setMusicTeacher(music);
        mTeacherDialog.setArtTeacher(art);
        DialogHelp.showSpecifiedFragmentDialog(mTeacherDialog);
    }

    /**
     * Refreshes school, account, teacher and class text from mLoginInfo, then re-reads the login
     * record from the database only to decide whether the photo is updated.
     */
    private void setViews() {
        setSchoolName();
        setStuAccount();
        setTeacherName();
        setRoomName();
        initRed();
        LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
        dealPhoto(loginInfoFromDb);
    }

    /**
     * 更新头像，登录信息为空时不处理
     *
     * @param loginInfoFromDb
     */
    private void dealPhoto(LoginInfo loginInfoFromDb) {
        if (loginInfoFromDb == null) {
            return;
        }
        UIHelper.updatePhoto(getContext(), photo);
    }

    /**
     * 设置手机号
     */
    private void setPhoneNum() {
        // A mobile of "0" is treated as unbound, the same as empty. For example, "0" shows "未绑定",
        // while any other non-empty value is shown as it is.
        if (!StringUtils.isEmpty(mLoginInfo.mobile) && !mLoginInfo.mobile.equals("0")) {
            tv_tel.setText(mLoginInfo.mobile);
        } else {
            tv_tel.setText("未绑定");
        }
    }

    private void setSchoolName() {
        if (StringUtils.isEmpty(mLoginInfo.school_name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(mLoginInfo.school_name);
        }
    }

    private void setStuAccount() {
        // The account text follows the same rule: empty or "0" shows "未绑定", anything else is shown
        // as stored.
        if (StringUtils.isEmpty(mLoginInfo.account) || "0".equals(mLoginInfo.account)) {
            tv_stu_number_1.setText("未绑定");
        } else {
            tv_stu_number_1.setText(mLoginInfo.account);
            if (StringUtils.isEmpty(mLoginInfo.mobile) || "0".equals(mLoginInfo.mobile)) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_stu_number_1.getLayoutParams();
                tv_stu_number_1.setLayoutParams(layoutParams);
            }
        }
    }

    private void setTeacherName() {
        // A teacher counts as assigned only when the id is non-empty and not "0". The matching
        // name is then expected to be non-null, because its length is read.
        String admin_id = mLoginInfo.admin_id; //音乐老师id
        String art_admin_id = mLoginInfo.art_admin_id; //美术老师id
        String teacher_name = mLoginInfo.teacher_name;
        String art_teacher_name = mLoginInfo.art_teacher_name;
        boolean music = false;
        boolean art = false;

        if (!"0".equals(admin_id) && !StringUtils.isEmpty(admin_id)) {
            music = true;
        }

        if (!"0".equals(art_admin_id) && !StringUtils.isEmpty(art_admin_id)) {
            art = true;
        }
        tv_teacher.getTextSize();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (music) {
            spannableStringBuilder.append(" ");
            // Names are cut to fit narrow screens. At a screen width of 540 or less, a
            // five-character name keeps its first two characters plus "...". On wider screens it
            // keeps four. A name within the limit is shown whole.
            if (BaseApplication.screenWidth <= 540) {
                if (teacher_name.length() <= 2) {
                    spannableStringBuilder.append(teacher_name);
                } else {
                    teacher_name = teacher_name.substring(0, 2);
                    spannableStringBuilder.append(teacher_name).append("...");
                }
            } else {
                if (teacher_name.length() <= 4) {
                    spannableStringBuilder.append(teacher_name);
                } else {
                    teacher_name = teacher_name.substring(0, 4);
                    spannableStringBuilder.append(teacher_name).append("...");
                }
            }
            // For example, a wide screen with a music teacher named "ABCDE" produces "
            // ABCD...(音乐)".
            spannableStringBuilder.append("(音乐)");

        }
        if (art) {
            // The two-space gap is added only when a music entry came before, so a lone art
            // teacher starts without a leading space.
            if (music) {
                spannableStringBuilder.append("  ");
            }
            if (BaseApplication.screenWidth <= 540) {
                if (art_teacher_name.length() <= 2) {
                    spannableStringBuilder.append(art_teacher_name);
                } else {
                    art_teacher_name = art_teacher_name.substring(0, 2);
                    spannableStringBuilder.append(art_teacher_name).append("...");
                }
            } else {
                if (art_teacher_name.length() <= 4) {
                    spannableStringBuilder.append(art_teacher_name);
                } else {
                    art_teacher_name = art_teacher_name.substring(0, 4);
                    spannableStringBuilder.append(art_teacher_name).append("...");
                }
            }
            spannableStringBuilder.append("(美术)");

        }
        // If neither id is assigned, the builder stays empty and the teacher row shows blank text
        // rather than "未绑定".
        tv_teacher.setText(spannableStringBuilder);
    }

    private void setRoomName() {
        String retString = null;
        TextView textView = null;
        // Only grades 1 to 15 are turned into text by StringUtils.getGradeStr, with the room name
        // appended after a space when present. For example, grade 3 with room "2" shows
        // getGradeStr(3) followed by " 2". Any other grade shows "未绑定".
        if (mLoginInfo.grade <= 15 && mLoginInfo.grade >= 1) {
            retString = StringUtils.getGradeStr(mLoginInfo.grade);
            if (StringUtils.isEmpty(mLoginInfo.room_name)) {
                textView = tv_classroom;
            } else {
                retString += " " + mLoginInfo.room_name;
                textView = tv_classroom;
            }
        } else {
            retString = "未绑定";
            textView = tv_classroom;
        }
        textView.setText(retString);
    }

    @Subscribe
    public void bindPhoneCallBack(BindPhoneEvent bindPhoneEvent) {
        setPhoneNum();
    }

    @Subscribe
    public void bindAccountCallBack(BindAccountEvent bindAccountEvent) {
        // Reads the saved account and plain password from shared preferences and passes the
        // account plus the password's MD5 to BaseRequestHeader.createAuth, so later requests use
        // the newly bound account before the display is refreshed.
        String account = (String) SharedPreferencesUtils.getParam(getContext(), "account", "");
        String md5 = MD5.getMD5Code((String) SharedPreferencesUtils.getParam(getContext(), "password", ""));
        BaseRequestHeader.createAuth(account, md5);
        setStuAccount();
    }

    /**
     * Shares its name with the ModifyNameEvent handler below; Otto picks the handler by parameter
     * type, so the two never clash.
     */
    @Subscribe
    public void subscribeName(ModifyPhotoEvent modifyPhotoEvent) {
        // The new head image comes from the event itself, and Glide loads it into the photo view.
        ImageLoaderUtils.displayImageByGlide(getContext(), modifyPhotoEvent.head_img, photo);
    }

    @Subscribe
    public void subscribeSex(SexChangeEvent sexChangeEvent) {
        UIHelper.updatePhoto(getContext(), photo);
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent modifyNameEvent) {
        tv_name.setText(modifyNameEvent.name);
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        // Only UDP messages with code 0xCB trigger a reload; every other code is ignored.
        if (udpEvent.udpMessage.code == 0xCB) {
            LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
            String name = loginInfoFromDb.name;
            // With no stored name, the saved login account from shared preferences is shown in its
            // place.
            if (StringUtils.isEmpty(name)) {
                tv_name.setText((String) SharedPreferencesUtils.getParam(getContext(), "account", ""));
            } else {
                tv_name.setText(name);
            }
            if (StringUtils.isEmpty(loginInfoFromDb.student_no) || "0".equals(loginInfoFromDb.student_no)) {
                tv_account.setText("学号：未绑定");
            } else {
                tv_account.setText("学号：" + loginInfoFromDb.student_no);
            }
            // mLoginInfo is replaced before setViews so the refresh reads the freshly loaded
            // record.
            mLoginInfo = loginInfoFromDb;
            setViews();
        }
    }

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent modifySchoolEvent) {
        // Changing school resets everything tied to the old school. The student number becomes
        // "0", and the music teacher, the class id and the class name are cleared. Each cleared
        // view shows "未绑定" and is greyed out.
        LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();

        loginInfoFromDb.school_name = modifySchoolEvent.currSchool.name;
        if (StringUtils.isEmpty(modifySchoolEvent.currSchool.name)) {
            tv_school.setText("未绑定");
        } else {
            tv_school.setText(modifySchoolEvent.currSchool.name);
        }

        loginInfoFromDb.school_id = String.valueOf(modifySchoolEvent.currSchool.id);
        loginInfoFromDb.student_no = "0";
        tv_stu_number_1.setText("未绑定");
        loginInfoFromDb.teacher_name = "";
        loginInfoFromDb.admin_id = "0";
        tv_teacher.setText("未绑定");
        loginInfoFromDb.room_id = "0";
        loginInfoFromDb.room_name = "";
        tv_classroom.setText("未绑定");

        // Saves the edited record so later reads from AppContext see the new school and the
        // cleared fields.
        AppContext.getInstance().updateLoginInfo(loginInfoFromDb);
        // Re-enables the name field, which subscribeStudentNo disables after a student number is
        // bound.
        tv_name.setEnabled(true);

        tv_stu_number_1.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_teacher.setTextColor(getResources().getColor(R.color.gray_shallow));
        tv_classroom.setTextColor(getResources().getColor(R.color.gray_shallow));
    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent modifyStudentNoEvent) {
        // The event's name is written after setViews so it is what stays in the name view; the
        // view is then locked against editing.
        setViews();
        tv_name.setText(modifyStudentNoEvent.name);
        tv_name.setEnabled(false);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent buyPackageEvent) {
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent removeDiscussionEvent) {
        // Only the class and teacher text change here; mLoginInfo and the saved record are left
        // untouched.
        tv_classroom.setText("未绑定");
        tv_teacher.setText("未绑定");
    }

    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent removedFromDisEvent) {
        // Acts only when the discussion is a class (classroom_id above 0) and the sender differs
        // from this user's uid. Both conditions must hold.
        if (removedFromDisEvent.mDiscussionBean.classroom_id > 0 && removedFromDisEvent.fromId != StringUtils.parseInt(mLoginInfo.uid)) {
            // Clears class, both teachers, school and student number together, so setViews then
            // shows "未绑定" for each of them.
            mLoginInfo.room_name = "";
            mLoginInfo.room_id = "0";
            mLoginInfo.admin_id = "0";
            mLoginInfo.teacher_name = "";
            mLoginInfo.art_teacher_name = "";
            mLoginInfo.art_admin_id = "0";
            mLoginInfo.school_id = "0";
            mLoginInfo.school_name = "";
            mLoginInfo.student_no = "";
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            setViews();
        }
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent modifyDisNameEvent) {
        updateLoginInfoFromDis(modifyDisNameEvent.discussionBean);
    }

    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent createDiscussionMessageEvent) {
        updateLoginInfoFromDis(createDiscussionMessageEvent.discussionBean);
    }

    private void updateLoginInfoFromDis(DiscussionBean discussionBean) {
        // Only class discussions (classroom_id above 0) update the profile. The record is
        // reloaded, given the discussion's id and name as the room, saved, and just the class text
        // is updated.
        if (discussionBean.classroom_id > 0) {
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
            mLoginInfo.room_id = String.valueOf(discussionBean.classroom_id);
            mLoginInfo.room_name = discussionBean.dis_name;
            AppContext.getInstance().updateLoginInfo(mLoginInfo);
            tv_classroom.setText(mLoginInfo.room_name);
        }
    }
}
