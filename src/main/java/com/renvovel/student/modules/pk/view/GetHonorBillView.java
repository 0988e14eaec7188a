/*
 * View contract for the honor bill: a GetHonorBillResponse on success, or a no-argument error
 * callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetHonorBillResponse;

public interface GetHonorBillView extends IBaseView {
    void getHonorBillCallBack(GetHonorBillResponse response);
    void getHonorBillError();
}
