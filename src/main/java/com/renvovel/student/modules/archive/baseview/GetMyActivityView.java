/*
 * View contract for the my-activity request: success passes a GetMyActivityResponse, and failure
 * calls an error method that takes no arguments.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.GetMyActivityResponse;

public interface GetMyActivityView extends IBaseView{
    void getMyActivityCallBack(GetMyActivityResponse getActivityDetailResponse);

    void getMyActivityCallBackError();
}
