/*
 * Implements IPanioMasterGameBillModel by forwarding the GetPanioMasterGameBillRequest and
 * listener unchanged to BaseModel's get helper with the URLs.getPianoRanking endpoint constant; it
 * holds no state.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterGameBillRequest;

public class PanioMasterGameBillModelImpl extends BaseModel implements IPanioMasterGameBillModel{

    @Override
    public void getPanioMasterGameBill(GetPanioMasterGameBillRequest request, TransactionListener listener) {
        get(URLs.getPianoRanking, request, listener);
    }
}
