/*
 * Presenter that requests a student's evaluation configuration through
 * GetEvaluationConfigInfoForStudentModelImpl, using a request object the caller supplies. It
 * returns either a deserialized GetEvaluationConfigInfoForStudentResponse or an error signal to
 * the view. The model is built once in initModel and reused for every request.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.GetEvaluationConfigInfoForStudentModelImpl;
import com.renvovel.student.modules.main.view.GetEvaluationConfigInfoForStudent;
import com.renvovel.student.modules.main.vo.request.GetEvaluationConfigInfoForStudentRequest;
import com.renvovel.student.modules.main.vo.response.GetEvaluationConfigInfoForStudentResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 *
 * 获取评价课程列表Presenter
 */
public class GetEvaluationConfigInfoForStudentPresenterImpl extends BasePresenter<GetEvaluationConfigInfoForStudent> {

    /**
     * Holds the evaluation model despite its name. Only initModel assigns it, so getEvaluation
     * fails on null if initModel has not run.
     */
    public GetEvaluationConfigInfoForStudentModelImpl getRecourceModel;

    public GetEvaluationConfigInfoForStudentPresenterImpl(GetEvaluationConfigInfoForStudent view) {
        super(view);
    }

    @Override
    public void initModel() {
        getRecourceModel = new GetEvaluationConfigInfoForStudentModelImpl();
    }

    /**
     * 获取评价课程列表
     */
    public void getEvaluation(GetEvaluationConfigInfoForStudentRequest getEvaluationRequest){

        // The request object goes to the model unchanged, and the listener routes the outcome to
        // getEvaluationCallBack or getEvaluationError.
        getRecourceModel.getEvaluationConfigInfoForStudent(getEvaluationRequest,new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getEvaluationCallBack(JsonUtils.deserialize(state, GetEvaluationConfigInfoForStudentResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getEvaluationError();
            }
        });
    }


}
