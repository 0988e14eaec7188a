/*
 * Contract for loading the PK game list and claiming a game reward. Each call takes its own
 * request object and reports through a TransactionListener.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.vo.request.GetGameRewardRequest;
import com.renvovel.student.modules.main.vo.request.GetPkGameListRequest;

public interface IPkModel {
    void getPkGameList(GetPkGameListRequest getPkGameListRequest, TransactionListener responseListener);

    void getReward(GetGameRewardRequest getGameRewardRequest, TransactionListener responseListener);
}
