/*
 * Contract for loading review questions and review accuracy, each taking its own request object.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.modules.main.vo.request.GetReviewAvgRequest;
import com.renvovel.student.modules.main.vo.request.GetReviewQuestionRequest;

public interface IGetReviewQuestionPresenter {
    void getReviewQuestion(GetReviewQuestionRequest getReviewQuestionReq);
    void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest);
}
