/*
 * View contract that receives a GetAnalysisBillResponse; it declares no error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillResponse;

public interface IAnalysisBillView extends IBaseView{
    void getAnalysisBillCallBack(GetAnalysisBillResponse response);
}
