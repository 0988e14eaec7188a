/*
 * Implements IGuessWordTreePresenter to play a word-game round and report the outcome to an
 * IPlayWordGameView. initModel creates a GuessWordTreeModelImpl behind the IGuessWordTreeModel
 * field, and playWOrdGame forwards the request to its playWordGame with a listener built on mView.
 * On success the string is parsed with JsonUtils.deserialize into a PlayWordGameResponse for
 * playWordGameCallback; on failure only the base listener handler runs.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GuessWordTreeModelImpl;
import com.renvovel.student.modules.pk.model.IGuessWordTreeModel;
import com.renvovel.student.modules.pk.view.IPlayWordGameView;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;
import com.renvovel.student.utils.JsonUtils;

public class GuessWordTreePresenterImpl extends BasePresenter<IPlayWordGameView> implements IGuessWordTreePresenter {

    /**
     * Null until initModel runs, and playWOrdGame depends on it being set.
     */
    private IGuessWordTreeModel iGuessWordTreeModel;

    public GuessWordTreePresenterImpl(IPlayWordGameView v) {
        super(v);
    }

    @Override
    public void playWOrdGame(PlayWordGameRequest request) {
                iGuessWordTreeModel.playWordGame(request, new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        mView.playWordGameCallback(JsonUtils.deserialize(result, PlayWordGameResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException e) {
                        super.onFailure(e);
                    }
                });
    }

    @Override
    public void initModel() {
        iGuessWordTreeModel=new GuessWordTreeModelImpl();
    }
}
