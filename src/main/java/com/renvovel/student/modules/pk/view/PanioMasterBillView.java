/*
 * View contract for the Panio master game bill: a GetPanioMasterGameBillResponse on success, or an
 * error call otherwise.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameBillResponse;

public interface PanioMasterBillView extends IBaseView{
    void getPanioMasterGameBillCallback(GetPanioMasterGameBillResponse response);
    void getPanioMasterGameBillError();
}
