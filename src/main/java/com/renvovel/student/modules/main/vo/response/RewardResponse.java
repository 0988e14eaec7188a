/*
 * Response whose data reports the gold added and the gold balance, both as strings, inside a
 * FullSignBean.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class RewardResponse extends CallbackBaseResponse {
    public FullSignBean data;

    public class FullSignBean {
        public String mine_gold_num;
        public String add_gold;

    }
}
