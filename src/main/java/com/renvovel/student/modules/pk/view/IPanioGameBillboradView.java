/*
 * View contract that gets a GetPanioGameBillResponse on success and getPanioGameBillError
 * otherwise, with no other methods.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPanioGameBillResponse;

public interface IPanioGameBillboradView extends IBaseView{
    void getPanioGameBillCallBack(GetPanioGameBillResponse response);
    void getPanioGameBillError();
}
