/*
 * Declares loading and deleting test results, matching the two methods of IPerformanceModel
 * without the TransactionListener parameter.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.modules.performance.vo.request.DeleteTestResultRequest;
import com.renvovel.student.modules.performance.vo.request.LoadTestResultRequest;

public interface IPerformancePresenter {
    void loadTestResult(LoadTestResultRequest request);
    void deleteTestResult(DeleteTestResultRequest request);
}
