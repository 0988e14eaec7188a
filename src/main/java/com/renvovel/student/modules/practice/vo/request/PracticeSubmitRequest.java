/*
 * Carries a finished practice's result string together with its student and practice identifiers.
 * The empty constructor leaves both ids 0 and result null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 练习结果请求
 **/

public class PracticeSubmitRequest extends BaseRequest {
    public int student_id;//学生id
    public int practice_id;//练习的id
    public String result;//练习的结果

    public PracticeSubmitRequest(int student_id, int practice_id, String result) {
        this.student_id = student_id;
        this.practice_id = practice_id;
        this.result = result;
    }
    public PracticeSubmitRequest(){

    }
}
