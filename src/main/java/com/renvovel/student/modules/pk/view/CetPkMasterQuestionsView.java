/*
 * View contract that receives a GetPkMasterQuestionsResponse; unlike most views here it has no
 * error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetPkMasterQuestionsResponse;

public interface CetPkMasterQuestionsView extends IBaseView{
    void getPkMasterQuestionsCallback(GetPkMasterQuestionsResponse response);
}
