/*
 * Single callback through which a screen receives the server response to a password reset request.
 */
package com.renvovel.student.modules.login.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.login.vo.response.ResetPasswordResponse;

public interface IResetPasswordView extends IBaseView {
    void resetCallback(ResetPasswordResponse response);
}
