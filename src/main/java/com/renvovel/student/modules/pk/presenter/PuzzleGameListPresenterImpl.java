/*
 * Asks the puzzle game list model for a list and reports the result to a PuzzleListView. The
 * request object goes to the model, and the listener answers with either a deserialized
 * GetPuzzleGameListResponse or the error callback. The model field is set only by initModel, so
 * initModel must run before getPuzzleGameList or the call throws NullPointerException.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPuzzleGameListModel;
import com.renvovel.student.modules.pk.model.PuzzleGameListModelImpl;
import com.renvovel.student.modules.pk.view.PuzzleListView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameListRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameListResponse;
import com.renvovel.student.utils.JsonUtils;

public class PuzzleGameListPresenterImpl extends BasePresenter<PuzzleListView> implements IPuzzleGameListPresenter{
    private IPuzzleGameListModel mIPuzzleGameListModel;

    public PuzzleGameListPresenterImpl(PuzzleListView view) {
        super(view);
    }

    @Override
    public void getPuzzleGameList(GetPuzzleGameListRequest vo) {
        // The listener is built with mView, and in both outcomes the base listener's handler runs
        // before the view is called.
        mIPuzzleGameListModel.getPuzzleGameList(vo, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getPuzzleGameListCallback(JsonUtils.deserialize(response, GetPuzzleGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getPuzzleGameListError();
            }
        });
    }

    @Override
    public void initModel() {
        mIPuzzleGameListModel=new PuzzleGameListModelImpl();
    }
}
