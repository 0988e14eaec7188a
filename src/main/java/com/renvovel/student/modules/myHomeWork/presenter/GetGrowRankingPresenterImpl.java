/*
 * Connects the growth ranking screen to its model. A call sends the request with a listener.
 * Success parses the JSON into GetGrowthRankingResponse for the view. Failure only triggers the
 * view's error callback.
 */
package com.renvovel.student.modules.myHomeWork.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.myHomeWork.model.GetGrowRankingModelImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowRankingView;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingRequest;
import com.renvovel.student.modules.myHomeWork.vo.GetGrowthRankingResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGrowRankingPresenterImpl extends BasePresenter<IGetGrowRankingView> {

    /**
     * Set only by initModel; calling getGrowthRanking before initModel throws a
     * NullPointerException.
     */
    private GetGrowRankingModelImpl getGrowRankingModel;

    public GetGrowRankingPresenterImpl(IGetGrowRankingView view) {
        super(view);
    }

    public void getGrowthRanking(GetGrowthRankingRequest getGrowthRankingRequest) {
        // The listener here uses the no-argument constructor, so no view is passed to the base
        // listener.
        getGrowRankingModel.getGrowthRanking(getGrowthRankingRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The base onSuccess runs first, then the raw string is parsed into the response
                // type that the view expects.
                mView.getGrowRankingCallBack(JsonUtils.deserialize(data, GetGrowthRankingResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // The exception stays with the base handler; the view gets a call with no
                // arguments.
                mView.getGrowRankingError();
            }
        });
    }

    @Override
    public void initModel() {
        getGrowRankingModel = new GetGrowRankingModelImpl();
    }
}
