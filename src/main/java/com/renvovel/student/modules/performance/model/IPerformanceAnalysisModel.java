/*
 * Declares the score analysis calls for test results, practice records and per-question analysis;
 * every method returns void and reports through the given TransactionListener.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisModel {

    void testResultAnalyze(PerformanceAnalysisRequest request, TransactionListener listener);

    void loadPracticeRecord(PerformanceAnalysisRequest request, TransactionListener listener);

    /**
     * The implementation chooses the address from the request's reqType and keeps qid only when it
     * is not -1.
     */
    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request,TransactionListener listener);

    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request,TransactionListener listener);

    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request,TransactionListener listener);
}
