/*
 * Loads option data for guess-word levels into a GuessWordView. initModel builds a
 * GuessWordLevelModelImp, and getAnswerOptionList sends a GetOptionRequest through it with a
 * listener wrapping mView. A success string is parsed with deserializeWithNull into a
 * GetOptionResponse for getOptionCallback, and a failure calls getOptionError, each after the base
 * handler.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GuessWordLevelModelImp;
import com.renvovel.student.modules.pk.view.GuessWordView;
import com.renvovel.student.modules.pk.vo.GetOptionRequest;
import com.renvovel.student.modules.pk.vo.GetOptionResponse;
import com.renvovel.student.utils.JsonUtils;

public class GuessWordLevelImp extends BasePresenter<GuessWordView> {

    /**
     * Declared as the concrete model type and assigned only in initModel.
     */
    GuessWordLevelModelImp guessWordModel;

    public GuessWordLevelImp(GuessWordView v) {
        super(v);
    }


    public void getAnswerOptionList(GetOptionRequest request) {
        guessWordModel.getGuessWorkList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.getOptionCallback(JsonUtils.deserializeWithNull(result, GetOptionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getOptionError();
            }
        });
    }



    @Override
    public void initModel() {
        guessWordModel=new GuessWordLevelModelImp();
    }
}
