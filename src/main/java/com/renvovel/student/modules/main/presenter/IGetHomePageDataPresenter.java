/*
 * Contract for a home-page presenter: fetch the page from the server, and update, load or insert
 * the page data locally, each using a HomePageBeanRequest.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.modules.main.vo.request.HomePageBeanRequest;

public interface IGetHomePageDataPresenter {

    void getHomePageData();

    void updateHomePageBean(HomePageBeanRequest homePageBeanRequest);

    void loadHomePageFromDB(HomePageBeanRequest homePageBeanRequest);

    void insertHomePageIntoDB(HomePageBeanRequest homePageBeanRequest);
}
