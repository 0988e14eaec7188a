/*
 * Contract for loading PK dialog data from a GetPKBillboardDialogRequest; PKDialogModelImp picks
 * the endpoint by its constructor type.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRequest;

public interface PKDialogModel {
    void getPKData(GetPKBillboardDialogRequest getPKBillboardDialogRequest, TransactionListener listener);
}
