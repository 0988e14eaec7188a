/*
 * Callback pair for the puzzle game list request: success receives the response object, failure
 * carries no detail.
 */
package com.renvovel.student.modules.pk.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameListResponse;

public interface PuzzleListView extends IBaseView {
    void getPuzzleGameListCallback(GetPuzzleGameListResponse response);

    void getPuzzleGameListError();

}
