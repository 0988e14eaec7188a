/*
 * Implements IPkModel by sending the game list request and the reward request as GETs to fixed
 * URLs. Each request object and listener goes to BaseModel's get unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetGameRewardRequest;
import com.renvovel.student.modules.main.vo.request.GetPkGameListRequest;

public class PkModelImpl extends BaseModel implements IPkModel{
    @Override
    public void getPkGameList(GetPkGameListRequest getPkGameListRequest, TransactionListener responseListener) {
        get(URLs.GETPKGAMELIST,getPkGameListRequest,responseListener);
    }

    /**
     * Uses the same get helper as the list call. Only the URL and the request type differ.
     */
    @Override
    public void getReward(GetGameRewardRequest getGameRewardRequest, TransactionListener responseListener) {
        get(URLs.getGameReward,getGameRewardRequest,responseListener);
    }
}
