/*
 * Requests information about one through-game level: the GetGameLevelInfoRequest and listener go
 * unchanged to BaseModel's get helper with the URLs.getThroughLevelInfo endpoint constant.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelInfoRequest;

public class GetGameLevelInfoModelImp extends BaseModel {
    public void getThroughLevelInfo(GetGameLevelInfoRequest getGameLevelInfoRequest, TransactionListener listener) {
        get(URLs.getThroughLevelInfo, getGameLevelInfoRequest, listener);
    }
}
