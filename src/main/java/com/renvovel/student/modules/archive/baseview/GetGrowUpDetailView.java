/*
 * View contract for loading grow-up detail: the success callback receives GrowUpDetailResponse,
 * and the error callback receives nothing that describes the failure.
 */
package com.renvovel.student.modules.archive.baseview;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.archive.vo.GrowUpDetailResponse;

public interface GetGrowUpDetailView extends IBaseView {
    void getGrowUpDetailCallBack(GrowUpDetailResponse growUpDetailResponse);

    void getGrowUpDetailCallBackError();

}
