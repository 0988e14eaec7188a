/*
 * Changes the signed-in user's password after checking the old one against the copy kept in shared
 * preferences under "password". The confirm tap validates the three fields in a fixed order, shows
 * a progress dialog and sends MD5 hashes through the presenter; modifyCallback handles the reply.
 * Two toggles switch the fields between masked and plain text. On success the new password
 * replaces the stored copy, the session is logged out and the login screen opens shortly after.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.personal.presenter.IModifyPresenter;
import com.renvovel.student.modules.personal.presenter.ModifyPresenterImpl;
import com.renvovel.student.modules.personal.view.IModifyPasswordView;
import com.renvovel.student.modules.personal.vo.request.ModifyPasswordRequest;
import com.renvovel.student.modules.personal.vo.response.ModifyPasswordResponse;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

public class ModifyPasswordActivity extends StudentBaseActivity implements View.OnClickListener, IModifyPasswordView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.et_password_old)
    EditText et_password_old;
    @Bind(R.id.et_password_new)
    EditText et_password_new;
    @Bind(R.id.et_password_re)
    EditText et_password_re;
    @Bind(R.id.tv_unsure)
    TextView tv_unsure;
    @Bind(R.id.tv_old_pass_visiable)
    TextView tv_old_pass_visiable;
    @Bind(R.id.tv_pass_visiable)
    TextView tv_pass_visiable;

    private IModifyPresenter iModifyPresenter;
    /**
     * Both flags start true, meaning masked. isHidden tracks the old-password field, and
     * isHidden_old tracks the new and confirm fields together.
     */
    private boolean isHidden = true;
    private boolean isHidden_old = true;

    @Override
    protected void initEvent() {
        tv_unsure.setOnClickListener(this);

        tv_old_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden) {
                    et_password_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_old.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                isHidden = !isHidden;
                et_password_old.postInvalidate();

                // Moves the cursor to the end of the text after the display mode changes.
                Editable editable = et_password_old.getText();
                if (editable instanceof Spannable) {
                    Spannable spannable = editable;
                    Selection.setSelection(spannable, editable.length());
                }
            }
        });

        tv_pass_visiable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHidden_old) {
                    et_password_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_password_re.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                isHidden_old = !isHidden_old;
                et_password_new.postInvalidate();
                et_password_re.postInvalidate();

                // Only the new-password field gets its cursor moved to the end; the confirm field
                // keeps its current selection.
                Editable editable = et_password_new.getText();
                if (editable instanceof Spannable) {
                    Spannable spannable = editable;
                    Selection.setSelection(spannable, editable.length());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_password);
    }

    @Override
    public void initPresenter() {
        iModifyPresenter = new ModifyPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unsure:
                String oldPassword = et_password_old.getText().toString();
                String newPassword = et_password_new.getText().toString();
                String rePasssword = et_password_re.getText().toString();

                // Plain-text password stored under "password", or the empty-string default when
                // nothing is stored, in which case every non-empty old password fails the check
                // below.
                String pass = (String) SharedPreferencesUtils.getParam(ModifyPasswordActivity.this, "password", "");

                // Checks stop at the first failure with a toast. For example, an old password of
                // "abc123" matching the stored value with a new password of "12345" fails the
                // six-character minimum before the confirm field is examined.
                if (StringUtils.isEmpty(oldPassword)) {
                    showToast("请输入旧密码");
                    return;
                } else if (!oldPassword.equals(pass)) {
                    showToast("旧密码错误，请重新输入");
                    return;
                } else if (StringUtils.isEmpty(newPassword)) {
                    showToast("请输入新密码");
                    return;
                } else if (newPassword.length() < 6) {
                    showToast("请输入6位或以上新密码");
                    return;
                } else if (StringUtils.isEmpty(rePasssword)) {
                    showToast("请输入确认密码");
                    return;
                } else if (!newPassword.equals(rePasssword)) {
                    showToast("两次输入的密码不一致");
                    return;
                }

                // Set true before the request is sent, and reset to false only in the failure
                // branch of modifyCallback.
                setSelfChangePw(true);
                showProgress(getResources().getString(R.string.waiting_moment));
                // The request takes the uid and the MD5 hashes in the order new, confirm, old; the
                // presenter never receives the plain values.
                iModifyPresenter.modify(new ModifyPasswordRequest(mLoginInfo.uid, MD5.getMD5Code(newPassword), MD5.getMD5Code(rePasssword), MD5.getMD5Code(oldPassword)));
                break;
        }
    }

    @Override
    public void modifyCallback(ModifyPasswordResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("密码修改成功");
            //保存密码到本地
            SharedPreferencesUtils.setParam(ModifyPasswordActivity.this, "password", et_password_new.getText().toString());

            AppContext.getInstance().logout();
            // LoginActivity opens 500 ms after logout, posted to the looper of the thread that
            // created this Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toActivity(LoginActivity.class);
                }
            }, 500);
        } else {
            // On failure the progress dialog closes with the server's message and the fields keep
            // their contents for another attempt.
            setSelfChangePw(false);
            hideProgressFailure(response.msg);
        }
    }
}
