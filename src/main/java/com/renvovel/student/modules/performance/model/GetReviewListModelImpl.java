/*
 * Fetches the review list by passing the request and listener straight to the inherited get with
 * the GETREVIEWLIST address, adding no parameters of its own.
 */
package com.renvovel.student.modules.performance.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.performance.vo.request.GetReviewListRequest;

public class GetReviewListModelImpl extends BaseModel {

    public void getReviewList(GetReviewListRequest request, TransactionListener listener){
         get(URLs.GETREVIEWLIST, request, listener);
    }
}
