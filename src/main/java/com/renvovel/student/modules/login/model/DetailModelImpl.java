/*
 * Implements IDetailModel with two POST calls through BaseModel.post. done sends a RegistRequest
 * to URLs.REGIST, and doneP sends a PRegistRequest to URLs.P_URLS.PARENTREGISTER, each with the
 * caller's listener.
 */
package com.renvovel.student.modules.login.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.login.vo.request.PRegistRequest;
import com.renvovel.student.modules.login.vo.request.RegistRequest;

public class DetailModelImpl extends BaseModel implements IDetailModel {

    @Override
    public void done(RegistRequest request, TransactionListener listener) {
        post(URLs.REGIST, request, listener);
    }

    @Override
    public void doneP(PRegistRequest request, TransactionListener listener) {
        post(URLs.P_URLS.PARENTREGISTER, request, listener);
    }
}
