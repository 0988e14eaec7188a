/*
 * Turns purchase actions from an IPayView into model calls and hands each parsed response back to
 * the view. iPayModel is assigned only in initModel, so that method must run before buyPackage or
 * bugVip. Each call gets a TransactionListener built with the view; its base onSuccess runs first,
 * and then the result JSON is deserialized into the response type and passed to the matching view
 * callback.
 */
package com.renvovel.student.modules.VIP.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.VIP.model.IPayModel;
import com.renvovel.student.modules.VIP.model.PayModelImpl;
import com.renvovel.student.modules.VIP.view.IPayView;
import com.renvovel.student.modules.VIP.vo.request.BuyPackageRequest;
import com.renvovel.student.modules.VIP.vo.request.BuyVipRequest;
import com.renvovel.student.modules.VIP.vo.response.BuyPackageResponse;
import com.renvovel.student.modules.VIP.vo.response.BuyVipResponse;
import com.renvovel.student.utils.JsonUtils;

public class PayPresenterImpl extends BasePresenter<IPayView> implements IPayPresenter {
    private IPayModel iPayModel;

    public PayPresenterImpl(IPayView iView) {
        super(iView);
    }

    @Override
    public void buyPackage(BuyPackageRequest request) {
        iPayModel.buyPackage(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base handling runs before the raw JSON is turned into a BuyPackageResponse
                // for the view.
                super.onSuccess(result);
                mView.buyPackageCallback(JsonUtils.deserialize(result, BuyPackageResponse.class));
            }
        });
    }

    @Override
    public void bugVip(BuyVipRequest request) {
        iPayModel.bugVip(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Mirrors buyPackage, but parses a BuyVipResponse and calls buyVipCallback.
                mView.buyVipCallback(JsonUtils.deserialize(result, BuyVipResponse.class));

            }
        });
    }

    @Override
    public void initModel() {
        iPayModel = new PayModelImpl(mView);
    }
}
