/*
 * Declares the network call that loads the VIP package list and reports the result to a
 * TransactionListener.
 */
package com.renvovel.student.modules.VIP.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.VIP.vo.request.LoadVipPackageRequest;

public interface IVipModel {
    void loadVipPackage(LoadVipPackageRequest request, TransactionListener transactionListener);
}
