/*
 * Callbacks for yearly growth detail, using the same method names as IGetGrowDetailView with a
 * GetGrowthYearDetailResponse instead.
 */
package com.renvovel.student.modules.myHomeWork.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public interface IGetGrowYearDetailView extends IBaseView {
    public void getGrowDetailCallBack(GetGrowthYearDetailResponse response);
    public void getGrowDetailError();
}
