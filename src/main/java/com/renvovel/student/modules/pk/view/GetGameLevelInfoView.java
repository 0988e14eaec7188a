/*
 * View contract for game level info, with a success callback taking GetGameLevelInfoResponse and a
 * separate error callback.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelInfoResponse;

public interface GetGameLevelInfoView extends IBaseView {
    void getGameLevelInfoCallBack(GetGameLevelInfoResponse response);
    void getGameLevelInfoError();
}
