/*
 * Response whose data carries only mine_gold_num, in its own GoldSurplus class separate from the
 * puzzle one.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class GetUnlockGameResponse extends CallbackBaseResponse {
    public GoldSurplus data;

    public class GoldSurplus {
        public int mine_gold_num;
    }
}
