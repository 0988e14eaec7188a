/*
 * Presenter that requests a course resource list with a GetResourceRequest through
 * GetRecourceModelImpl. It passes the deserialized GetResouceResponse, or a bare error signal, to
 * the GetRescource view.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.GetRecourceModelImpl;
import com.renvovel.student.modules.main.view.GetRescource;
import com.renvovel.student.modules.main.vo.request.GetResourceRequest;
import com.renvovel.student.modules.main.vo.response.GetResouceResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 *
 * 课程Presenter
 */
public class GetResourcePresenterImpl extends BasePresenter<GetRescource> {

    /**
     * Public and assigned only in initModel. getRecource dereferences it, so initModel must have
     * run first.
     */
    public GetRecourceModelImpl getRecourceModel;

    public GetResourcePresenterImpl(GetRescource view) {
        super(view);
    }

    @Override
    public void initModel() {
        getRecourceModel = new GetRecourceModelImpl();
    }

    /**
     * 获取课程列表
     */
    public void getRecource(GetResourceRequest getResourceRequest){

        // The request goes to the model unchanged, and this listener is built without a view
        // argument.
        getRecourceModel.getRecource(getResourceRequest,new TransactionListener() {

            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getRecourceCallBack(JsonUtils.deserialize(state, GetResouceResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getRecourceError();
            }
        });

    }

}
