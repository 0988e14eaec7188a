/*
 * Loads a shop's details and its course list for a GetShopDetailView, both from a
 * GetShopDetailRequest and through one GetShopDetailModelImp created in initModel. getShopDetail
 * deserializes a success body into GetShopDetailResponse for getShopDetailCallBack, or calls
 * getShopDetailError on failure. getShopCourseList deserializes into GetShopCourseResponse for
 * getShopCourseCallBack. Its failure path runs only the base listener handling and does not call
 * the view.
 */
package com.renvovel.student.modules.musicMap.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.musicMap.model.GetShopDetailModelImp;
import com.renvovel.student.modules.musicMap.view.GetShopDetailView;
import com.renvovel.student.modules.musicMap.vo.GetShopCourseResponse;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailRequest;
import com.renvovel.student.modules.musicMap.vo.GetShopDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetShopDetailPresentImp extends BasePresenter<GetShopDetailView> {

    private GetShopDetailModelImp getShopDetailModelImp;

    public GetShopDetailPresentImp(GetShopDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getShopDetailModelImp = new GetShopDetailModelImp();
    }

    public void getShopDetail(GetShopDetailRequest request) {
        getShopDetailModelImp.getShopDetail(request, new TransactionListener() {

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getShopDetailError();
            }

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getShopDetailCallBack(JsonUtils.deserializeWithNull(response, GetShopDetailResponse.class));
            }
        });
    }

    /**
     * Takes the same request type as getShopDetail but goes through the model's getShopDetailList
     * call, so one request object can serve both loads.
     */
    public void getShopCourseList(GetShopDetailRequest request) {
        getShopDetailModelImp.getShopDetailList(request, new TransactionListener() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getShopCourseCallBack(JsonUtils.deserializeWithNull(response, GetShopCourseResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
            }

        });
    }

}
