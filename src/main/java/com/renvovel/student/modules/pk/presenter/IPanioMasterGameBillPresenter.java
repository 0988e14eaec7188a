/*
 * Contract for requesting the panio master game bill with a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public interface IPanioMasterGameBillPresenter {
    void getPanioMasterGameBill(GetPanioMasterGameBillRequest request);
}
