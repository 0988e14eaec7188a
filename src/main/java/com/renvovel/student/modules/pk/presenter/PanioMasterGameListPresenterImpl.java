/*
 * Drives two PanioMaster operations for a PanioMasterListView, loading the game list and unlocking
 * a game, through one model created in initModel. Each request goes to the model with its own
 * listener. On success, JsonUtils.deserialize parses the JSON into the matching response type,
 * which is handed to the view. On failure, the base listener handling runs before a dedicated
 * error callback. Both methods read the same model field, so initModel must run before either.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPanioMasterGameListModel;
import com.renvovel.student.modules.pk.model.PanioMasterGameListModelImpl;
import com.renvovel.student.modules.pk.view.PanioMasterListView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.renvovel.student.utils.JsonUtils;

public class PanioMasterGameListPresenterImpl extends BasePresenter<PanioMasterListView> implements IPanioMasterGameListPresenter {

    private IPanioMasterGameListModel mIPanioMasterGameListModel;

    public PanioMasterGameListPresenterImpl(PanioMasterListView panioMasterListView) {
        super(panioMasterListView);
    }

    @Override
    public void initModel() {
        mIPanioMasterGameListModel = new PanioMasterGameListModelImpl();
    }

    @Override
    public void getPanioMasterGameList(GetPanioMasterListRequest getPanioMasterListRequest) {
        // The list listener is built with mView, while the unlock listener below uses the
        // no-argument form.
        mIPanioMasterGameListModel.getPanioGameList(getPanioMasterListRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPanioMasterGameListCallback(JsonUtils.deserialize(result, GetPanioMasterGameResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.getPanioMasterGameListError();
            }
        });
    }

    @Override
    public void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest getUnlockPanioMasterGameRequest) {
        // Unlocking uses the same model instance; its result goes to unLockPanioMasterGameCallBack
        // and does not reload the list here.
        mIPanioMasterGameListModel.unLockPanioMasterGame(getUnlockPanioMasterGameRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.unLockPanioMasterGameCallBack(JsonUtils.deserialize(result, GetUnlockPanioMasterGameResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                mView.unLockPanioMasterGameError();
            }
        });
    }
}
