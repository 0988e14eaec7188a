/*
 * Response whose data reports the gold added by a game reward and the user's gold balance, both as
 * strings.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class GetGameRewardResponse extends CallbackBaseResponse {

    public RewardBean data;

    public class RewardBean {
        public String add_gold;
        public String mine_gold_num;
    }
}
