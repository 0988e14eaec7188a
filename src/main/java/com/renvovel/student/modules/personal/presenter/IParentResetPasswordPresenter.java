/*
 * Declares one parent password-reset call. Results are not returned to the caller.
 */
package com.renvovel.student.modules.personal.presenter;

import com.renvovel.student.modules.personal.request.ParentResetPasswordRequest;

public interface IParentResetPasswordPresenter {
    void parentResetPassword(ParentResetPasswordRequest request);
}
