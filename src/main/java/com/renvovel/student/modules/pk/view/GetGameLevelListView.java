/*
 * View contract for the game level list, with a success callback taking GetGameLevelListResponse
 * and a separate error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;

public interface GetGameLevelListView extends IBaseView {
    void getGameLevelListCallBack(GetGameLevelListResponse response);
    void getGameLevelListError();
}
