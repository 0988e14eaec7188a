/*
 * POSTs a review result to UPLOADREVIEWRESULT, the same URL that ScantronModelImpl.reviewSubmit
 * uses.
 */
package com.renvovel.student.modules.practice.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;

public class ReviewSubmitModelImpl extends BaseModel {
    public void reviewSubmit(ReviewRequest request, TransactionListener listener) {
        post(URLs.UPLOADREVIEWRESULT, request, listener);
    }
}
