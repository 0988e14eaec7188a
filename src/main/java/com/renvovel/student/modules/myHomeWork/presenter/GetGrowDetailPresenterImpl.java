/*
 * Connects the growth detail screen to its model. A call passes the request to the model with a
 * listener. On success the JSON string is parsed into GetGrowthDetailResponse and handed to the
 * view. On failure the view's error callback runs.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.model.GetGrowDetailModelImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowDetailView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetGrowthDetailRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGrowDetailPresenterImpl extends BasePresenter<IGetGrowDetailView> {

    /**
     * Assigned only in initModel, so initModel must run before getGrowthRanking, or the call
     * throws a NullPointerException.
     */
    private GetGrowDetailModelImpl getGrowDetailModel;

    public GetGrowDetailPresenterImpl(IGetGrowDetailView view) {
        super(view);
    }

    /**
     * Despite its name, fetches growth detail, not ranking, by calling getGrowthDetail on the
     * model.
     */
    public void getGrowthRanking(GetGrowthDetailRequest getGrowthRankingRequest) {
        getGrowDetailModel.getGrowthDetail(getGrowthRankingRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                // The base handling runs before the view sees the result. Deserialization happens
                // on this callback, so a malformed body fails here rather than in the view.
                super.onSuccess(data);
                mView.getGrowDetailCallBack(JsonUtils.deserialize(data, GetGrowthDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // No exception details reach the view; it only learns that the request failed.
                mView.getGrowDetailError();
            }
        });
    }

    @Override
    public void initModel() {
        getGrowDetailModel = new GetGrowDetailModelImpl();
    }
}
