/*
 * Requests the list of game levels by forwarding the GetGameLevelListRequest and listener to the
 * inherited get helper with URLs.getThroughLevelList; it keeps no state between calls.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelListRequest;

public class GetGameLevelListModelImp extends BaseModel {
    public void getGameLevelList(GetGameLevelListRequest getGameLevelListRequest, TransactionListener listener) {
        get(URLs.getThroughLevelList, getGameLevelListRequest, listener);
    }
}
