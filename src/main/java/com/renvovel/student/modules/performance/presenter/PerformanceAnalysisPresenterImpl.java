/*
 * Turns the screen's performance-analysis requests into model calls and sends each reply back to
 * the view. Each request method passes its request object to the model along with an anonymous
 * TransactionListener bound to the view. On success, the raw response string is deserialized with
 * JsonUtils into that request's response class and handed to a matching view callback. On failure,
 * all five methods report through the same getPerformanceAnalysisError. The model exists only
 * after initModel, so it must run before any request method.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.model.IPerformanceAnalysisModel;
import com.renvovel.student.modules.performance.model.PerformanceAnalysisModelImpl;
import com.renvovel.student.modules.performance.view.IPerformanceAnalysisView;
import com.renvovel.student.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.renvovel.student.modules.performance.vo.request.PracticeErrorQuestionAnalyzeRequest;
import com.renvovel.student.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.PracticeErrorQuestionAnalyzeResponse;
import com.renvovel.student.modules.performance.vo.response.SimulationAllQuestionAnalyzeResponse;
import com.renvovel.student.utils.JsonUtils;

public class PerformanceAnalysisPresenterImpl extends BasePresenter<IPerformanceAnalysisView> implements IPerformanceAnalysisPresenter {

    /**
     * Null until initModel assigns it, and every request method dereferences it.
     */
    private IPerformanceAnalysisModel iPerformanceAnalysisModel;

    public PerformanceAnalysisPresenterImpl(IPerformanceAnalysisView iPerformanceAnalysisView) {
        super(iPerformanceAnalysisView);
    }

    @Override
    public void testResultAnalyze(PerformanceAnalysisRequest request) {
        // The listener receives mView, and each override calls super before touching the view, so
        // the base listener's handling of the result always happens before the view callback.
        iPerformanceAnalysisModel.testResultAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The whole response string is parsed as a PerformanceAnalysisResponse, and
                // whatever JsonUtils.deserialize returns goes straight to the view.
                mView.testResultAnalyzeCallback(JsonUtils.deserialize(response, PerformanceAnalysisResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The exception is not passed on, so the view learns only that a request failed,
                // not which one or why.
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void loadPracticeRecord(PerformanceAnalysisRequest request) {
        iPerformanceAnalysisModel.loadPracticeRecord(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.loadPracticeRecordCallback(JsonUtils.deserialize(response, LoadPracticeRecordResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeErrorQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {
        // Error-question and all-question analysis take the same request type and parse into the
        // same PracticeErrorQuestionAnalyzeResponse. They differ only in the model method called
        // and the view callback used.
        iPerformanceAnalysisModel.getPracticeErrorQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getPracticeErrorQuestionAnalyzeCallback(JsonUtils.deserialize(response, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getPracticeAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {
        iPerformanceAnalysisModel.getPracticeAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getPracticeAllQuestionAnalyzeCallback(JsonUtils.deserialize(response, PracticeErrorQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void getSimulationAllQuestionAnalyze(PracticeErrorQuestionAnalyzeRequest request) {
        // Uses the same request type as the practice analyses but parses the reply as
        // SimulationAllQuestionAnalyzeResponse.
        iPerformanceAnalysisModel.getSimulationAllQuestionAnalyze(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getSimulationAllQuestionAnalyzeCallback(JsonUtils.deserialize(response, SimulationAllQuestionAnalyzeResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPerformanceAnalysisError();
            }
        });
    }

    @Override
    public void initModel() {
        // The model is built with the view as well as the presenter holding it.
        iPerformanceAnalysisModel = new PerformanceAnalysisModelImpl(mView);
    }
}
