/*
 * Two independent callback pairs on one view: notice results arrive through
 * getPuzzleGameNoticeCallback, upload results through getPuzzleGameUploadCallback, and neither
 * error method carries any detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.renvovel.student.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;

public interface UploadPuzzleView extends IBaseView {
    void getPuzzleGameNoticeCallback(GetPuzzleGameNoticeResultResponse response);

    void getPuzzleGameNoticeError();

    void getPuzzleGameUploadCallback(GetUploadPuzzleGameResultResponse response);

    void getPuzzleGameUploadError();
}
