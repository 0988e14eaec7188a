/*
 * Submits review results for an IReviewSubmitView. reviewSubmit sends the ReviewRequest through
 * ReviewSubmitModelImpl. The listener parses the JSON reply into a ReviewResponse for
 * reviewSubmitCallback, or calls reviewSubmitError on a NetWorkException. initModel must run
 * first, because reviewSubmit dereferences the model.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.ReviewSubmitModelImpl;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;
import com.renvovel.student.utils.JsonUtils;

public class ReviewSubmitPresenterImpl extends BasePresenter<IReviewSubmitView> {

    private ReviewSubmitModelImpl submitModel;

    public ReviewSubmitPresenterImpl(IReviewSubmitView reviewSubmitView) {
        super(reviewSubmitView);
    }

    @Override
    public void initModel() {
        submitModel = new ReviewSubmitModelImpl();
    }

    /**
     * 复习上传
     */
    public void reviewSubmit(ReviewRequest reviewRequest) {
        // Handles replies the same way as ScantronPresenterImpl.reviewSubmit, but through its own
        // model. The listener is made without the view, and neither callback carries a tag.
        submitModel.reviewSubmit(reviewRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.reviewSubmitCallback(JsonUtils.deserialize(result, ReviewResponse.class));
            }


            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.reviewSubmitError();
            }
        });
    }
}
