/*
 * Sends four kinds of scantron submission (practice, homework, review and weekly homework) through
 * ScantronModelImpl and reports each to IScantronView. Every method follows one pattern: forward
 * the request with an anonymous TransactionListener, parse the JSON reply on success, and call the
 * matching error method on a NetWorkException. The parsers differ: practice uses
 * JsonUtils.readResponse into a fresh PracticeSubmitResponse, weekly homework uses
 * deserializeWithNull, and the others use deserialize. initModel must run before any submission.
 */
package com.renvovel.student.modules.practice.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.practice.model.IScantronModel;
import com.renvovel.student.modules.practice.model.ScantronModelImpl;
import com.renvovel.student.modules.practice.view.IScantronView;
import com.renvovel.student.modules.practice.vo.request.HomeworkRequest;
import com.renvovel.student.modules.practice.vo.request.ReviewRequest;
import com.renvovel.student.modules.practice.vo.request.WeekHomeworkRequest;
import com.renvovel.student.modules.practice.vo.response.HomeworkResponse;
import com.renvovel.student.modules.practice.vo.response.PracticeSubmitResponse;
import com.renvovel.student.modules.practice.vo.response.ReviewResponse;
import com.renvovel.student.utils.JsonUtils;

public class ScantronPresenterImpl extends BasePresenter<IScantronView> implements IScantronPresenter {

    private IScantronModel iScantronModel;

    public ScantronPresenterImpl(IScantronView iScantronView) {
        super(iScantronView);
    }


    @Override
    public void initModel() {
        iScantronModel = new ScantronModelImpl();
    }

    /**
     * Accepts any BaseRequest, so the caller chooses the concrete practice request type.
     */
    @Override
    public void practiceSubmit(BaseRequest practiceSubmitRequest) {
        iScantronModel.practiceSubmit(practiceSubmitRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // readResponse is handed a new PracticeSubmitResponse instance and the raw JSON,
                // rather than a class as deserialize is.
                mView.practiceSubmitCallback(JsonUtils.readResponse(new PracticeSubmitResponse(), result));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.practiceSubmitError();
            }
        });
    }

    @Override
    public void homeworkSubmit(HomeworkRequest homeworkRequest) {
        iScantronModel.homeworkSubmit(homeworkRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.homeworkSubmitCallback(JsonUtils.deserialize(result, HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                // Each error method takes no arguments, so the view learns only that the
                // submission failed, not why.
                mView.homeworkSubmitError();
            }
        });
    }

    @Override
    public void reviewSubmit(ReviewRequest reviewRequest) {
        // Matches ReviewSubmitPresenterImpl.reviewSubmit: it parses into ReviewResponse and
        // reports through reviewSubmitCallback or reviewSubmitError.
        iScantronModel.reviewSubmit(reviewRequest, new TransactionListener() {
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

    @Override
    public void weekHomeworkSubmit(WeekHomeworkRequest weekHomeworkRequest) {
        iScantronModel.weekHomeworkSubmit(weekHomeworkRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Homework and weekly homework both map to HomeworkResponse, but only this weekly
                // path goes through deserializeWithNull rather than deserialize.
                mView.weekHomeworkSubmitCallback(JsonUtils.deserializeWithNull(result, HomeworkResponse.class));
            }

            @Override
            public void onFailure(NetWorkException netWorkException) {
                super.onFailure(netWorkException);
                mView.weekHomeworkSubmitError();
            }
        });
    }

}
