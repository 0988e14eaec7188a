/*
 * Callbacks for the review-analysis presenter. getReviewResultCallback is overloaded, so one name
 * serves both the review result and the error-question analysis, chosen by argument type.
 */
package com.renvovel.student.modules.performance.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.performance.vo.response.GetReviewResultResponse;
import com.renvovel.student.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;

public interface IReviewAnalysisView extends IBaseView {

    void getReviewResultCallback(GetReviewResultResponse response);

    void getReviewAnalysisError();

    void uploadDelErrorCallback(UploadDelErrorResponse response);

    /**
     * Called without details when uploading error deletions fails.
     */
    void uploadDelError();

    void getReviewResultCallback(ReviewErrorAnalysisResponse response);
}
