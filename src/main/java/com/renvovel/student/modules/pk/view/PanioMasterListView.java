/*
 * View contract serving two requests, the Panio master game list and unlocking a Panio master
 * game. Each request has its own success callback with a typed response and its own error
 * callback, so a screen can handle both results independently.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;

public interface PanioMasterListView extends IBaseView{
    void getPanioMasterGameListCallback(GetPanioMasterGameResponse response);
    void getPanioMasterGameListError();
    void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse response);
    void unLockPanioMasterGameError();
}
