/*
 * Response body for a sign-in reply, holding the gold balance and gold added as strings plus
 * received and signed flags.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class DaySignResponse extends CallbackBaseResponse {
    public SignBean data;

    public class SignBean {
        public String mine_gold_num;

        public String add_gold;

        public boolean is_received;
        public boolean signed_else;

        public String signed;
    }
}
