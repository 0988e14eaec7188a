/*
 * Callbacks for loading growth detail: one takes a GetGrowthDetailResponse, the other reports a
 * failed load.
 */
package com.renvovel.student.modules.myHomeWork.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthDetailResponse;

public interface IGetGrowDetailView extends IBaseView {
    public void getGrowDetailCallBack(GetGrowthDetailResponse response);
    public void getGrowDetailError();
}
