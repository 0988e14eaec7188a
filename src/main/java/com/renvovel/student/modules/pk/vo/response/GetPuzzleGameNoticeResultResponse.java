/*
 * Response whose data carries only mine_gold_num, an int held in an inner GoldSurplus class.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class GetPuzzleGameNoticeResultResponse extends CallbackBaseResponse {
    public GoldSurplus data;

    public class GoldSurplus {
        public int mine_gold_num;
    }
}
