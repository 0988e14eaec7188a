/*
 * View contract with two success callbacks, one for a GetPKBillboardDialogRespose and one for a
 * GetJiexiResponse, and no error method.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetJiexiResponse;
import com.renvovel.student.modules.pk.vo.GetPKBillboardDialogRespose;

public interface PKDialogView extends IBaseView {
    void getClassBillboardData(GetPKBillboardDialogRespose vo);

    void getJiexiData(GetJiexiResponse vo);
}
