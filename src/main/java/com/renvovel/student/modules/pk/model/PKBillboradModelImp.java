/*
 * Implements PKBillboradModel: getPKBillboradList passes the GetPKBillboradRequest and listener
 * unchanged to BaseModel's get helper with the URLs.UPLOADGAMERESULT endpoint constant; no state
 * is held.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRequest;

public class PKBillboradModelImp extends BaseModel implements PKBillboradModel {
    @Override
    public void getPKBillboradList(GetPKBillboradRequest getPKBillboradRequest, TransactionListener listener) {
        get(URLs.UPLOADGAMERESULT, getPKBillboradRequest, listener);
    }
}
