/*
 * Declares the single action that requests the VIP package list.
 */
package com.renvovel.student.modules.VIP.presenter;

import com.renvovel.student.modules.VIP.vo.request.LoadVipPackageRequest;

public interface IVipPresenter {
    void loadVipPackage(LoadVipPackageRequest request);
}
