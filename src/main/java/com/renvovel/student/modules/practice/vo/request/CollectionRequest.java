/*
 * Identifies the student and question to collect or uncollect; TestingPresenterImpl passes it to
 * the model for both operations. The empty constructor leaves student_id 0 and question_id null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 收藏请求
 **/

public class CollectionRequest extends BaseRequest {
    public int student_id;
    public String question_id;
    public CollectionRequest(int stduent_id,String question_id){
        this.student_id = stduent_id;
        this.question_id = question_id;
    }
    public CollectionRequest(){

    }
}
