/*
 * Names the student and question whose wrong-question entry is removed; the empty constructor
 * leaves student_id 0 and qid null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 移除错题请求
 **/

public class DelErrorQuestionRequest extends BaseRequest {
   public int student_id;
    public String qid;
    public DelErrorQuestionRequest(int student_id,String qid){
        this.student_id = student_id;
        this.qid = qid;
    }
    public DelErrorQuestionRequest(){

    }
}
