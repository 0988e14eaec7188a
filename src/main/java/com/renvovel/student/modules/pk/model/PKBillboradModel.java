/*
 * Contract for fetching the PK Billborad list; PKBillboradModelImp implements it using the
 * URLs.UPLOADGAMERESULT endpoint constant.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRequest;

public interface PKBillboradModel {
    void getPKBillboradList(GetPKBillboradRequest getPKBillboradRequest, TransactionListener listener);
}
