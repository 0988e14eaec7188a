/*
 * Callbacks the parent reset-password presenter calls: the parsed response on success, or an int
 * status on network failure, where ParentResetPasswordPresenterImpl always passes -2.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.response.ParentResetPasswordResponse;

public interface IParentResetPasswordView extends IBaseView {
    void getParentResetPasswordCallback(ParentResetPasswordResponse parentResetPasswordResponse);

    void getParentResetPasswordErrorCallback(int errorStatus);
}
