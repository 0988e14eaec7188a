/*
 * Implements ILoginModel with GET requests through BaseModel.get. getYzm goes to URLs.GET_YZM and
 * check goes to URLs.CHECK_YZM, each passing the caller's listener along.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;

public class LoginModelImpl extends BaseModel implements ILoginModel {

    /**
     * Requires an IBaseView, which is forwarded unchanged to BaseModel.
     */
    public LoginModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getYzm(GetYzmRequest request, TransactionListener listener) {
        get(URLs.GET_YZM, request, listener);
    }

    @Override
    public void check(CheckYzmRequest request, TransactionListener listener) {
        get(URLs.CHECK_YZM, request, listener);
    }
}
