/*
 * Callbacks the performance-analysis presenter calls on the screen. Each of the five success
 * methods takes the deserialized response of one request, and getPerformanceAnalysisError is
 * called when any of them fails.
 */
package com.renvovel.student.modules.performance.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.renvovel.student.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;

public interface IPerformanceAnalysisView extends IBaseView {

    void testResultAnalyzeCallback(PerformanceAnalysisResponse response);

    void loadPracticeRecordCallback(LoadPracticeRecordResponse response);

    void getPerformanceAnalysisError();

    void getPracticeErrorQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);

    /**
     * Takes the same response type as the error-question callback, because the presenter
     * deserializes both replies into it.
     */
    void getPracticeAllQuestionAnalyzeCallback(PracticeErrorQuestionAnalyzeResponse response);

    void getSimulationAllQuestionAnalyzeCallback(SimulationAllQuestionAnalyzeResponse response);
}
