/*
 * Unlocks a game level by sending the GetUnlockGameRequest to URLs.unlockPkGame through the
 * inherited get. The class keeps no state and leaves the reply to the listener supplied by the
 * caller.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;

/**
 * 功能：用眼护眼解锁游戏层级的逻辑处理
 */

public class UnlockGameModelImpl extends BaseModel implements IUnlockGameModel {
    @Override
    public void unlockGame(GetUnlockGameRequest getUnlockGameRequest, TransactionListener transactionListener) {
        get(URLs.unlockPkGame,getUnlockGameRequest,transactionListener);
    }
}
