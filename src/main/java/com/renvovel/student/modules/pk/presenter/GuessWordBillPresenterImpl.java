/*
 * Implements IGuessWordBillPresenter, loading the guess-word bill for a GuessWordBillView. The
 * model is held through the IGuessWordBillModel interface and created as a GuessWordBillModelImpl
 * in initModel. getGuessWordBill passes the request and a listener built on mView to the model.
 * The success string becomes a GetGuessWordBillResponse via deserializeWithNull for
 * getGuessWordBillCallback, and a NetWorkException leads to getGuessWordBillError, each after the
 * base handler.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.GuessWordBillModelImpl;
import com.renvovel.student.modules.pk.model.IGuessWordBillModel;
import com.renvovel.student.modules.pk.view.GuessWordBillView;
import com.renvovel.student.modules.pk.vo.request.GetGuessWordBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetGuessWordBillResponse;
import com.renvovel.student.utils.JsonUtils;

public class GuessWordBillPresenterImpl extends BasePresenter<GuessWordBillView> implements IGuessWordBillPresenter {

    /**
     * Typed as the interface, so only initModel names the concrete class; null until then.
     */
    private IGuessWordBillModel mIGuessWordBillModel;

    public GuessWordBillPresenterImpl(GuessWordBillView v) {
        super(v);
    }

    @Override
    public void initModel() {
        mIGuessWordBillModel = new GuessWordBillModelImpl();
    }

    @Override
    public void getGuessWordBill(GetGuessWordBillRequest request) {
                mIGuessWordBillModel.getGuessWordBill(request, new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        mView.getGuessWordBillCallback(JsonUtils.deserializeWithNull(result,GetGuessWordBillResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException e) {
                        super.onFailure(e);
                        mView.getGuessWordBillError();
                    }
                });
    }
}
