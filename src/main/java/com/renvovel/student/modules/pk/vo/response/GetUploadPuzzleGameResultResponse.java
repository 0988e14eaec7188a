/*
 * Response reusing PuzzleBillBean as its data, the same payload type as GetPuzzleGameBillResponse.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PuzzleBillBean;

public class GetUploadPuzzleGameResultResponse extends CallbackBaseResponse {
    public PuzzleBillBean data;
}
