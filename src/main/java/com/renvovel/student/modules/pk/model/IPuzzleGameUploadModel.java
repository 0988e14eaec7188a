/*
 * Contract with two puzzle game operations: uploading a result via
 * GetUploadPuzzleGameResultRequest and sending a result notice via
 * GetPuzzleGameNoticeResultRequest, each taking a TransactionListener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.renvovel.student.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

public interface IPuzzleGameUploadModel {
    void puzzleGameUpload(GetUploadPuzzleGameResultRequest request, TransactionListener listener);

    void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request, TransactionListener listener);
}
