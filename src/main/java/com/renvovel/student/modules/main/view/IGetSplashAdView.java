package com.renvovel.student.modules.main.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.main.vo.response.GetSplashAdResponse;

/**
 * Callbacks that give a screen the splash ad response, or tell it that the ad could not be
 * fetched.
 */
public interface IGetSplashAdView extends IBaseView {
    void getSplashAdCallback(GetSplashAdResponse splashAdResponse);
    void getSplashAdError();
}
