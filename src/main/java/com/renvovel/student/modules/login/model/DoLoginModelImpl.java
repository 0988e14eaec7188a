/*
 * Implements IDoLoginModel with a single POST of the LoginRequest to URLs.LOGIN through
 * BaseModel.post, handing the caller's listener along.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.LoginRequest;

public class DoLoginModelImpl extends BaseModel implements IDoLoginModel {
    @Override
    public void login(LoginRequest request, TransactionListener listener) {
        post(URLs.LOGIN, request, listener);
    }
}
