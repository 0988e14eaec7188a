/*
 * Contract for puzzle game results: one call uploads a result, the other sends a notice result
 * request.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.renvovel.student.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

public interface IPuzzleGameUploadPresenter {
    void puzzleGameUpload(GetUploadPuzzleGameResultRequest request);
    void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request);
}
