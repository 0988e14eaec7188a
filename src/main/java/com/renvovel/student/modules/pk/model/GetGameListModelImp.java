/*
 * Fetches the through-game list: getGameList hands its GetThroughGameListRequest and listener to
 * BaseModel's get helper with URLs.getThroughGameList and adds nothing else.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetThroughGameListRequest;

public class GetGameListModelImp extends BaseModel {
    public void getGameList(GetThroughGameListRequest getGameListRequest, TransactionListener listener) {
        get(URLs.getThroughGameList, getGameListRequest, listener);
    }

}
