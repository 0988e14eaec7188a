/*
 * Contract for the two review requests, questions and averages. Each takes its own request object
 * and reports through a TransactionListener. GetReviewQuestionModelImpl implements both with GETs.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.vo.request.GetReviewAvgRequest;
import com.renvovel.student.modules.main.vo.request.GetReviewQuestionRequest;

public interface IGetReviewQuestionModel {
    void getReviewQuestion(GetReviewQuestionRequest request, TransactionListener responseListener);

    void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest, TransactionListener responseListener);
}
