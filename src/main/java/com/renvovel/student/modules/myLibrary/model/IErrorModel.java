/*
 * Contract for the error question fetch, taking a GetErrorQeustionRequest and a
 * TransactionListener for the call.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.vo.request.GetErrorQeustionRequest;

public interface IErrorModel {
    void getErrorQuestion(GetErrorQeustionRequest request, TransactionListener listener);
}
