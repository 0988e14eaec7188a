package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetHomeAdsDataResponse;

/**
 * Callbacks that deliver the home ads data to a screen, or tell it that loading failed.
 */
public interface IGetHomeAdsDataView extends IBaseView {
    void getHomeAdsDataCallback(GetHomeAdsDataResponse homeAdsDataResponse);
    void getHomeAdsDataError();
}
