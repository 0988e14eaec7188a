/*
 * Callback pair for the puzzle game bill request: success receives the response object, failure
 * carries no detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameBillResponse;

public interface PuzzleBillView extends IBaseView {
    void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response);

    void getPuzzleGameBillError();

}
