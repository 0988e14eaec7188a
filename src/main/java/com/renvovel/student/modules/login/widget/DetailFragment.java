/*
 * Second step of sign-up: collects a name, the password twice, a grade and a sex, and sends them
 * through a presenter as a registration request. initData creates the DetailPresenterImpl and
 * reads tel and code from the fragment arguments. initEvent wires the clear callbacks, the submit
 * button, the grade and sex radio groups and the password show/hide toggle. The radio listeners
 * keep selectGrade and sex current, and the submit handler validates the input, shows a progress
 * dialog and calls done on the presenter. The presenter answers through one of the two
 * doneCallback overloads, which on success store tel as the login name with an empty password and
 * open LoginActivity half a second later.
 */
package com.renvovel.student.modules.login.widget;

import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.common.views.MyRadioGroup;
import com.renvovel.student.modules.login.presenter.DetailPresenterImpl;
import com.renvovel.student.modules.login.presenter.IDetailPresenter;
import com.renvovel.student.modules.login.view.IDetailView;
import com.renvovel.student.modules.login.vo.request.RegistRequest;
import com.renvovel.student.modules.login.vo.response.PRegistResponse;
import com.renvovel.student.modules.login.vo.response.RegistResponse;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.Calendar;
import java.util.Locale;

public class DetailFragment extends StudentBaseFragment implements IDetailView, CustomeEditText.OnClearCallback {

    @Bind(R.id.et_password)
    CustomeEditText et_password;

    @Bind(R.id.et_confirm_password)
    CustomeEditText et_confirm_password;

    @Bind(R.id.et_name)
    CustomeEditText et_name;

    @Bind(R.id.tv_done)
    TextView tv_done;

    @Bind(R.id.rg_grade_selector)
    MyRadioGroup rg_grade_selector;

    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;

    @Bind(R.id.layout_grade)
    ViewGroup layout_grade;

    @Bind(R.id.ll_name)
    LinearLayout ll_name;

    @Bind(R.id.tv_name_left)
    TextView tv_name_left;

    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;

    /**
     * True while the password is masked; flipped each time tv_pass_visiable is tapped.
     */
    private boolean isHidden = true;

    /**
     * -1 means no grade chosen yet, and the submit handler refuses to send while it stays -1; only
     * dealSelectedGrade changes it.
     */
    private int selectGrade = -1;

    /**
     * Phone number from the fragment arguments; sent in the request and saved as the account name
     * after a successful registration.
     */
    private String tel;
    private String code;


    private IDetailPresenter iDetailPresenter;

    /**
     * Starts at 0, the same value the female button writes, so a request sent without touching
     * rg_sex carries 0.
     */
    private int sex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initEvent() {
        et_password.setOnClearCallback(this);
        et_confirm_password.setOnClearCallback(this);
        et_name.setOnClearCallback(this);

        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both password fields are hashed with MD5 before validation, so the match check
                // below compares hashes and the request carries only hashes.
                String name = et_name.getText().toString();
                String password = MD5.getMD5Code(et_password.getText().toString());
                String confirmPassword = MD5.getMD5Code(et_confirm_password.getText().toString());
                if (StringUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(password)) {
                    showToast("请填写密码");
                    return;
                }
                // The length rule uses the raw text with surrounding spaces trimmed; for example "
                // 12345 " trims to 5 characters and is rejected.
                if(et_password.getText().toString().trim().length()<6){
                    showToast("请输入6位或以上密码");
                    return;
                }
                if (StringUtils.isEmpty(et_confirm_password.getText().toString())) {
                    showToast("请确认密码");
                    return;
                }
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows: name, password, length, confirmation, grade, then match.
                if (selectGrade == -1) {
                    showToast("请选择年级");
                    return;
                }
                if(!password.equals(confirmPassword)){
                    showToast("两次输入的密码不一致");
                    return;
                }
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(password) || StringUtils.isEmpty(confirmPassword) || !password.equals(confirmPassword))return;
                if (selectGrade != -1) {
                    // The progress dialog opens before the call; doneCallback closes it with a
                    // success or a failure message.
                    showProgress(getResources().getString(R.string.waiting_moment));
                    // Argument order is sex, phone, name, hashed password, hashed confirmation,
                    // grade value, and the semester from getSemester.
                    iDetailPresenter.done(new RegistRequest(sex, tel, name,password, confirmPassword, selectGrade,getSemester()));
                }else{
                    showToast("请选择年级");
                }
            }
        });


        rg_grade_selector.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                dealSelectedGrade(checkedId);
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When masked, switch to HideReturnsTransformationMethod so the text shows;
                // otherwise return to PasswordTransformationMethod.
                if (isHidden) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_password.postInvalidate();
                // The cursor is placed at the end of the text, so typing continues after the last
                // character.
                Spannable spannable = et_password.getText();
                if (spannable instanceof Spannable) {
                    Selection.setSelection(spannable, spannable.length());
                }
            }
        });

        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave sex unchanged.
                switch (checkedId){
                    case R.id.rb_male:
                        sex = 1;
                        break;
                    case R.id.rb_female:
                        sex = 0;
                        break;
                }
            }
        });
    }

    // Maps the checked grade button to the grade value sent with the registration
    private void dealSelectedGrade(int checkedId) {
        // Buttons do not map in order: rb_grade_1 to rb_grade_6 give 4 to 9, rb_grade_7 to
        // rb_grade_9 give 1 to 3, and rb_grade_10 to rb_grade_15 keep their own number. An unknown
        // id leaves the previous value.
        switch (checkedId) {
            case R.id.rb_grade_1:
                selectGrade = 4;
                break;
            case R.id.rb_grade_2:
                selectGrade = 5;
                break;
            case R.id.rb_grade_3:
                selectGrade = 6;
                break;

            case R.id.rb_grade_4:
                selectGrade = 7;
                break;
            case R.id.rb_grade_5:
                selectGrade = 8;
                break;
            case R.id.rb_grade_6:
                selectGrade = 9;
                break;

            case R.id.rb_grade_7:
                selectGrade = 1;
                break;
            case R.id.rb_grade_8:
                selectGrade = 2;
                break;
            case R.id.rb_grade_9:
                selectGrade = 3;
                break;
            case R.id.rb_grade_10:
                selectGrade = 10;
                break;
            case R.id.rb_grade_11:
                selectGrade = 11;
                break;
            case R.id.rb_grade_12:
                selectGrade = 12;
                break;
            case R.id.rb_grade_13:
                selectGrade = 13;
                break;
            case R.id.rb_grade_14:
                selectGrade = 14;
                break;
            case R.id.rb_grade_15:
                selectGrade = 15;
                break;


        }
    }

    /**
     * Returns 1 for August through January and 2 for February through July. Calendar.MONTH counts
     * from 0, hence the +1. In January get returns 0, month becomes 1, and 1 < 2 gives 1. In March
     * month is 3, which gives 2.
     */
    private int getSemester() {
        Calendar calendar = Calendar.getInstance(Locale.CHINESE);
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month >= 8 || month < 2) {
            return 1;//上学期
        } else {
            return 2;//下学期
        }
    }

    @Override
    public void initData() {
        iDetailPresenter = new DetailPresenterImpl(this);
        // The fragment must be created with an arguments bundle; without one getArguments returns
        // null and this call fails.
        tel = getArguments().getString("tel");
        code = getArguments().getString("code");
    }

    @Override
    public void initView() {
        tv_name_left.setText("姓名");
        et_name.setHint("例：张三");

    }

    @Override
    public void onClear() {

    }

    @Override
    public void doneCallback(RegistResponse response) {
        // Code 0 counts as success; any other value ends with the failure message and no
        // navigation.
        if (response.code == 0) {
            hideProgressSuccess("注册成功");
            // LoginActivity opens 500 ms after the success message; the Handler posts to the
            // looper of the thread running this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Each setting gets its own editor and commit; the password is stored as an
                    // empty string and the phone number under username.
                    BaseApplication.getPreferences().edit().putString("password", "").commit();
                    BaseApplication.getPreferences().edit().putString("username", tel).commit();
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            hideProgressFailure("注册失败");
        }
    }

    @Override
    public void doneCallback(PRegistResponse response) {
        // Same flow as the RegistResponse overload, but the values are saved through
        // SharedPreferencesUtils, with the phone number under the key account instead of username.
        if (response.code == 0) {
            hideProgressSuccess("注册成功");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SharedPreferencesUtils.setParam(BaseApplication.getInstance(), "account", tel);
                    SharedPreferencesUtils.setParam(BaseApplication.getInstance(), "password", "");
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            hideProgressFailure("注册失败");
        }
    }
}
