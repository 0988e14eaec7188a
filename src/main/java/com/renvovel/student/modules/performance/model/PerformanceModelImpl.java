/*
 * Loads or deletes test results by passing the request object itself to the inherited get,
 * choosing the load address from exam_type.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.performance.vo.request.DeleteTestResultRequest;
import com.renvovel.student.modules.performance.vo.request.LoadTestResultRequest;

/**
 * @decription: 成绩报告
 */
public class PerformanceModelImpl extends BaseModel implements IPerformanceModel {

    @Override
    public void loadTestResult(LoadTestResultRequest request, TransactionListener listener) {
        // An exam_type of 3 uses kAPIGetExamResult; any other value, e.g. 1, uses GETTESTRESULT.
        String url = request.exam_type == 3 ?URLs.kAPIGetExamResult :URLs.GETTESTRESULT;
        get(url, request, listener);
    }

    @Override
    public void deleteTestResult(DeleteTestResultRequest request, TransactionListener listener) {
        get(URLs.DELETETESTRESULT, request, listener);
    }

}
