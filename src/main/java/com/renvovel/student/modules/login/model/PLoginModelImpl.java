/*
 * Implements ILoginModel like LoginModelImpl but targets the URLs.P_URLS endpoints:
 * MOBILESENDMESSAGE for getYzm and CHECKMESSAGECODE for check. Code holding an ILoginModel
 * switches endpoint sets only by choosing which implementation to construct.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.CheckYzmRequest;
import com.renvovel.student.modules.login.vo.request.GetYzmRequest;

public class PLoginModelImpl extends BaseModel implements ILoginModel {
    /**
     * Takes the same IBaseView argument as LoginModelImpl and forwards it to BaseModel.
     */
    public PLoginModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void getYzm(GetYzmRequest request, TransactionListener listener) {
        get(URLs.P_URLS.MOBILESENDMESSAGE, request, listener);
    }

    @Override
    public void check(CheckYzmRequest request, TransactionListener listener) {
        get(URLs.P_URLS.CHECKMESSAGECODE, request, listener);
    }
}
