/*
 * Presenter behind IGetHomeAdsDataPresenter that fetches home-page ad data through
 * IGetHomeAdsDataModel, then reports a GetHomeAdsDataResponse or an error to IGetHomeAdsDataView.
 * The field is typed by the model interface, so initModel alone decides which implementation is
 * used.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.GetHomeAdsDataModelImpl;
import com.renvovel.student.modules.main.model.IGetHomeAdsDataModel;
import com.renvovel.student.modules.main.view.IGetHomeAdsDataView;
import com.renvovel.student.modules.main.vo.request.GetHomeAdsDataRequest;
import com.renvovel.student.modules.main.vo.response.GetHomeAdsDataResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetHomeAdsDataPresenterImpl extends BasePresenter<IGetHomeAdsDataView> implements IGetHomeAdsDataPresenter {

    private IGetHomeAdsDataModel mGetHomeAdsDataModel;

    @Override
    public void initModel() {
        mGetHomeAdsDataModel = new GetHomeAdsDataModelImpl();
    }

    public GetHomeAdsDataPresenterImpl(IGetHomeAdsDataView view) {
        super(view);
    }

    @Override
    public void getHomeAdsData(GetHomeAdsDataRequest getHomeAdsDataReq) {
        // The listener is constructed with the view here, and the request object is passed on
        // unchanged.
        mGetHomeAdsDataModel.getHomeAdsData(getHomeAdsDataReq, new TransactionListener(mView) {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getHomeAdsDataCallback(JsonUtils.deserialize(state, GetHomeAdsDataResponse.class));

            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The failure reaches the view with no details, after the listener's base
                // onFailure has run.
                mView.getHomeAdsDataError();

            }
        });
    }

}
