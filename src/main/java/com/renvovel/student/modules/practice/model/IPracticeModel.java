/*
 * Declares a single operation that loads practice questions and reports the result to a
 * TransactionListener.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.vo.request.LoadPracticesRequest;

public interface IPracticeModel {
    void loadPractices(LoadPracticesRequest request, TransactionListener listener);
}
