/*
 * Contract for fetching the Panio master game bill; PanioMasterGameBillModelImpl implements it
 * using the URLs.getPianoRanking endpoint.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public interface IPanioMasterGameBillModel {
    void getPanioMasterGameBill(GetPanioMasterGameBillRequest request, TransactionListener listener);
}
