/*
 * Sends two kinds of puzzle game request, an upload and a notice, through one shared model and
 * passes each JSON reply to the UploadPuzzleView as a typed response. Both calls need initModel to
 * have set the model field first, or they throw NullPointerException. Each request gets its own
 * listener, so its success and error outcomes reach only the matching pair of view methods.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.base.BasePresenter;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.model.IPuzzleGameUploadModel;
import com.renvovel.student.modules.pk.model.PuzzleGameUploadModelImpl;
import com.renvovel.student.modules.pk.view.UploadPuzzleView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.renvovel.student.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.renvovel.student.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;
import com.renvovel.student.utils.JsonUtils;

public class PuzzleGameUploadPresenterImpl extends BasePresenter<UploadPuzzleView> implements IPuzzleGameUploadPresenter{
    private IPuzzleGameUploadModel mIPuzzleGameUploadModel;

    public PuzzleGameUploadPresenterImpl(UploadPuzzleView view) {
        super(view);
    }

    @Override
    public void puzzleGameUpload(GetUploadPuzzleGameResultRequest request) {
        // Both listeners here are built with mView and parse with deserializeWithNull rather than
        // the deserialize call used by the list presenter.
        mIPuzzleGameUploadModel.puzzleGameUpload(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getPuzzleGameUploadCallback(JsonUtils.deserializeWithNull(response,GetUploadPuzzleGameResultResponse.class));
            }

            // Unlike the notice listener below, this failure handler goes straight to the view
            // without calling the base onFailure.
            @Override
            public void onFailure(NetWorkException exception) {
                mView.getPuzzleGameUploadError();
            }
        });
    }

    @Override
    public void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request) {
        mIPuzzleGameUploadModel.puzzleGameNotice(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                // Same order as the upload: the base handler runs first, then the parsed notice
                // response goes to the view.
                super.onSuccess(response);
                mView.getPuzzleGameNoticeCallback(JsonUtils.deserializeWithNull(response,GetPuzzleGameNoticeResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getPuzzleGameNoticeError();
            }
        });
    }

    @Override
    public void initModel() {
        // This one model instance serves both puzzleGameUpload and puzzleGameNotice.
        mIPuzzleGameUploadModel=new PuzzleGameUploadModelImpl();
    }
}
