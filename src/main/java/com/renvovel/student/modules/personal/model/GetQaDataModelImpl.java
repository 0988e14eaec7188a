/*
 * Requests question-and-answer data with a GET to URLs.getQaData and reports through the listener.
 * It implements no interface, so callers use this class directly.
 */
package com.renvovel.student.modules.personal.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.personal.vo.request.GetQaDataRequest;

public class GetQaDataModelImpl extends BaseModel {

    public void getQaData(GetQaDataRequest getQaDataRequest,
                          TransactionListener listener) {
        get(URLs.getQaData, getQaDataRequest, listener);
    }
}
