/*
 * View contract for PK clearing: a GetPKClearingResponse on success, or a no-argument error
 * callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPKClearingResponse;

public interface GetPkClearingView extends IBaseView {
    void getPkClearingCallback(GetPKClearingResponse response);

    void getPkClearingError();
}
