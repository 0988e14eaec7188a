/*
 * Fetches the PanioMaster game bill for a PanioMasterBillView. getPanioMasterGameBill forwards the
 * request to the model created in initModel. On success the JSON is deserialized into
 * GetPanioMasterGameBillResponse for getPanioMasterGameBillCallback; on failure the base listener
 * handling runs and then getPanioMasterGameBillError, so the view is told on both paths.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPanioMasterGameBillModel;
import com.renvovel.student.modules.pk.model.PanioMasterGameBillModelImpl;
import com.renvovel.student.modules.pk.view.PanioMasterBillView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterGameBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameBillResponse;
import com.renvovel.student.utils.JsonUtils;

public class PanioMasterGameBillPresenterImpl extends BasePresenter<PanioMasterBillView> implements IPanioMasterGameBillPresenter{

    private IPanioMasterGameBillModel mIPanioMasterGameBillModel;

    public PanioMasterGameBillPresenterImpl(PanioMasterBillView panioMasterBillView) {
        super(panioMasterBillView);
    }

    @Override
    public void initModel() {
        mIPanioMasterGameBillModel = new PanioMasterGameBillModelImpl();
    }

    @Override
    public void getPanioMasterGameBill(GetPanioMasterGameBillRequest getPanioMasterGameBillRequest) {
        // The listener is given mView, and the model must already exist, since calling this before
        // initModel dereferences a null field.
        mIPanioMasterGameBillModel.getPanioMasterGameBill(getPanioMasterGameBillRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPanioMasterGameBillCallback(JsonUtils.deserializeWithNull(result, GetPanioMasterGameBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                // Called after super.onFailure, so the base listener's failure handling happens
                // first.
                mView.getPanioMasterGameBillError();
            }
        });
    }
}
