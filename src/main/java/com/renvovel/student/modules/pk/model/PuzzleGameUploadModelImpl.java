/*
 * Carries the two puzzle game calls made during play: uploading a result and fetching a notice.
 * Each hands its own endpoint, request and listener to the inherited get. The two calls share no
 * state, so neither depends on the other having run.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.renvovel.student.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

/**
 * 功能：益智游戏游戏中  上传结果的modelimpl
 */

public class PuzzleGameUploadModelImpl extends BaseModel implements IPuzzleGameUploadModel{

    @Override
    public void puzzleGameUpload(GetUploadPuzzleGameResultRequest getUploadPuzzleGameResultRequest, TransactionListener listener) {
        get(URLs.uploadPuzzleResult, getUploadPuzzleGameResultRequest, listener);
    }

    @Override
    public void puzzleGameNotice(GetPuzzleGameNoticeResultRequest getPuzzleGameNoticeResultRequest, TransactionListener transactionListener) {
        get(URLs.getPuzzleNotice,getPuzzleGameNoticeResultRequest,transactionListener);
    }

}
