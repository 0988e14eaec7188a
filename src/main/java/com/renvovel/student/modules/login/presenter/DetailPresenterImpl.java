/*
 * Submits two kinds of registration through IDetailModel and reports to IDetailView. done and
 * doneP each forward their request to the matching model method. Both success paths end in
 * doneCallback, but they parse differently: done uses LoginJsonUtils.readRegistResponse, and doneP
 * deserializes straight into PRegistResponse. Both failures call hideProgressFailure with the same
 * text, so that call does not tell the view which request failed.
 */
package com.renvovel.student.modules.login.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.login.LoginJsonUtils;
import com.renvovel.student.modules.login.model.DetailModelImpl;
import com.renvovel.student.modules.login.model.IDetailModel;
import com.renvovel.student.modules.login.view.IDetailView;
import com.renvovel.student.modules.login.vo.request.PRegistRequest;
import com.renvovel.student.modules.login.vo.request.RegistRequest;
import com.renvovel.student.modules.login.vo.response.PRegistResponse;
import com.renvovel.student.utils.JsonUtils;

public class DetailPresenterImpl extends BasePresenter<IDetailView> implements IDetailPresenter {

    /**
     * Typed as the interface; initModel is the only place that picks DetailModelImpl, and both
     * methods need it set first.
     */
    private IDetailModel detailModel;

    public DetailPresenterImpl(IDetailView detailView) {
        super(detailView);
    }

    @Override
    public void initModel() {
        detailModel = new DetailModelImpl();
    }

    @Override
    public void done(RegistRequest request) {
        detailModel.done(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Parsing goes through the login module's own reader rather than the generic
                // JsonUtils that doneP uses.
                mView.doneCallback(LoginJsonUtils.readRegistResponse(response));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.hideProgressFailure("注册失败");
            }
        });
    }

    @Override
    public void doneP(PRegistRequest request) {
        detailModel.doneP(request, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // doneCallback accepts this PRegistResponse as well as the readRegistResponse
                // result, so both flows share one view callback.
                mView.doneCallback(JsonUtils.deserialize(response,PRegistResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.hideProgressFailure("注册失败");

            }
        });
    }
}
