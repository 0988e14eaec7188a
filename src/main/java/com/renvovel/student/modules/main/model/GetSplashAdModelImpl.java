/*
 * Fetches the splash advertisement with a GET to a fixed URL. It sends the given
 * GetSplashAdRequest with the call and passes the caller's listener through unchanged.
 */
package com.renvovel.student.modules.main.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.main.vo.request.GetSplashAdRequest;

public class GetSplashAdModelImpl extends BaseModel {
    public void getSplashAd(GetSplashAdRequest getSplashAdRequest, TransactionListener responseListener) {
        get(URLs.getSplashAd,getSplashAdRequest,responseListener);
    }
}
