/*
 * Implements IErrorModel by passing the URLs.GETERRORQUESTION endpoint, the caller's request and
 * the listener straight to the inherited get method, with no other processing.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public class ErrorModelImpl extends BaseModel implements IErrorModel {
    @Override
    public void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener listener) {
        get(URLs.GETERRORQUESTION, request,  listener);
    }
}
