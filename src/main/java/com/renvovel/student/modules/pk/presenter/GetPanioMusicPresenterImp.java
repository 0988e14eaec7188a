/*
 * Requests panio music data through a GetPanioMusicModelImp and reports the result to a
 * PanioMusicView. initModel must run first to create the model. getAnalysisBillModeData then
 * passes the request with a listener built on mView, turning a success string into a
 * GetPanioMusicResponse for getMusicCallback and a failure into getMusicError, each after the base
 * listener handler.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetPanioMusicModelImp;
import com.renvovel.student.modules.pk.view.PanioMusicView;
import com.renvovel.student.modules.pk.vo.GetPanioMusicRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetPanioMusicPresenterImp extends BasePresenter<PanioMusicView> {



    /**
     * Set only by initModel; a call to getAnalysisBillModeData made earlier would dereference
     * null.
     */
    private GetPanioMusicModelImp analysisBillModelImp;



    public GetPanioMusicPresenterImp(PanioMusicView v) {
        super(v);
    }



    public void getAnalysisBillModeData(GetPanioMusicRequest request){
        analysisBillModelImp.getPanioMusicData(request, new TransactionListener(mView){
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getMusicCallback(JsonUtils.deserializeWithNull(result, GetPanioMusicResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getMusicError();
            }
        });
    }


    @Override
    public void initModel() {
        analysisBillModelImp=new GetPanioMusicModelImp();
    }
}
