/*
 * Fetches the honor list via the inherited get helper with URLs.getGameHonorList, sending no
 * request object, only the listener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;

public class GetHonorBillModel extends BaseModel {
    public void getHonorBill(TransactionListener listener) {
        get(URLs.getGameHonorList, listener);
    }
}
