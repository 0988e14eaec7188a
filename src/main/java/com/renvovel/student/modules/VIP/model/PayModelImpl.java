/*
 * Sends the two purchase requests through BaseModel's get helper, each to its own URLs endpoint,
 * and passes the caller's listener through unchanged. The IBaseView given to the constructor goes
 * straight to BaseModel.
 */
package com.renvovel.student.modules.VIP.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.VIP.vo.request.BuyPackageRequest;
import com.renvovel.student.modules.VIP.vo.request.BuyVipRequest;

public class PayModelImpl extends BaseModel implements IPayModel {
    public PayModelImpl(IBaseView iBaseView) {
        super(iBaseView);
    }

    @Override
    public void buyPackage(BuyPackageRequest request, TransactionListener transactionListener) {
        get(URLs.BUYPACKAGE, request, transactionListener);
    }

    /**
     * Takes the same get path as buyPackage; only the endpoint differs.
     */
    @Override
    public void bugVip(BuyVipRequest request, TransactionListener transactionListener) {
        get(URLs.BUY_VIP, request, transactionListener);
    }
}
