/*
 * Fetches the gold power configuration with a GET to a fixed URL. It sends a GetGameConfRequest
 * with the call and passes the caller's listener through unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetGameConfRequest;

public class GetGoldPowerConfModelImp extends BaseModel {
    public GetGoldPowerConfModelImp() {
        super();
    }
    public void getGoldPowerConf(GetGameConfRequest getGameConfRequest,TransactionListener responseListener){
        get(URLs.getGoldPowerConf,getGameConfRequest, responseListener);
    }
}
