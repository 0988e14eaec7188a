/*
 * Declares the score analysis actions, matching IPerformanceAnalysisModel method for method but
 * without the TransactionListener parameter.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;

public interface IPerformanceAnalysisPresenter {

    void testResultAnalyze(PerformanceAnalysisRequest request);

    void loadPracticeRecord(PerformanceAnalysisRequest request);

    void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);
    
    void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);
    
    /**
     * Takes the same request type as the practice calls; in the model this call always targets the
     * simulation address.
     */
    void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request);
    
}
