/*
 * Declares the homework analysis calls the presenter makes on its model; each takes a request and
 * a TransactionListener and returns void, so results come back only through the listener.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;

public interface IHomeworkAnalysisModel {

    void homeworkResultAnalyze(HomeworkAnalysisRequest request, TransactionListener listener);

    void WeekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request,TransactionListener listener);

    void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request,TransactionListener listener);

    /**
     * Takes the same request type as the error-question call, but the implementation always drops
     * qid from the parameters.
     */
    void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request,TransactionListener listener);

}
