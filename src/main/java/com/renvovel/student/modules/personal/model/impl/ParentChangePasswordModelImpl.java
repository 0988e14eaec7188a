/*
 * Sends a parent's password-change request by passing it, with the caller's listener, to the
 * inherited get call at the parent change-password URL; the reply goes to that listener, so
 * nothing is returned here.
 */
package com.renvovel.student.modules.personal.model.impl;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.model.IParentChangePasswordModel;
import com.renvovel.student.modules.personal.request.ParentChangePasswordRequest;

public class ParentChangePasswordModelImpl extends BaseModel implements IParentChangePasswordModel {
    @Override
    public void parentChangePassword(ParentChangePasswordRequest parentChangePasswordRequest, TransactionListener transactionListener) {
        get(URLs.P_URLS.PARENTCHANGEPASSWORD, parentChangePasswordRequest, transactionListener);
    }
}
