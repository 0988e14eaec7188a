/*
 * Contract for getting home page data from the network through a listener, and for reading,
 * inserting or updating a cached copy. The storage calls report back through a Handler instead of
 * a listener.
 */
package com.renvovel.student.modules.main.model;

import android.os.Handler;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.vo.request.HomePageBeanRequest;

public interface IGetHomePageDataModel {
    void getHomePageData(TransactionListener transactionListener);
    void loadHomePageFromDB(HomePageBeanRequest homePageBeanRequest, Handler handler);
    void insertHomePageIntoDB(HomePageBeanRequest homePageBeanRequest, Handler handler);
    void updateHomePageBean(HomePageBeanRequest homePageBeanRequest, Handler handler);
}
