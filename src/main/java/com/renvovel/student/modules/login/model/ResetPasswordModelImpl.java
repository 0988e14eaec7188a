/*
 * Implements IResetPasswordModel by sending the ResetPasswordRequest as a GET, not a POST, to
 * URLs.RESET through BaseModel.get. No constructor is declared, so BaseModel's no-argument one is
 * used.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.ResetPasswordRequest;

public class ResetPasswordModelImpl extends BaseModel implements IResetPasswordModel {

    @Override
    public void reset(ResetPasswordRequest request, TransactionListener listener) {
        get(URLs.RESET, request, listener);
    }
}
