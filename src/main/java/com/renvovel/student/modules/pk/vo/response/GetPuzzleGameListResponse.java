/*
 * Response whose data is a single PuzzleBean, not a list, despite the list request it pairs with.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PuzzleBean;

public class GetPuzzleGameListResponse extends CallbackBaseResponse {
    public PuzzleBean data;
}
