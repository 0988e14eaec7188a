/*
 * Loads the VIP package list for an IVipView. initModel creates the VipModelImpl, and
 * loadVipPackage asks it for the list, then deserializes the JSON result into
 * LoadVipPackageResponse for loadVipPackageCallback.
 */
package com.renvovel.student.modules.VIP.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.VIP.model.IVipModel;
import com.renvovel.student.modules.VIP.model.VipModelImpl;
import com.renvovel.student.modules.VIP.view.IVipView;
import com.renvovel.student.modules.VIP.vo.request.LoadVipPackageRequest;
import com.renvovel.student.modules.VIP.vo.response.LoadVipPackageResponse;
import com.renvovel.student.utils.JsonUtils;

public class VipPresenterImpl extends BasePresenter<IVipView> implements IVipPresenter {
    private IVipModel iVipModel;

    public VipPresenterImpl(IVipView iView) {
        super(iView);
    }

    @Override
    public void loadVipPackage(LoadVipPackageRequest request) {
        // Unlike PayPresenterImpl, this listener is built with no view, and its onSuccess skips
        // the base implementation.
        iVipModel.loadVipPackage(null, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                mView.loadVipPackageCallback(JsonUtils.deserialize(result, LoadVipPackageResponse.class));
            }
        });
    }

    @Override
    public void initModel() {
        // This is the only place iVipModel is assigned, so it must run before loadVipPackage.
        iVipModel = new VipModelImpl();
    }
}
