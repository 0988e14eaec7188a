/*
 * Stands alone instead of extending BaseResponse, keeping its own code and msg beside a DataBean
 * of four counts. getCode and getData are the way in; DataBean holds the error and favorite counts
 * for each of the two subjects.
 */
package com.renvovel.student.modules.login.vo.response;

/**
 * 错题数和收藏数，num1 为音乐，num2 为美术
 */
public class GetMyquestionBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The counts arrive as text, so arithmetic or comparison needs parsing first; a field absent
     * from the payload leaves its getter returning null.
     */
    public static class DataBean {
        private String error_question_num1;
        private String error_question_num2;
        private String favorite_question_num1;
        private String favorite_question_num2;

        public String getError_question_num1() {
            return error_question_num1;
        }

        public String getError_question_num2() {
            return error_question_num2;
        }

        public String getFavorite_question_num1() {
            return favorite_question_num1;
        }

        public String getFavorite_question_num2() {
            return favorite_question_num2;
        }
    }
}
