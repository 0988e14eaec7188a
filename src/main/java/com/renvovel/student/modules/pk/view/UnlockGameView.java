/*
 * Callback pair a view implements: unlockGameCallback receives the response, unlockGameCallError
 * signals failure without detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetUnlockGameResponse;

public interface UnlockGameView extends IBaseView {
    void unlockGameCallback(GetUnlockGameResponse response);

    void unlockGameCallError();
}
