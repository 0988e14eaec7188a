/*
 * Callbacks through which the payment screen receives the server's replies to a package order and
 * to a payment preparation request.
 */
package com.renvovel.student.modules.VIP.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.VIP.vo.response.BuyPackageResponse;
import com.renvovel.student.modules.VIP.vo.response.BuyVipResponse;

public interface IPayView extends IBaseView {
    void buyPackageCallback(BuyPackageResponse response);
    void buyVipCallback(BuyVipResponse response);
}
