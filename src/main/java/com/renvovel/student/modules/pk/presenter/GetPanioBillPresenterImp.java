/*
 * Fetches bill data for the panio game through a model and hands the parsed response, or an error
 * signal, to an IPanioGameBillboradView. initModel creates the model, and getPanioBillModeData
 * then sends the request with a TransactionListener built around mView. Each outcome runs the base
 * listener handler before it calls the view.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetPanioBillModelImp;
import com.renvovel.student.modules.pk.view.IPanioGameBillboradView;
import com.renvovel.student.modules.pk.vo.request.GetPanioBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioGameBillResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetPanioBillPresenterImp extends BasePresenter<IPanioGameBillboradView> {

    /**
     * Null until initModel assigns it, so getPanioBillModeData must not run before then.
     */
    private GetPanioBillModelImp getPanioMusicData;

    public GetPanioBillPresenterImp(IPanioGameBillboradView v) {
        super(v);
    }


    public void getPanioBillModeData(GetPanioBillRequest request) {
        getPanioMusicData.getPanioBillData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPanioGameBillCallBack(JsonUtils.deserializeWithNull(result, GetPanioGameBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPanioGameBillError();
            }
        });
    }


    @Override
    public void initModel() {
        getPanioMusicData=new GetPanioBillModelImp();
    }
}
