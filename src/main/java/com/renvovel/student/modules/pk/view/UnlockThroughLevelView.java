/*
 * Callback pair a view implements: unlockLevelCallBack receives the response, unlockLevelError
 * signals failure without detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;

public interface UnlockThroughLevelView extends IBaseView {
    void unlockLevelCallBack(UnlockLevelResponse response);

    void unlockLevelError();
}
