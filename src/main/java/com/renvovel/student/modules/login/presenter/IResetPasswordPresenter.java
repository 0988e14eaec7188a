/*
 * Password-reset contract with one call, implemented by ResetPasswordPresenterIpml.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordPresenter {

    void reset(ResetPasswordRequest request);
}
