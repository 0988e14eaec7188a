/*
 * Sends the requests behind the piano master game list: one fetches the games, the other unlocks
 * one. Each method hands a fixed URLs endpoint, its request and the caller's listener to the
 * inherited get, and the class keeps no state.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;

/**
 * 功能：钢琴高手列表页  获取数据的modelimpl
 */

public class PanioMasterGameListModelImpl extends BaseModel implements IPanioMasterGameListModel{

    @Override
    public void getPanioGameList(GetPanioMasterListRequest request, TransactionListener transactionListener) {
        get(URLs.getPanioMasterList, request, transactionListener);
    }

    /**
     * Unlocking uses its own endpoint, URLs.unlockPanioMaster.
     */
    @Override
    public void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest getUnlockPanioMasterGameRequest, TransactionListener transactionListener) {
        get(URLs.unlockPanioMaster, getUnlockPanioMasterGameRequest, transactionListener);
    }
}
