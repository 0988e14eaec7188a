/*
 * View contract that receives answer options as a GetAnswerOptionResponse, with no error callback
 * declared.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionResponse;

public interface IGuessWordView extends IBaseView{
    void getGuessWordCallBack(GetAnswerOptionResponse response);
}
