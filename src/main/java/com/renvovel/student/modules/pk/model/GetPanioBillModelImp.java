/*
 * Fetches Panio bill results by passing the GetPanioBillRequest and listener unchanged to
 * BaseModel's get helper with the URLs.GET_PANIO_BILL_RESULT endpoint constant.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPanioBillRequest;

public class GetPanioBillModelImp extends BaseModel {
    public void getPanioBillData(GetPanioBillRequest getPanioBillRequest, TransactionListener listener) {
        get(URLs.GET_PANIO_BILL_RESULT, getPanioBillRequest, listener);
    }
}
