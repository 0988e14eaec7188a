/*
 * Hosts the screen where a user sets a new password after a verification step. initData reads a
 * flag from the "bundle" extra: 1 resets by phone number, and 2 changes the password of the
 * logged-in user loaded from the database. The confirm click validates both fields, MD5-hashes
 * them and hands a request to the matching presenter. The presenter answers through resetCallback
 * or modifyCallback. On success, stored credentials are cleared or updated, and LoginActivity
 * opens after a 500 ms delay. initView picks the title from flag, so a flag other than 1 or 2
 * leaves the title unset.
 */
package com.renvovel.student.modules.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.presenter.IResetPasswordPresenter;
import com.renvovel.student.modules.login.presenter.ResetPasswordPresenterIpml;
import com.renvovel.student.modules.login.view.IResetPasswordView;
import com.renvovel.student.modules.login.vo.request.ResetPasswordRequest;
import com.renvovel.student.modules.login.vo.response.ResetPasswordResponse;
import com.renvovel.student.modules.personal.presenter.IModifyPresenter;
import com.renvovel.student.modules.personal.presenter.IParentChangePasswordPresenter;
import com.renvovel.student.modules.personal.presenter.IParentResetPasswordPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyPresenterImpl;
import com.renvovel.student.modules.personal.presenter.impl.ParentChangePasswordPresenterImpl;
import com.renvovel.student.modules.personal.presenter.impl.ParentResetPasswordPresenterImpl;
import com.renvovel.student.modules.personal.response.ParentChangePasswordResponse;
import com.renvovel.student.modules.personal.response.ParentResetPasswordResponse;
import com.renvovel.student.modules.personal.view.IModifyPasswordView;
import com.renvovel.student.modules.personal.view.IParentChangePasswordView;
import com.renvovel.student.modules.personal.view.IParentResetPasswordView;
import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;
import com.renvovel.student.modules.personal.vo.response.ModifyPasswordResponse;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

public class ResetPasswordActivity extends StudentBaseActivity implements IResetPasswordView, IModifyPasswordView, CustomeEditText.OnClearCallback, IParentChangePasswordView, IParentResetPasswordView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.et_password_new)
    CustomeEditText et_password_new;
    @Bind(R.id.et_password_re)
    CustomeEditText et_password_re;
    @Bind(R.id.tv_unsure)
    TextView tv_unsure;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;
    /**
     * Mode read from the launch bundle: 1 resets by phone and 2 modifies the logged-in user's
     * password. Any other value sets no title and sends no request.
     */
    private int flag;
    /**
     * Phone number from the bundle. It goes into the reset request and is saved as the account
     * after a successful reset.
     */
    private String tel;
    private IResetPasswordPresenter iResetPasswordPresenter;
    private IModifyPresenter iModifyPresenter;
    private String code;
    private IParentChangePasswordPresenter mIParentChangePasswordPresenter;
    private IParentResetPasswordPresenter mIParentResetPasswordPresenter;
    /**
     * True while both fields mask their text; each tap on the visibility view flips it.
     */
    private boolean isHidden = true;

    @Override
    protected void initEvent() {
        tv_unsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, each with its own toast: new
                // password empty, confirmation empty, the two differ, then the
                // StringUtils.isPasswordValid rule check.
                String password_one = et_password_new.getText().toString();
                String password_two = et_password_re.getText().toString();
                if (StringUtils.isEmpty(password_one)) {
                    showToast("密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(password_two)) {
                    showToast("请输入确认密码");
                    return;
                }
                if (!password_one.equals(password_two)) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                if (!StringUtils.isPasswordValid(password_one)) {
                    showToast("密码需要符合规则");
                    return;
                }
                // The progress shown here is closed by hideProgressSuccess or hideProgressFailure
                // in the callbacks.
                showProgress(getResources().getString(R.string.waiting_moment));
                // Both passwords are MD5-hashed before they leave the screen. Mode 2 keys its
                // request by mLoginInfo.uid, which initData loads only for that mode.
                if (flag == 1) {
                    //重置密码
                    iResetPasswordPresenter.reset(new ResetPasswordRequest(tel, MD5.getMD5Code(password_one), MD5.getMD5Code(password_two)));
                } else if (flag == 2) {
                    //修改密码
                    iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid, MD5.getMD5Code(password_one), MD5.getMD5Code(password_two)));

                }

            }
        });
        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it again; both fields always get the same
                // method.
                if (isHidden) {
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                isHidden = !isHidden;
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();
                // After the switch, the cursor moves to the end of the new-password text; the
                // confirmation field's cursor is not touched.
                Editable editable = et_password_new.getText();
                if (editable instanceof Spannable) {
                    Spannable spannable = editable;
                    Selection.setSelection(spannable, editable.length());
                }
            }
        });
        // Registers this activity for clear events; onClear is empty, so clearing a field has no
        // extra effect here.
        et_password_re.setOnClearCallback(this);
        et_password_new.setOnClearCallback(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Requires a "bundle" extra; without it getBundleExtra returns null and reading flag
        // throws.
        Bundle bundle = intent.getBundleExtra("bundle");
        flag = bundle.getInt("flag");
        switch (flag) {
            case 2:
                // Only mode 2 loads the stored login, since only that mode needs a uid and later
                // writes the new hash back.
                mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
                break;
        }
        tel = bundle.getString("tel");
        code = bundle.getString("code");

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    public void initPresenter() {
        // All four presenters get this activity as their view, so each one reports back through
        // the matching callback method below.
        iResetPasswordPresenter = new ResetPasswordPresenterIpml(this);
        iModifyPresenter = new ModifyPresenterImpl(this);
        mIParentChangePasswordPresenter = new ParentChangePasswordPresenterImpl(this);
        mIParentResetPasswordPresenter = new ParentResetPasswordPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        if (flag == 1) {
            toolbar_title.setText(getResources().getString(R.string.reset));
        } else if (flag == 2) {
            toolbar_title.setText(getResources().getString(R.string.modify_password));
        }
    }


    @Override
    public void resetCallback(ResetPasswordResponse response) {
        // Reset results go through dealCallback, as both parent callbacks do.
        dealCallback(response.code, response.msg);
    }


    @Override
    public void modifyCallback(ModifyPasswordResponse response) {
        // code 0 means success. The new-password field is read again to compute the MD5 stored in
        // the login record, the saved "password" preference is removed, and LoginActivity opens
        // 500 ms later.
        if (response.code == 0) {
            hideProgressSuccess("密码重置成功");
            LoginInfo loginInfo = mLoginInfo;
            loginInfo.password = MD5.getMD5Code(et_password_new.getText().toString());
            AppContext.getInstance().updateLoginInfo(loginInfo);
            BaseApplication.getPreferences().edit().remove("password").commit();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);
                }
            }, 500);

        } else {
            // An empty message falls back to a generic failure text.
            hideProgressFailure(StringUtils.isEmpty(response.msg) ? "数据请求失败" : response.msg);
        }

    }

    @Override
    public void onClear() {

    }

    @Override
    public void getParentChangePasswordCallback(ParentChangePasswordResponse response) {
        dealCallback(response.code, response.msg);
    }

    /**
     * Shared by the reset callback and both parent callbacks. On code 0 it blanks the saved
     * password, saves tel as the account, logs out, and posts the switch to LoginActivity 500 ms
     * later.
     */
    private void dealCallback(int code, String msg) {
        if (code == 0) {
            hideProgressSuccess("密码修改成功");
            SharedPreferencesUtils.setParam(this, "password", "");
            SharedPreferencesUtils.setParam(this, "account", tel);
            AppContext.getInstance().logout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);
                }
            }, 500);

        } else {
            // An empty msg yields the generic failure text; otherwise the server's msg is shown.
            if (StringUtils.isEmpty(msg)) {
                hideProgressFailure("数据请求失败");
            } else {
                hideProgressFailure(msg);
            }
        }
    }

    @Override
    public void getParentChangePasswordErrorCallback(int code) {

    }

    @Override
    public void getParentResetPasswordCallback(ParentResetPasswordResponse response) {
        dealCallback(response.code, response.msg);
    }

    @Override
    public void getParentResetPasswordErrorCallback(int code) {

    }
}
