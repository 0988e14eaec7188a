/*
 * Contract for requesting PK dialog data with a given request.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRequest;

public interface PKDialogPresenter {
    void getPKDialogData(GetPKBillboardDialogRequest request);
}
