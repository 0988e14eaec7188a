/*
 * Fetches the puzzle game bill for a PuzzleBillView. getPuzzleGameBill hands the request to the
 * model created in initModel, with a listener holding mView. On success it deserializes the JSON
 * into GetPuzzleGameBillResponse for getPuzzleGameBillCallback; on failure it runs the base
 * listener handling and then getPuzzleGameBillError.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPuzzleGameBillModel;
import com.renvovel.student.modules.pk.model.PuzzleGameBillModelImpl;
import com.renvovel.student.modules.pk.view.PuzzleBillView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.renvovel.student.utils.JsonUtils;

public class PuzzleGameBillPresenterImpl extends BasePresenter<PuzzleBillView> implements IPuzzleGameBillPresenter {

    /**
     * Set only by initModel; a bill request before then dereferences null.
     */
    private IPuzzleGameBillModel mIPuzzleGameBillModel;

    public PuzzleGameBillPresenterImpl(PuzzleBillView puzzleBillView) {
        super(puzzleBillView);
    }

    @Override
    public void initModel() {
        mIPuzzleGameBillModel = new PuzzleGameBillModelImpl();
    }

    @Override
    public void getPuzzleGameBill(GetPuzzleGameBillRequest getPuzzleGameBillRequest) {
        mIPuzzleGameBillModel.getPuzzleGameBill(getPuzzleGameBillRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getPuzzleGameBillCallback(JsonUtils.deserializeWithNull(result, GetPuzzleGameBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException nwe) {
                super.onFailure(nwe);
                // Called after super.onFailure, so the base handling runs before the view's error
                // callback.
                mView.getPuzzleGameBillError();
            }
        });
    }
}
