/*
 * Contract for fetching home page ads from a GetHomeAdsDataRequest, with the caller's listener
 * handed along for the result.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.vo.request.GetHomeAdsDataRequest;

public interface IGetHomeAdsDataModel {
    void getHomeAdsData(GetHomeAdsDataRequest getHomeAdsDataRequest, TransactionListener listener);
}
