/*
 * Wraps one boolean flag. isYes returns false both when the server says no and when data has no
 * yes field, because a missing boolean defaults to false.
 */
package com.renvovel.student.modules.main.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 评星配置：data.yes 表示指标是否已下发
 */
public class GetEvaluationConfigInfoForStudentResponse extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean yes;

        public boolean isYes() {
            return yes;
        }
    }
}
