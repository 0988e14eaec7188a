/*
 * Fetches one course's details for a GetCourseDetailView. getCourseList hands the request to
 * GetCourseDetailModelImp. On success, JsonUtils.deserializeWithNull turns the raw response string
 * into a GetCourseDetailResponse for getCourseDetailCallBack. On failure, getCourseDetailError is
 * called with no data. The model is created in initModel, so that must have run before
 * getCourseList.
 */
package com.renvovel.student.modules.musicMap.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.musicMap.model.GetCourseDetailModelImp;
import com.renvovel.student.modules.musicMap.view.GetCourseDetailView;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailRequest;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetCourseDetailPresentImp extends BasePresenter<GetCourseDetailView> {

    private GetCourseDetailModelImp getShopModelImp;

    public GetCourseDetailPresentImp(GetCourseDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetCourseDetailModelImp();
    }

    public void getCourseList(GetCourseDetailRequest request) {
        getShopModelImp.getCourseDetail(request, new TransactionListener() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getCourseDetailCallBack(JsonUtils.deserializeWithNull(response, GetCourseDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getCourseDetailError();
            }

        });
    }


}
