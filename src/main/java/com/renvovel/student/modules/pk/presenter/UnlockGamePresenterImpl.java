/*
 * Forwards an unlock game request to the unlock model and turns the JSON reply into a
 * GetUnlockGameResponse for the UnlockGameView, or calls unlockGameCallError when the request
 * fails. mIUnlockGameModel is public but stays null until initModel runs, so unlockGame depends on
 * that call coming first.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IUnlockGameModel;
import com.renvovel.student.modules.pk.model.UnlockGameModelImpl;
import com.renvovel.student.modules.pk.view.UnlockGameView;
import com.renvovel.student.modules.pk.vo.request.GetUnlockGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetUnlockGameResponse;
import com.renvovel.student.utils.JsonUtils;

public class UnlockGamePresenterImpl extends BasePresenter<UnlockGameView> implements IUnlockGamePresenter{
    public IUnlockGameModel mIUnlockGameModel;

    public UnlockGamePresenterImpl(UnlockGameView view) {
        super(view);
    }

    @Override
    public void unlockGame(GetUnlockGameRequest vo) {
        // This listener is created without the view argument that the puzzle presenters pass, and
        // each handler calls the base handler before the view.
        mIUnlockGameModel.unlockGame(vo, new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.unlockGameCallback(JsonUtils.deserializeWithNull(response,GetUnlockGameResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.unlockGameCallError();
            }
        });
    }

    @Override
    public void initModel() {
        mIUnlockGameModel=new UnlockGameModelImpl();
    }
}
