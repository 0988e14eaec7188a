/*
 * Response whose data field holds a static nested record of three strings plus an integer score
 * and an integer growth value.
 */
package com.renvovel.student.modules.myLibrary.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class SingleTestResultResponse extends CallbackBaseResponse {
    public Data data;

    public static class Data {
        public String correct;
        public String detail;
        public String analytical;//文本专业解析

        public int score;//得分
        public int growth;//荣耀值
    }
}
