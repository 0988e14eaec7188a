/*
 * Contract for fetching home-page ads with a GetHomeAdsDataRequest, implemented by
 * GetHomeAdsDataPresenterImpl.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.modules.main.vo.request.GetHomeAdsDataRequest;

public interface IGetHomeAdsDataPresenter {
    void getHomeAdsData(GetHomeAdsDataRequest getHomeAdsDataReq);
}
