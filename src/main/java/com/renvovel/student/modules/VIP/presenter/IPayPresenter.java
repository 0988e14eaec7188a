/*
 * Declares the two purchase actions a view triggers; the results go back to the view instead of
 * being returned.
 */
package com.renvovel.student.modules.VIP.presenter;

import com.renvovel.student.modules.VIP.vo.request.BuyPackageRequest;
import com.renvovel.student.modules.VIP.vo.request.BuyVipRequest;

public interface IPayPresenter {
    void buyPackage(BuyPackageRequest request);

    void bugVip(BuyVipRequest request);
}
