/*
 * Declares the homework analysis actions a view can request; each takes only a request, and the
 * implementation returns results through view callbacks.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisPresenter {

    void homeworkResultAnalyze(HomeworkAnalysisRequest request);

    void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request);

    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request);

    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request);
}
