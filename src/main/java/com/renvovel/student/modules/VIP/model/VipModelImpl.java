/*
 * Fetches the VIP package list with BaseModel's get and the URLs.VIPPACKAGE endpoint. Unlike
 * PayModelImpl, it hands no view to BaseModel.
 */
package com.renvovel.student.modules.VIP.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.VIP.vo.request.LoadVipPackageRequest;

public class VipModelImpl extends BaseModel implements IVipModel {

    @Override
    public void loadVipPackage(LoadVipPackageRequest request, TransactionListener transactionListener) {
        get(URLs.VIPPACKAGE, request, transactionListener);
    }
}
