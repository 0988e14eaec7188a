/*
 * Fetches review results, analyses review error questions and uploads error deletions for the
 * review-analysis screen. Each call forwards its request to the model and deserializes the success
 * string with JsonUtils into a response class. Both review calls report success through overloads
 * of getReviewResultCallback, which the compiler picks by the deserialized type. They share
 * getReviewAnalysisError on failure, while the upload has its own pair of callbacks.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.model.IReviewAnalysisModel;
import com.renvovel.student.modules.performance.model.ReviewAnalysisModelImpl;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.request.ReviewErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.response.GetReviewResultResponse;
import com.renvovel.student.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.renvovel.student.modules.practice.vo.request.UploadDelErrorRequest;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;
import com.renvovel.student.utils.JsonUtils;

public class ReviewAnalysisPresenterImpl extends BasePresenter<IReviewAnalysisView> implements IReviewAnalysisPresenter {

    /**
     * Package-private, assigned only in initModel, and null before it runs.
     */
    IReviewAnalysisModel iReviewAnalysisModel;

    public ReviewAnalysisPresenterImpl(IReviewAnalysisView iReviewAnalysisView) {
        super(iReviewAnalysisView);
    }

    @Override
    public void initModel() {
        // The model receives the view as well.
        iReviewAnalysisModel = new ReviewAnalysisModelImpl(mView);
    }

    @Override
    public void getReviewResult(GetReviewResultRequest request) {
        iReviewAnalysisModel.getReviewResult(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getReviewResultCallback(JsonUtils.deserialize(response, GetReviewResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getReviewAnalysisError();
            }
        });
    }

    @Override
    public void reviewErrorQuestionAnalyze(ReviewErrorAnalysisRequest request) {
        iReviewAnalysisModel.reviewErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Because the deserialized value here is a ReviewErrorAnalysisResponse, the
                // overload taking that type is called, not the one getReviewResult uses.
                mView.getReviewResultCallback(JsonUtils.deserialize(response, ReviewErrorAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getReviewAnalysisError();
            }
        });
    }

    @Override
    public void uploadDelError(UploadDelErrorRequest request) {
        // Built with the no-argument listener, so for this upload the view is not handed to the
        // base listener.
        iReviewAnalysisModel.uploadDelError(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.uploadDelErrorCallback(JsonUtils.deserialize(response, UploadDelErrorResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // A separate hook from getReviewAnalysisError, so the view can tell upload
                // failures apart from review failures.
                mView.uploadDelError();
            }
        });
    }
}
