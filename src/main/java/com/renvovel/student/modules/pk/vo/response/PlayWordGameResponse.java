/*
 * Response whose data holds max_level, student_level, student_max_level and over_rate, all as
 * Strings, so callers must parse any of them they compare numerically.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.io.Serializable;

public class PlayWordGameResponse extends CallbackBaseResponse {
    public Data data;

    public class Data implements Serializable {
        public String max_level;
        public String student_level;
        public String student_max_level;
        public String over_rate;
    }
}
