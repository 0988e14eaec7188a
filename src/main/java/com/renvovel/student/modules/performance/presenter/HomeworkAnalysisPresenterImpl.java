/*
 * Connects an IHomeworkAnalyzeView to the homework analysis model. Each public method forwards its
 * request to the model with an anonymous TransactionListener built on the view. On success the
 * listener parses the response string into the matching response class and calls the view's
 * callback. On failure every method reports through the single getHomeworkAnalyzeError. The model
 * field is assigned only in initModel, which must run before any request.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.model.HomeworkAnalysisModelImpl;
import com.renvovel.student.modules.performance.model.IHomeworkAnalysisModel;
import com.renvovel.student.modules.performance.view.IHomeworkAnalyzeView;
import com.renvovel.student.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.WeekHomeworkAnalysisRequest;
import com.renvovel.student.modules.performance.vo.response.HomeworkAllAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.HomeworkErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.WeekHomeWorkAnalysisResponse;
import com.renvovel.student.utils.JsonUtils;

public class HomeworkAnalysisPresenterImpl extends BasePresenter<IHomeworkAnalyzeView> implements IHomeworkAnalysisPresenter {

    /**
     * Typed as the interface, so initModel alone decides which implementation is used.
     */
    private IHomeworkAnalysisModel iHomeworkAnalysisModel;

    public HomeworkAnalysisPresenterImpl(IHomeworkAnalyzeView mView) {
        super(mView);
    }

    @Override
    public void homeworkResultAnalyze(HomeworkAnalysisRequest request) {

        iHomeworkAnalysisModel.homeworkResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String responseResult) {
                // Calling super first keeps the base listener's own success handling ahead of the
                // view seeing the data.
                super.onSuccess(responseResult);
                mView.homeworkResultAnalyzeCallback(JsonUtils.deserialize(responseResult, HomeworkAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Every request in this presenter shares this error callback, so the callback
                // alone does not show which call failed.
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void weekHomeworkResultAnalyze(WeekHomeworkAnalysisRequest request) {
        iHomeworkAnalysisModel.WeekHomeworkResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String responseResult) {
                super.onSuccess(responseResult);
                // The same response string is parsed twice, once as HomeworkAllAnalysisResponse
                // and once as WeekHomeWorkAnalysisResponse.Data, and both results go to one
                // callback; deserializeWithNull is used here instead of deserialize.
                mView.weekHomeworkResultAnalyzeCallback(JsonUtils.deserializeWithNull(responseResult,HomeworkAllAnalysisResponse.class),
                        JsonUtils.deserializeWithNull(responseResult, WeekHomeWorkAnalysisResponse.Data.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });

    }

    @Override
    public void getHomeworkErrorQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        // The model sends qid unless it is -1, and the response is parsed as
        // HomeworkErrorAnalysisResponse either way.
        iHomeworkAnalysisModel.getHomeworkErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String responseResult) {
                super.onSuccess(responseResult);
                mView.getHomeworkErrorQuestionAnalyzeCallback(JsonUtils.deserialize(responseResult, HomeworkErrorAnalysisResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }


    @Override
    public void getHomeworkAllQuestionAnalyze(HomeworkErrorAnalysisRequest request) {
        // The model uses the same address as the error analysis but always without qid, and the
        // response is parsed into HomeworkAllAnalysisResponse.
        iHomeworkAnalysisModel.getHomeworkAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String responseResult) {
                super.onSuccess(responseResult);
                mView.getHomeworkAllQuestionAnalyzeCallback(JsonUtils.deserialize(responseResult, HomeworkAllAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHomeworkAnalyzeError();
            }
        });
    }

    @Override
    public void initModel() {
        // The view also serves as the model's constructor argument, which BaseModel receives.
        iHomeworkAnalysisModel = new HomeworkAnalysisModelImpl(mView);
    }
}
