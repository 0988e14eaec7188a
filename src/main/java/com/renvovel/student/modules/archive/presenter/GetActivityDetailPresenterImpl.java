/*
 * Loads one activity's detail for a GetActivityDetailView. getDetail passes the
 * GetActivityDetailRequest to the model's get call. On success the body becomes a
 * GetActivityDetailResponse for getDetailCallBack. On failure getDetailCallBackError is called
 * after the base listener's onFailure.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetActivityDetailView;
import com.renvovel.student.modules.archive.model.GetActivityDetailModelImpl;
import com.renvovel.student.modules.archive.vo.GetActivityDetailRequest;
import com.renvovel.student.modules.archive.vo.GetActivityDetailResponse;
import com.renvovel.student.utils.JsonUtils;

/**
 * 获取活动详情
 */

public class GetActivityDetailPresenterImpl extends BasePresenter<GetActivityDetailView> {


    /**
     * Created in initModel; getDetail dereferences it, so a call before initModel fails with a
     * NullPointerException.
     */
    private GetActivityDetailModelImpl mGetActivityDetailModel;

    public GetActivityDetailPresenterImpl(GetActivityDetailView view) {
        super(view);
    }


    @Override
    public void initModel() {
        mGetActivityDetailModel = new GetActivityDetailModelImpl();
    }


    public void getDetail(GetActivityDetailRequest request) {
        // The listener is constructed with mView, and in each override super runs before the view
        // is told.
        mGetActivityDetailModel.getActivityDetail(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The raw body is parsed here with JsonUtils.deserialize, so the view receives a
                // typed response, not the string.
                mView.getDetailCallBack(JsonUtils.deserialize(result, GetActivityDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getDetailCallBackError();
            }

        });
    }

}
