/*
 * Declares loading and deleting test results; both return void and hand their outcome to the
 * TransactionListener the caller supplies.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.vo.request.DeleteTestResultRequest;
import com.renvovel.student.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformanceModel {
    void loadTestResult(LoadTestResultRequest request, TransactionListener listener);

    void deleteTestResult(DeleteTestResultRequest request, TransactionListener listener);
}
