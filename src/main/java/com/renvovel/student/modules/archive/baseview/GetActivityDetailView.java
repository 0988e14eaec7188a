/*
 * View contract for loading activity detail; success delivers the detail response, while the error
 * callback reports failure without giving any cause.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.GetActivityDetailResponse;

public interface GetActivityDetailView extends IBaseView{
    void getDetailCallBack(GetActivityDetailResponse getActivityDetailResponse);

    void getDetailCallBackError();
}
