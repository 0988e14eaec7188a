/*
 * Fetches through-level info for the view. The request goes to GetGameLevelInfoModelImp, a
 * successful reply is parsed into GetGameLevelInfoResponse for getGameLevelInfoCallBack, and a
 * failure calls getGameLevelInfoError. The model is set only in initModel.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetGameLevelInfoModelImp;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelInfoResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetGameLevelInfoPresentImp extends BasePresenter<GetGameLevelInfoView> {
        GetGameLevelInfoModelImp modelImp;
    public GetGameLevelInfoPresentImp(GetGameLevelInfoView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp=new GetGameLevelInfoModelImp();
    }

    public void getThroughLevelInfo(GetGameLevelInfoRequest request){
        // The listener is constructed with the view, so the base TransactionListener also gets a
        // reference to it, besides the explicit callbacks below.
        modelImp.getThroughLevelInfo(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGameLevelInfoCallBack(JsonUtils.deserialize(result,GetGameLevelInfoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Called after the base failure handling, so the view learns of the error last.
                mView.getGameLevelInfoError();
            }
        });
    }
}
