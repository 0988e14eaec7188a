/*
 * Response whose data carries answer_state and two attack values, and nests a pk_result holding
 * gold counts, question_num and the string lists self and another.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class PkMasterUploadAnwRespose extends BaseResponse {
    public answBean data;

    public class answBean {
        public int answer_state;
        public int sum_attack_val;
        public int now_attack_val;

        public pkResult pk_result;

        /**
         * Only this innermost class implements Serializable.
         */
        public class pkResult implements Serializable {
            public int added_gold;
            public int gold;
            public int question_num;
            public ArrayList<String> self;
            public ArrayList<String> another;
        }
    }
}
