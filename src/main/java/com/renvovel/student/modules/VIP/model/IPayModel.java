/*
 * Declares the two purchase network calls, each taking a request object and a TransactionListener
 * that receives the outcome.
 */
package com.renvovel.student.modules.VIP.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.VIP.vo.request.BuyPackageRequest;
import com.renvovel.student.modules.VIP.vo.request.BuyVipRequest;

public interface IPayModel {
    void buyPackage(BuyPackageRequest request, TransactionListener transactionListener);

    void bugVip(BuyVipRequest request, TransactionListener transactionListener);
}
