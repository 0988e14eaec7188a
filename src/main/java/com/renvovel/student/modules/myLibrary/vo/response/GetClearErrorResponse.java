/*
 * Response carrying a Conf record of six string values; Conf is a non-static inner class, so each
 * instance needs an enclosing response.
 */
package com.renvovel.student.modules.myLibrary.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;

public class GetClearErrorResponse extends CallbackBaseResponse {

    public Conf data;
    public class Conf{
        public String done;
        public String rhythm_accuracy;
        public String sing_accuracy;
        public String error_question_total;
        public String num;
        public String reward;
    }
}
