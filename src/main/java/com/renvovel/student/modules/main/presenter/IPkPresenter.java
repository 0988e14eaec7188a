/*
 * Contract for requesting a PK game list and claiming a game reward, each taking its own request
 * object.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.modules.main.vo.request.GetGameRewardRequest;
import com.renvovel.student.modules.main.vo.request.GetPkGameListRequest;

public interface IPkPresenter {
    void getPkGameList(GetPkGameListRequest getPkGameListRequest);
    void getGameReward(GetGameRewardRequest getGameRewardRequest);

}
