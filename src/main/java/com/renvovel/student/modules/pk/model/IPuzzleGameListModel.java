/*
 * Contract for fetching the puzzle game list from a GetPuzzleGameListRequest, together with a
 * TransactionListener.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameListRequest;

public interface IPuzzleGameListModel {
    void getPuzzleGameList(GetPuzzleGameListRequest request, TransactionListener listener);
}
