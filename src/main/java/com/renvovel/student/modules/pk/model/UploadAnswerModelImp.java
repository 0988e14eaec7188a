/*
 * Uploads an answer by sending the UploadAnswerRequest to the URLs.GET_ANSWER_PARSE endpoint
 * through the inherited get. It implements no interface and keeps no state.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.UploadAnswerRequest;

public class UploadAnswerModelImp extends BaseModel {
    public void uploadAnswer(UploadAnswerRequest uploadAnswerRequest, TransactionListener transactionListener){
        get(URLs.GET_ANSWER_PARSE,uploadAnswerRequest,transactionListener);
    }
}
