/*
 * Declares a single getMyquestion call that takes a GetMyquestionRequest and a
 * TransactionListener.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.vo.request.GetMyquestionRequest;

public interface IMyquestionModel {
    void getMyquestion(GetMyquestionRequest request, TransactionListener listener);
}
