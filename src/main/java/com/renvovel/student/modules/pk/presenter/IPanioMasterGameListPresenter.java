/*
 * Contract for a panio master game list: one call loads the list, the other unlocks a game.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

public interface IPanioMasterGameListPresenter {
    void getPanioMasterGameList(GetPanioMasterListRequest request);
    void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request);
}
