/*
 * Loads bill data for the view. The presenter sends the request through
 * EyeColorPowerBillModelImpl, parses the reply with JsonUtils.deserializeWithNull into
 * GetEyeColorPowerBillResponse and passes it to getEyeColorPowerBillCallback. The model is built
 * in initModel, which must run before getEyeColorPowerBill.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.EyeColorPowerBillModelImpl;
import com.renvovel.student.modules.pk.view.EyesColorPowerBillView;
import com.renvovel.student.modules.pk.vo.request.GetEyeColorPowerBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetEyeColorPowerBillResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 功能：护眼上色游戏账单
 */

public class EyeColorPowerBillPresenter extends BasePresenter<EyesColorPowerBillView> {

    /**
     * Only initModel assigns this field, and it is null before that runs.
     */
    private EyeColorPowerBillModelImpl eyeColorPowerBillModelImpl;

    public EyeColorPowerBillPresenter(EyesColorPowerBillView view) {
        super(view);
    }

    public void getEyeColorPowerBill(GetEyeColorPowerBillRequest getEyeColorPowerBillRequest){
        eyeColorPowerBillModelImpl.getEyeColorPowerBill(getEyeColorPowerBillRequest, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getEyeColorPowerBillCallback(JsonUtils.deserializeWithNull(response,GetEyeColorPowerBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                // Only the base failure handling runs here. The view gets no error callback,
                // unlike the presenters that call an error hook.
                super.onFailure(e);
            }
        });
    }


    @Override
    public void initModel() {
        eyeColorPowerBillModelImpl = new EyeColorPowerBillModelImpl();
    }
}
