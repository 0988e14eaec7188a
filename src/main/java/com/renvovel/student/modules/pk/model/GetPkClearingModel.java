/*
 * Requests PK clearing by sending the PKClearingRequest and listener through the inherited get
 * helper to URLs.balancePkGameResult; the class itself holds no state.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.PKClearingRequest;

public class GetPkClearingModel extends BaseModel {
    public void getPkClearing(PKClearingRequest pkClearingRequest, TransactionListener listener) {
        get(URLs.balancePkGameResult, pkClearingRequest, listener);
    }
}
