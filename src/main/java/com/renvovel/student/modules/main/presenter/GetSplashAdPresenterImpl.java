/*
 * Presenter that fetches the splash-screen ad through GetSplashAdModelImpl for a given
 * GetSplashAdRequest. It reports either a deserialized GetSplashAdResponse or an error to
 * IGetSplashAdView.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.GetSplashAdModelImpl;
import com.renvovel.student.modules.main.view.IGetSplashAdView;
import com.renvovel.student.modules.main.vo.request.GetSplashAdRequest;
import com.renvovel.student.modules.main.vo.response.GetSplashAdResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetSplashAdPresenterImpl extends BasePresenter<IGetSplashAdView> {
    /**
     * Private and set only in initModel, so getSplashAdsData depends on initModel having been
     * called.
     */
    private GetSplashAdModelImpl mGetSplashAdModel;
    @Override
    public void initModel() {
        mGetSplashAdModel = new GetSplashAdModelImpl();
    }

    public GetSplashAdPresenterImpl(IGetSplashAdView view) {
        super(view);
    }

    public void getSplashAdsData(GetSplashAdRequest getSplashAdRequest){
        mGetSplashAdModel.getSplashAd(getSplashAdRequest,new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getSplashAdCallback(JsonUtils.deserialize(state, GetSplashAdResponse.class));
            }
            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The view gets a plain error signal with no exception, after the listener's base
                // failure handling has run.
                mView.getSplashAdError();
            }
        });
    }

}
