/*
 * Fetches the result of a played panio piece and passes it to an IPlayPainoView. The model is
 * created in initModel and used by getPanioMusicResultData, which hands the request to the model
 * with a listener constructed from mView. On success the JSON string is parsed with
 * deserializeWithNull into a GetPanioMusicResultResponse for getPlayPainoResultCallBack; on
 * failure getPlayPainoResultError is called.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GetPanioMusicResultModelImp;
import com.renvovel.student.modules.pk.view.IPlayPainoView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMusicResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMusicResultResponse;
import com.renvovel.student.utils.JsonUtils;

public class GetPanioMusicResultPresenterImp extends BasePresenter<IPlayPainoView> {

    private GetPanioMusicResultModelImp getPanioMusicData;

    public GetPanioMusicResultPresenterImp(IPlayPainoView v) {
        super(v);
    }


    public void getPanioMusicResultData(GetPanioMusicResultRequest request) {
        getPanioMusicData.getPanioMusicResultData(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                // The base listener handling runs first, then the view receives the parsed
                // response.
                super.onSuccess(result);
                mView.getPlayPainoResultCallBack(JsonUtils.deserializeWithNull(result, GetPanioMusicResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getPlayPainoResultError();
            }
        });
    }


    @Override
    public void initModel() {
        getPanioMusicData=new GetPanioMusicResultModelImp();
    }
}
