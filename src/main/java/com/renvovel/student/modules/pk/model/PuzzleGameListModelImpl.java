/*
 * Fetches the puzzle game list: the request goes to URLs.getPuzzleGameList through the inherited
 * get, and the supplied listener is the only channel for the result.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameListRequest;

public class PuzzleGameListModelImpl extends BaseModel implements IPuzzleGameListModel {

    @Override
    public void getPuzzleGameList(GetPuzzleGameListRequest getPuzzleGameListRequest, TransactionListener listener) {
        get(URLs.getPuzzleGameList, getPuzzleGameListRequest, listener);
    }

}
