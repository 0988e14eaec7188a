package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.modules.main.beans.HomePageBean;
import com.renvovel.student.modules.main.vo.response.GetHomePageDataResponse;

/**
 * Callbacks for home page data fetched from the network and for saving it to or loading it from a
 * database. The error callback is the only one here that receives the NetWorkException, so the
 * screen can inspect the failure.
 */
public interface IGetHomePageDataView extends IBaseView {
    void getHomePageDataCallback(GetHomePageDataResponse homePageDataResponse);
    void insertHomePageIntoDBCallback();
    void loadHomePageFromDBCallback(HomePageBean homePageBean);
    void getHomePageDataError(NetWorkException e);
}
