/*
 * Declares a single operation that loads a specified practice set and reports the result through a
 * TransactionListener.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.vo.request.LoadSpecifiedPracticeRequest;

public interface IPracticeSpecifiedModel {
    void loadSpecifiedPractice(LoadSpecifiedPracticeRequest request,
                               TransactionListener listener);
}
