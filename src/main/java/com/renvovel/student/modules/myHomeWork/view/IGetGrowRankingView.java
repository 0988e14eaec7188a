/*
 * Callbacks for loading growth ranking: one takes a GetGrowthRankingResponse, the other reports a
 * failed load.
 */
package com.renvovel.student.modules.myHomeWork.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingResponse;

public interface IGetGrowRankingView extends IBaseView {
    public void getGrowRankingCallBack(GetGrowthRankingResponse response);
    public void getGrowRankingError();
}
