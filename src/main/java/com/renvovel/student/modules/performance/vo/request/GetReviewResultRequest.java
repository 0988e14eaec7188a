/*
 * Carries a single int review_id, set by its only constructor, alongside whatever BaseRequest
 * contributes.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetReviewResultRequest extends BaseRequest {
    public int review_id;

    public GetReviewResultRequest(int review_id) {
        this.review_id = review_id;
    }
}
