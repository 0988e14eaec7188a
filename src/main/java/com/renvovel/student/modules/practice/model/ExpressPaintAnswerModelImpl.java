/*
 * Uploads a painting or expression answer by POSTing the request to the uploadQuestionAnswer URL
 * through BaseModel, with the result going to the listener.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.UploadPaintExpressAnswerRequest;

public class ExpressPaintAnswerModelImpl extends BaseModel {

    public void uploadQuestionAnswer(UploadPaintExpressAnswerRequest request, TransactionListener listener) {
        post(URLs.uploadQuestionAnswer, request, listener);
    }
}
