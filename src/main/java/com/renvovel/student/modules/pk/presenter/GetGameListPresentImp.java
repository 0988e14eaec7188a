/*
 * Fetches the through game list for the view. GetGameListModelImp sends the
 * GetThroughGameListRequest, a successful reply is parsed into GetGameListResponse for
 * getGameListCallBack, and a failure calls getGameListError. The model comes from initModel, which
 * must run before getGameList.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetGameListModelImp;
import com.renvovel.student.modules.pk.view.GetGameListView;
import com.renvovel.student.modules.pk.vo.request.GetThroughGameListRequest;
import com.renvovel.student.modules.pk.vo.response.GetGameListResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGameListPresentImp extends BasePresenter<GetGameListView> {

    GetGameListModelImp modelImp;

    public GetGameListPresentImp(GetGameListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new GetGameListModelImp();
    }

    public void getGameList(GetThroughGameListRequest request){
        // The view is passed to the listener constructor, and a new listener is made for every
        // call.
        modelImp.getGameList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base success handling runs before the reply is parsed and sent to the view.
                super.onSuccess(result);
                mView.getGameListCallBack(JsonUtils.deserialize(result,GetGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getGameListError();
            }
        });
    }
}
