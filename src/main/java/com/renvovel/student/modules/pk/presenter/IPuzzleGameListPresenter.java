/*
 * Contract for requesting the puzzle game list from a request object.
 */
package com.renvovel.student.modules.pk.presenter;

import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameListRequest;

public interface IPuzzleGameListPresenter {
    void getPuzzleGameList(GetPuzzleGameListRequest request);
}
