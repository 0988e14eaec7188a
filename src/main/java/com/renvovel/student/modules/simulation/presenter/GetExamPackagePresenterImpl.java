/*
 * Sits between an IGetExamView and GetExamDataModelImpl: each public method sends one request
 * through the model and forwards the outcome to the view, either a parsed response object or an
 * error callback with no details. Both listeners are built with mView and call the
 * TransactionListener base method before the view callback.
 */
package com.renvovel.student.modules.simulation.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.simulation.model.GetExamDataModelImpl;
import com.renvovel.student.modules.simulation.view.IGetExamView;
import com.renvovel.student.modules.simulation.vo.request.GetExamRequest;
import com.renvovel.student.modules.simulation.vo.request.GetExamResourceRequest;
import com.renvovel.student.modules.simulation.vo.response.GetExamPackageResponse;
import com.renvovel.student.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetExamPackagePresenterImpl extends BasePresenter<IGetExamView> {
    /**
     * Created only in initModel; both request methods dereference it, so initModel must run before
     * either is called.
     */
    private GetExamDataModelImpl getExamDataModel;

    public GetExamPackagePresenterImpl(IGetExamView iView) {
        super(iView);
    }

    @Override
    public void initModel() {
        getExamDataModel = new GetExamDataModelImpl();
    }

    /**
     * 获取试卷
     */
    public void getExamPackage(GetExamRequest request) {
        // A fresh listener per call, so overlapping list requests each report their own result to
        // the view.
        getExamDataModel.getExamDataModel(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The list response is parsed with deserializeWithNull, but the detail request below
                // uses deserialize. Each view callback receives whatever its parser returns.
                GetExamPackagePresenterImpl.this.mView.getExamDataCallBack(JsonUtils.deserializeWithNull(result, GetExamPackageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The NetWorkException goes only to the superclass handler; the view is told just
                // that the list load failed.
                GetExamPackagePresenterImpl.this.mView.getExamDataError();
            }
        });
    }

    /**
     * 获取试卷详情
     */
    public void getExamPackageResource(GetExamResourceRequest request) {
        getExamDataModel.getExamResourceModel(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Detail results arrive through a separate callback pair, so the view can tell
                // list and detail responses apart.
                GetExamPackagePresenterImpl.this.mView.getExamResourceCallBack(JsonUtils.deserialize(result, LoadPracticeBeanResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                GetExamPackagePresenterImpl.this.mView.getExamResourceError();
            }
        });
    }
}
