/*
 * Loads the review list for an IReviewListView. getReviewList asks the model, and the listener
 * either parses a success string into a ReviewListResponse for loadReviewListCallback or calls
 * loadReviewListErrorCallback on failure. The model field is assigned only in initModel, so
 * initModel must run before getReviewList.
 */
package com.renvovel.student.modules.performance.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.performance.model.GetReviewListModelImpl;
import com.renvovel.student.modules.performance.view.IReviewListView;
import com.renvovel.student.modules.performance.vo.request.GetReviewListRequest;
import com.renvovel.student.modules.performance.vo.response.ReviewListResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetReviewListPresenterImpl extends BasePresenter<IReviewListView> {
    private  GetReviewListModelImpl iPerformanceModel;


    public GetReviewListPresenterImpl(IReviewListView iReviewListView) {
        super(iReviewListView);
    }

    @Override
    public void initModel() {
          iPerformanceModel = new GetReviewListModelImpl();
    }


    public void  getReviewList(GetReviewListRequest request){
        iPerformanceModel.getReviewList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String responseResult) {
                // super.onSuccess runs before the view callback, so the base listener's own
                // handling always comes first.
                super.onSuccess(responseResult);
                mView.loadReviewListCallback(JsonUtils.deserialize(responseResult,ReviewListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.loadReviewListErrorCallback();
            }
        });
    }

}
