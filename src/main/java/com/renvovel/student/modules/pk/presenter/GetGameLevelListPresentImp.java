/*
 * Fetches the game level list for the view. GetGameLevelListModelImp sends the request, a
 * successful reply is parsed into GetGameLevelListResponse for getGameLevelListCallBack, and a
 * failure calls getGameLevelListError. initModel must run first, since only initModel creates the
 * model.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetGameLevelListModelImp;
import com.renvovel.student.modules.pk.view.GetGameLevelListView;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelListRequest;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGameLevelListPresentImp extends BasePresenter<GetGameLevelListView> {
        /**
         * Null until initModel runs. It is package-private, so code in the same package can reach
         * it.
         */
        GetGameLevelListModelImp modelImp;
    public GetGameLevelListPresentImp(GetGameLevelListView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new GetGameLevelListModelImp();
    }

    public void getGameLevelList(GetGameLevelListRequest request){
        // Passing mView to the listener constructor also hands the view to the base listener.
        modelImp.getGameLevelList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGameLevelListCallBack(JsonUtils.deserialize(result,GetGameLevelListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getGameLevelListError();
            }
        });
    }
}
