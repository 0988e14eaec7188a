/*
 * Bundles a Context, a HomePageBean and a URL. Unlike the other requests here, it does not extend
 * BaseRequest.
 */
package com.renvovel.student.modules.main.vo.request;

import android.content.Context;

import com.renvovel.student.modules.main.beans.HomePageBean;

public class HomePageBeanRequest {
    public HomePageBean homePageBean;
    public Context context;
    public String url;

    public HomePageBeanRequest(Context context, HomePageBean homePageBean, String url) {
        this.homePageBean = homePageBean;
        this.context = context;
        this.url = url;
        // Also writes url into the bean itself. This means homePageBean must not be null, and the
        // caller's bean object is modified.
        homePageBean.url=url;
    }
}
