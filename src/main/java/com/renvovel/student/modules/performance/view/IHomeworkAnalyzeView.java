/*
 * Callbacks a homework-analysis screen receives: one for each successful analysis and a single
 * error hook without details. The weekly result carries both an all-question response and a Data
 * object from the weekly response.
 */
package com.renvovel.student.modules.performance.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;

public interface IHomeworkAnalyzeView extends IBaseView {

    void homeworkResultAnalyzeCallback(HomeworkAnalysisResponse response);

    void getHomeworkAnalyzeError();

    void getHomeworkErrorQuestionAnalyzeCallback(HomeworkErrorAnalysisResponse response);

    void getHomeworkAllQuestionAnalyzeCallback(HomeworkAllAnalysisResponse response);

    /**
     * The only callback here that takes two arguments, combining the all-question analysis with
     * weekly data.
     */
    void  weekHomeworkResultAnalyzeCallback(HomeworkAllAnalysisResponse response, WeekHomeWorkAnalysisResponse.Data data);
}
