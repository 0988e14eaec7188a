/*
 * Contract for fetching the question collection, taking a request object and a TransactionListener
 * for the call.
 */
package com.renvovel.student.modules.myLibrary.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionRequest;

public interface ICollectionModel {

    void getQuestionCollection(GetQuestionCollectionRequest request, TransactionListener listener);
}
