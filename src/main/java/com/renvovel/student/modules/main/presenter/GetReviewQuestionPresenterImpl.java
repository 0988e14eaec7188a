/*
 * Presenter for review questions: getReviewQuestion loads the questions and getReviewAvg loads the
 * review accuracy. Both go through one IGetReviewQuestionModel and deliver typed responses to
 * IGetReviewQuestionView. Failures in either call are left to the listener's base handling, so the
 * view gets no error callback from this class.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.GetReviewQuestionModelImpl;
import com.renvovel.student.modules.main.model.IGetReviewQuestionModel;
import com.renvovel.student.modules.main.view.IGetReviewQuestionView;
import com.renvovel.student.modules.main.vo.request.GetReviewAvgRequest;
import com.renvovel.student.modules.main.vo.request.GetReviewQuestionRequest;
import com.renvovel.student.modules.main.vo.response.GetReviewAccuracyResponse;
import com.renvovel.student.modules.main.vo.response.GetReviewQuestionResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetReviewQuestionPresenterImpl extends BasePresenter<IGetReviewQuestionView> implements IGetReviewQuestionPresenter{

    IGetReviewQuestionModel iGetReviewQuestionModel;

    @Override
    public void initModel() {
        // Unlike the other models in these presenters, this one receives the view when it is
        // constructed, taking whatever mView holds at the moment initModel runs.
        iGetReviewQuestionModel = new GetReviewQuestionModelImpl(mView);
    }

    public GetReviewQuestionPresenterImpl(IGetReviewQuestionView view) {
        super(view);
    }

    @Override
    public void getReviewQuestion(GetReviewQuestionRequest getReviewQuestionReq) {
        iGetReviewQuestionModel.getReviewQuestion(getReviewQuestionReq, new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getReviewQuestionCallback(JsonUtils.deserialize(state, GetReviewQuestionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Only the base handling runs, so the view is not told that the question load
                // failed.
                super.onFailure(e);
            }
        });
    }

    @Override
    public void getReviewAvg(GetReviewAvgRequest getReviewAvgRequest) {
        iGetReviewQuestionModel.getReviewAvg(getReviewAvgRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);

                // The accuracy data is deserialized as a GetReviewAccuracyResponse, even though
                // the request type is GetReviewAvgRequest.
                mView.getReviewAvgCallback(JsonUtils.deserialize(state, GetReviewAccuracyResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // As with getReviewQuestion, a failure produces no view call.
                super.onFailure(e);
            }
        });
    }

}
