/*
 * Carries one homework submission: the school, the homework and record identifiers, and the result
 * string. Only the four-argument constructor exists, so every instance is built with all fields
 * supplied.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 家庭作业提交结果
 **/

public class HomeworkRequest extends BaseRequest {
    public int school_id;
    public String homework_id;
    public String homework_record_id;
    public String result;

    public HomeworkRequest(int school_id,String homework_id,String homework_record_id,String result){
        this.school_id = school_id;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.result = result;
    }

}
