/*
 * Query for one student's practice list in a given grade and semester, narrowed by conf. The empty
 * constructor leaves the numbers 0 and the strings null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 获取所有练习的列表请求
 **/

public class LoadPracticesRequest extends BaseRequest {
    public String student_id;
    public int grade;
    public int semester;
    public String conf;

    public LoadPracticesRequest(){}

    /**
     * @param conf  约定 1 口语 2听力 3语音
     */
    public LoadPracticesRequest(String student_id,int grade,int semester,String conf){
        this.student_id = student_id;
        this.grade = grade;
        this.semester = semester;
        this.conf = conf;
    }

}
