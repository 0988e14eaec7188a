/*
 * Fetches the honor bill for a GetHonorBillView without any request object. initModel creates the
 * GetHonorBillModel, and getHonorBill asks it for data with a listener made without the view.
 * Success parses the string via deserializeWithNull into a GetHonorBillResponse for
 * getHonorBillCallBack, and failure calls getHonorBillError, each after the base handler.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetHonorBillModel;
import com.renvovel.student.modules.pk.view.GetHonorBillView;
import com.renvovel.student.modules.pk.vo.response.GetHonorBillResponse;
import com.renvovel.student.utils.JsonUtils;

public class HonorBillPresenterImp extends BasePresenter<GetHonorBillView> {

    /**
     * Set only in initModel, which must run before getHonorBill.
     */
    private GetHonorBillModel getHonorBillModel;

    public HonorBillPresenterImp(GetHonorBillView v) {
        super(v);
    }


    public void getHonorBill(){
        getHonorBillModel.getHonorBill(new TransactionListener(){

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getHonorBillCallBack(JsonUtils.deserializeWithNull(result, GetHonorBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getHonorBillError();
            }
        });
    }

    @Override
    public void initModel() {
        getHonorBillModel=new GetHonorBillModel();
    }
}
