/*
 * Runs a phone-verification step whose mode comes from the "flag" argument (1, 2 or 3). The user
 * enters an 11-character phone number and requests a code through the login presenter. The
 * TimeButton counts down until timeEnd resets it, and a 4-character code is then checked by the
 * same presenter. checkYzmCallback routes success by flag: mode 1 swaps in DetailFragment inside
 * RegistActivity, mode 2 opens ResetPasswordActivity in reset mode, and mode 3 opens it in modify
 * mode.
 */
package com.renvovel.student.modules.login.widget;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.common.views.TimeButton;
import com.renvovel.student.modules.login.presenter.ILoginPresenter;
import com.renvovel.student.modules.login.presenter.LoginPresenterImpl;
import com.renvovel.student.modules.login.presenter.PLoginPresenterImpl;
import com.renvovel.student.modules.login.view.ILoginView;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;
import com.renvovel.student.modules.login.vo.response.CheckYzmResponse;
import com.renvovel.student.modules.login.vo.response.GetYzmResponse;
import com.renvovel.student.modules.main.widget.SplashAdDetailActivity;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.Native2AsciiUtils;

public class YzmFragment extends StudentBaseFragment implements View.OnClickListener, ILoginView, TimeButton.TimeCallback, CustomeEditText.OnClearCallback {

    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.btn_getyzm)
    TimeButton btn_getyzm;
    @Bind(R.id.et_tel_number)
    CustomeEditText et_tel_number;
    @Bind(R.id.et_yzm)
    EditText et_yzm;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.tv_yinsi)
    TextView tv_yinsi;
    @Bind(R.id.tv_yhxy)
    TextView tv_yhxy;

    /**
     * Mode from the arguments; it is sent with both requests and picks both the screen layout and
     * the next step.
     */
    private int flag;

    private ILoginPresenter iLoginPresenter;

    /**
     * Refreshed from the phone field on every click, so it holds the number from the last click.
     */
    private String tel;
    private ILoginPresenter iPLoginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yzm;
    }

    @Override
    public void initEvent() {
        tv_next.setOnClickListener(this);
        btn_getyzm.setOnClickListener(this);
        btn_getyzm.setTimeCallback(this);
        et_tel_number.setOnClearCallback(this);
        et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The next button is enabled only while the code field has text; the phone field
                // is checked on click instead.
                if (editable.length() > 0) {
                    tv_next.setBackgroundResource(R.drawable.selector_btn_test_miss_answer);
                    tv_next.setEnabled(true);
                } else {
                    tv_next.setBackgroundResource(R.drawable.bg_grey_angle_25);
                    tv_next.setEnabled(false);
                }
            }
        });

    }

    @Override
    public void initData() {
        iPLoginPresenter = new PLoginPresenterImpl(this);
        iLoginPresenter = new LoginPresenterImpl(this);
        // The arguments must be present; a missing "flag" reads as 0, which matches no mode.
        flag = getArguments().getInt("flag");
        tel = getArguments().getString("tel");

    }

    @Override
    public void initView() {
        // The button shows its idle label until initTimer starts a countdown; the before and after
        // texts frame the remaining seconds.
        btn_getyzm.setClickbefore("获取验证码");
        btn_getyzm.setTimebefore("");
        btn_getyzm.setTimeafter("s后重新获取");
        btn_getyzm.initText();


        // Mode 1 shows the two policy links, mode 3 locks the phone field to the stored login's
        // mobile, and mode 2 shows the remark.
        if (flag == 1) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_yinsi.setVisibility(View.VISIBLE);
            tv_yinsi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYin", true);
                    bundle.putString("title", "隐私政策");
                    bundle.putString("url", "http://mobile.app.example");
                    toActivity(SplashAdDetailActivity.class, bundle);
                }
            });
            tv_yhxy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYin", true);
                    bundle.putString("url", "http://test.mobile.app.example/index/index2");
                    bundle.putString("title", "用户协议");
                    toActivity(SplashAdDetailActivity.class, bundle);
                }
            });
        } else if (flag == 3) {
            et_tel_number.setFocusable(false);
            et_tel_number.setText(AppContext.getInstance().getLoginInfoFromDb().mobile);
        } else if (flag == 2) {
            tv_remark.setVisibility(View.VISIBLE);
        }
        // The next button starts disabled, matching the empty code field that the watcher tracks.
        tv_next.setBackgroundResource(R.drawable.bg_grey_angle_25);
        tv_next.setEnabled(false);
    }

    @Override
    public void timeStart() {

    }

    @Override
    public void timeGo(long l) {

    }

    @Override
    public void getYzmCallback(GetYzmResponse response) {
        // Only code 0 starts the countdown, so a failed request leaves the button ready to try
        // again. A failure msg goes through Native2AsciiUtils.ascii2Native, and if that throws, a
        // generic toast is shown instead.
        if (response != null) {
            if (response.code == 0) {
                btn_getyzm.initTimer();
            } else {
                try {
                    showToast(StringUtils.isEmpty(response.msg) ? "获取验证码失败" : Native2AsciiUtils.ascii2Native(response.msg));
                } catch (Exception e) {
                    showToast("获取验证码失败");
                }
            }
        } else {
            showToast("获取验证码失败");
        }
    }

    @Override
    public void checkYzmCallback(CheckYzmResponse response) {
        // The bundle carries tel as set by the last click, plus the typed code; each branch below
        // adds to it differently.
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("code", et_yzm.getText().toString());
        if (response.code == 0) {
            switch (flag) {
                case 1:
                    ((RegistActivity) getActivity()).setFragmentType("detail");
                    // Mode 1 requires the host activity to be RegistActivity, because the cast
                    // above throws otherwise.
                    DetailFragment detailFragment = new DetailFragment();
                    detailFragment.setArguments(bundle);
                    // commitAllowingStateLoss lets the swap proceed even after the activity state
                    // has been saved, at the cost of it not being restored.
                    mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frag_content, detailFragment).commitAllowingStateLoss();

                    break;
                case 2:
                    // Mode 2 overwrites tel with the current field text and sets flag 1, so
                    // ResetPasswordActivity runs its phone-based reset.
                    bundle.putInt("flag", 1);
                    bundle.putString("tel", et_tel_number.getText().toString());
                    toActivity(ResetPasswordActivity.class, bundle);
                    break;
                case 3:
                    // Mode 3 sets flag 2, so ResetPasswordActivity loads the stored login and
                    // changes that user's password.
                    bundle.putInt("flag", 2);
                    toActivity(ResetPasswordActivity.class, bundle);
                    break;
            }

        } else {
            showToast(getResources().getString(R.string.yzm_error));
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both fields are read before the switch, so either button sees the current text.
        tel = et_tel_number.getText().toString();
        String yzm = et_yzm.getText().toString();
        switch (id) {
            case R.id.btn_getyzm:
                if (StringUtils.isEmpty(tel)) {
                    showToast(R.string.tel_none);
                } else {
                    // A code is requested only for an 11-character number; for example, a 10-digit
                    // entry gets the tel_error toast and no request.
                    if (tel.length() == 11) {
                        iLoginPresenter.getYzm(new GetYzmRequest(tel, flag));
                    } else {
                        showToast(R.string.tel_error);
                    }

                }
                break;
            case R.id.tv_next:
                if (StringUtils.isEmpty(tel)) {
                    showToast(R.string.tel_none);
                    return;
                } else {
                    if (tel.length() != 11) {
                        showToast(R.string.tel_error);
                        return;
                    }
                }
                if (StringUtils.isEmpty(yzm)) {
                    showToast("请把信息填写完整");
                } else {
                    // Only a 4-character code is sent; the watcher enables the button for any
                    // length, so other lengths are caught here.
                    if (yzm.length() == 4) {
                        iLoginPresenter.check(new CheckYzmRequest(tel, yzm, flag));
                    } else {
                        showToast(R.string.yzm_lenght_error);
                    }
                }
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the fragment's destruction on to the TimeButton.
        btn_getyzm.onDestroy();
    }


    @Override
    public void onClear() {

    }

    @Override
    public void timeEnd() {
        // After the countdown, the timer is cleared and the idle label restored, so a new code can
        // be requested.
        btn_getyzm.clearTimer();
        btn_getyzm.initText();
    }
}
