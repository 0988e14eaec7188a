/*
 * Requests the music-shop list for a GetShopView through GetShopModelImp, which initModel creates
 * before getShopList can use it. A success body is deserialized into GetMusicResponse and passed
 * to getShopCallBack. A failure calls getShopCallBackError after the base listener handling.
 */
package com.renvovel.student.modules.musicMap.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.musicMap.model.GetShopModelImp;
import com.renvovel.student.modules.musicMap.view.GetShopView;
import com.renvovel.student.modules.musicMap.vo.GetMusicResponse;
import com.renvovel.student.modules.musicMap.vo.GetMusicShopRequest;
import com.renvovel.student.utils.JsonUtils;

public class GetShopPresentImp extends BasePresenter<GetShopView> {

    private GetShopModelImp getShopModelImp;

    public GetShopPresentImp(GetShopView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetShopModelImp();
    }

    /**
     * Each call creates its own anonymous listener, and every one of them reports to the same
     * mView.
     */
    public void getShopList(GetMusicShopRequest request) {
        getShopModelImp.getShopList(request, new TransactionListener() {

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getShopCallBack(JsonUtils.deserializeWithNull(response, GetMusicResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getShopCallBackError();

            }

        });
    }


}
