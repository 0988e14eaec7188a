/*
 * Forwards an ExchangePowerRequest and its listener to BaseModel's get helper with URLs.exchange;
 * the class holds no state of its own between calls.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.ExchangePowerRequest;

public class ExchangePowerModelImp extends BaseModel {
    public void exchangePower(ExchangePowerRequest request, TransactionListener listener) {
        get(URLs.exchange, request, listener);
    }
}
