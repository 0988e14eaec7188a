package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * Splash ad request whose type defaults to 2, the same default that GetHomeAdsDataRequest uses.
 */
public class GetSplashAdRequest extends BaseRequest {
    public int type = 2;
}
