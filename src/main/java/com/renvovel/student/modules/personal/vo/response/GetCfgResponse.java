/*
 * Holds a config result: a nested Data with a rhythm_deviation string and a teacher_arr map of
 * strings to strings.
 */
package com.renvovel.student.modules.personal.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

import java.util.HashMap;

public class GetCfgResponse extends CallbackBaseResponse {

    public Data data;

    public static class  Data {
        public String rhythm_deviation;
        public HashMap<String, String> teacher_arr;
    }
}
