/*
 * Contract with two operations on Panio master games: fetching the game list from a
 * GetPanioMasterListRequest, and unlocking one game from a GetUnlockPanioMasterGameRequest; each
 * takes a TransactionListener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

public interface IPanioMasterGameListModel {
      void getPanioGameList(GetPanioMasterListRequest request, TransactionListener listener);
    void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request, TransactionListener listener);
}
