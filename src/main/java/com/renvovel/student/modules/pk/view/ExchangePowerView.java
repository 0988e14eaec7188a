/*
 * View contract for exchanging power; its success callback reuses UnlockLevelResponse, the type
 * the unlock-through-level presenter also delivers.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.UnlockLevelResponse;

public interface ExchangePowerView extends IBaseView{
    void exchangePowerCallBack(UnlockLevelResponse response);

    void exchangePowerError();
}
