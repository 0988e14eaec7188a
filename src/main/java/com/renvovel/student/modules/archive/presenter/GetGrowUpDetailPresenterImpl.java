/*
 * Fetches a grow-up detail record through GetGrowUpDetailModelImpl and reports it to the view.
 * getGorwUpDetail forwards the request to the model with a listener built on mView; on success the
 * reply is parsed with deserializeWithNull into GrowUpDetailResponse for getGrowUpDetailCallBack,
 * and on a network failure getGrowUpDetailCallBackError is called.
 */
package com.renvovel.student.modules.archive.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.archive.baseview.GetGrowUpDetailView;
import com.renvovel.student.modules.archive.model.GetGrowUpDetailModelImpl;
import com.renvovel.student.modules.archive.vo.GetGrowUpDetailRequest;
import com.renvovel.student.modules.archive.vo.GrowUpDetailResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGrowUpDetailPresenterImpl extends BasePresenter<GetGrowUpDetailView> {

    /**
     * Assigned in initModel only; getGorwUpDetail dereferences it, so initModel must run first.
     */
    private GetGrowUpDetailModelImpl getGrowUpDetailModelImpl;

    public GetGrowUpDetailPresenterImpl(GetGrowUpDetailView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getGrowUpDetailModelImpl = new GetGrowUpDetailModelImpl();
    }

    public void getGorwUpDetail(GetGrowUpDetailRequest getGrowUpDetailRequest){
        // mView is handed to the listener's constructor as well as used in the callbacks below.
        getGrowUpDetailModelImpl.getGrowUpDetail(getGrowUpDetailRequest, new TransactionListener(mView){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The base onSuccess runs before parsing, so its work is done even if parsing
                // throws.
                mView.getGrowUpDetailCallBack(JsonUtils.deserializeWithNull(response, GrowUpDetailResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                super.onFailure(ex);
                mView.getGrowUpDetailCallBackError();
            }

        });
    }
}
