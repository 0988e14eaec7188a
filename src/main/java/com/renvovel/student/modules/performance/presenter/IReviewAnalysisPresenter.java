/*
 * Declares the review report actions, matching the three methods of IReviewAnalysisModel without
 * the listener; uploadDelError takes a request type from the practice module.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;

public interface IReviewAnalysisPresenter {


    void getReviewResult(GetReviewResultRequest request);

    void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request);

    void uploadDelError(UploadDelErrorRequest request);

}
