/*
 * Sends a parent password-reset request through the inherited get call at the reset URL, and the
 * caller's listener receives the reply. The class declares no fields, so it holds no state between
 * calls.
 */
package com.renvovel.student.modules.personal.model.impl;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.model.IParentResetPasswordModel;
import com.renvovel.student.modules.personal.request.ParentResetPasswordRequest;

public class ParentResetPasswordModelImpl extends BaseModel implements IParentResetPasswordModel {
    @Override
    public void parentResetPassword(ParentResetPasswordRequest parentResetPasswordRequest, TransactionListener transactionListener) {
        get(URLs.P_URLS.PARENTRESETPASSWORD, parentResetPasswordRequest, transactionListener);
    }
}
