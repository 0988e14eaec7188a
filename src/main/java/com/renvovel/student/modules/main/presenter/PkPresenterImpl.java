/*
 * Sends requests for the PK game list and for game rewards through a model, and passes the results
 * back to an IPkView. initModel creates the model, so it must run before either request method is
 * called. Each request registers an anonymous TransactionListener. On success, the listener turns
 * the JSON string into the matching response type. On failure, it calls the view's error method,
 * which receives no details. Both handlers call the TransactionListener implementation first, so
 * any shared handling in the base listener still runs.
 */
package com.renvovel.student.modules.main.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.main.model.IPkModel;
import com.renvovel.student.modules.main.model.PkModelImpl;
import com.renvovel.student.modules.main.view.IPkView;
import com.renvovel.student.modules.main.vo.request.GetGameRewardRequest;
import com.renvovel.student.modules.main.vo.request.GetPkGameListRequest;
import com.renvovel.student.modules.main.vo.response.GetGameRewardResponse;
import com.renvovel.student.modules.main.vo.response.GetPkGameListResponse;
import com.renvovel.student.utils.JsonUtils;

public class PkPresenterImpl extends BasePresenter<IPkView> implements IPkPresenter{
    /**
     * Stays null until initModel runs, and both request methods use it without a null check.
     */
    private IPkModel iPkModel;

    public PkPresenterImpl(IPkView mView) {
        super(mView);
    }

    @Override
    public void getPkGameList(GetPkGameListRequest request) {
        iPkModel.getPkGameList(request, new TransactionListener(){

            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // Deserializes straight into GetPkGameListResponse. If JsonUtils cannot parse the
                // body, that is not routed to getPkGameListError.
                mView.getPkGameListCallback(JsonUtils.deserialize(str,GetPkGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The NetWorkException is not passed on, so the view only learns that the request
                // failed.
                mView.getPkGameListError();
            }
        });
    }

    @Override
    public void getGameReward(GetGameRewardRequest request) {
        iPkModel.getReward(request, new TransactionListener(){
            @Override
            public void onSuccess(String str) {
                super.onSuccess(str);
                // The reward response reaches the view in the same way as the game list, through
                // the same JSON deserialization.
                mView.getRewardCallBack(JsonUtils.deserialize(str,GetGameRewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getRewardError();
            }
        });
    }

    @Override
    public void initModel() {
        iPkModel = new PkModelImpl();
    }
}
