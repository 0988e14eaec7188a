/*
 * Declares the password-reset call; ResetPasswordModelImpl sends it as a GET to URLs.RESET.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.vo.request.ResetPasswordRequest;

public interface IResetPasswordModel {
    void reset(ResetPasswordRequest request, TransactionListener listener);
}
