/*
 * Implements IGetHomeAdsDataModel by fetching the home page ad list with a GET to a fixed URL. It
 * sends the given GetHomeAdsDataRequest with the call and passes the listener through unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetHomeAdsDataRequest;

public class GetHomeAdsDataModelImpl extends BaseModel implements IGetHomeAdsDataModel{


    public GetHomeAdsDataModelImpl() {
        super();
    }

    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest getHomeAdsDataRequest, TransactionListener listener) {
        get(URLs.getAdList, getHomeAdsDataRequest, listener);
    }
}
