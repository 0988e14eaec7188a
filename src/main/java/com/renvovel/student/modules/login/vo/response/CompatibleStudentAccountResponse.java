/*
 * Response wrapper whose nested DataBean exposes one string id; nothing in the class sets either
 * field, so both are only read.
 */
package com.renvovel.student.modules.login.vo.response;

import com.renvovel.student.base.BaseResponse;

/**
 * 兼容学生帐号 返回码，data 中为帐号对应的学生id
 */
public class CompatibleStudentAccountResponse extends BaseResponse {

    /**
     * Stays null while the response carries no data object, so getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String student_id;

        public String getStudent_id() {
            return student_id;
        }
    }
}
