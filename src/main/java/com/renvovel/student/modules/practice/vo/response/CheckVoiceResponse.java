package com.renvovel.student.modules.practice.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

/**
 * Result of a recording check: result 1 means the recording passed, 2 that the file could not be
 * checked, 3 that the voice was too low.
 */
public class CheckVoiceResponse extends CallbackBaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int result;

        public int getResult() {
            return result;
        }
    }
}
