/*
 * Presenter that loads a game configuration. getGameConf forwards a GetGameConfRequest to
 * GetGoldPowerConfModelImp and delivers the reply, deserialized as a GoldPowerConfBean, to an
 * IGetGameConfView.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.main.model.GetGoldPowerConfModelImp;
import com.renvovel.student.modules.main.view.IGetGameConfView;
import com.renvovel.student.modules.main.vo.request.GetGameConfRequest;
import com.renvovel.student.utils.JsonUtils;

public class GetGameConfPresenterImp extends BasePresenter<IGetGameConfView> {
    /**
     * Package-private and set only in initModel, which must run before getGameConf.
     */
    GetGoldPowerConfModelImp modelImp;

    public GetGameConfPresenterImp(IGetGameConfView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new GetGoldPowerConfModelImp();
    }

    public void getGameConf(GetGameConfRequest getGameConfRequest) {
        modelImp.getGoldPowerConf(getGameConfRequest, new TransactionListener() {
            @Override
            public void onSuccess(String state) {
                super.onSuccess(state);
                mView.getGameConfViewCallBack(JsonUtils.deserialize(state, GoldPowerConfBean.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The view learns only that the request failed. The NetWorkException reaches only
                // the listener's base onFailure.
                mView.getGameConfViewError();
            }

        });
    }
}
