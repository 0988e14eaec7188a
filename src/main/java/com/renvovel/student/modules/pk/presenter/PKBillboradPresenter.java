/*
 * Contract for requesting the PK billboard list with a given request.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.GetPKBillboradRequest;

public interface PKBillboradPresenter {
    void getPKBillboradList(GetPKBillboradRequest request);
}
