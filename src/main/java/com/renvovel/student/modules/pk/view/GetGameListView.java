/*
 * View contract for the game list: a GetGameListResponse on success, or a no-argument error
 * callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetGameListResponse;

public interface GetGameListView extends IBaseView{
    void getGameListCallBack(GetGameListResponse response);
    void getGameListError();

}
