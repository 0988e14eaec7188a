/*
 * Implements GuessWordPresenter to fetch answer options for the guess-word game and give them to
 * an IGuessWordView. initModel creates a GuessWordModelImp, and getAnswerOptionList hands the
 * request to its getGuessWorkList with a listener built without the view. On success the string is
 * deserialized into a GetAnswerOptionResponse for getGuessWordCallBack; on failure only the base
 * listener handling runs.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GuessWordModel;
import com.renvovel.student.modules.pk.model.GuessWordModelImp;
import com.renvovel.student.modules.pk.view.IGuessWordView;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionRequest;
import com.renvovel.student.modules.pk.vo.GetAnswerOptionResponse;
import com.renvovel.student.utils.JsonUtils;

public class GuessWordImp extends BasePresenter<IGuessWordView> implements GuessWordPresenter {

    /**
     * Package-private and null until initModel assigns it.
     */
    GuessWordModel guessWordModel;

    public GuessWordImp(IGuessWordView v) {
        super(v);
    }


    @Override
    public void getAnswerOptionList(GetAnswerOptionRequest request) {
        guessWordModel.getGuessWorkList(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGuessWordCallBack(JsonUtils.deserialize(result, GetAnswerOptionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
            }
        });
    }

    @Override
    public void initModel() {
        guessWordModel=new GuessWordModelImp();
    }
}
