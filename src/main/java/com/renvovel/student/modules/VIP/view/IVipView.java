/*
 * Callback through which a view receives the purchasable packages along with the user's current
 * membership.
 */
package com.renvovel.student.modules.VIP.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.VIP.vo.response.LoadVipPackageResponse;

public interface IVipView extends IBaseView {
    void loadVipPackageCallback(LoadVipPackageResponse response);
}
