/*
 * Requests PK settlement results and forwards them to a GetPkClearingView. initModel creates the
 * public model field, which getPKClearing uses to send the request with a listener made without
 * the view. Success is parsed with JsonUtils.deserialize into a GetPKClearingResponse for
 * getPkClearingCallback, and failure calls getPkClearingError.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetPkClearingModel;
import com.renvovel.student.modules.pk.view.GetPkClearingView;
import com.renvovel.student.modules.pk.vo.request.PKClearingRequest;
import com.renvovel.student.modules.pk.vo.response.GetPKClearingResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetPkClearingPresenterImp extends BasePresenter<GetPkClearingView> {

    /**
     * Public and reassigned by initModel; it must be set before getPKClearing, which reads it
     * through this.
     */
    public GetPkClearingModel model;

    public GetPkClearingPresenterImp(GetPkClearingView v) {
        super(v);
    }


    @Override
    public void initModel() {
        this.model=new GetPkClearingModel();
    }

    /**
     * 获取PK结算
     */
    public void getPKClearing(PKClearingRequest request){
        this.model.getPkClearing(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPkClearingCallback(JsonUtils.deserialize(result, GetPKClearingResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPkClearingError();
            }
        });
    }
}
