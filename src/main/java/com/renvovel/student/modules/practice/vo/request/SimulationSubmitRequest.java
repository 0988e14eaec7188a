/*
 * Carries one student's mock exam result, identified by paper_id. It has the same shape as
 * PracticeSubmitRequest, but names a test paper instead of a practice.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name 模拟考试result上传请求
 **/

public class SimulationSubmitRequest extends BaseRequest {
    public int student_id;//学生ID
    public int paper_id;//模拟考试的ID(paper_id):这次测试的id
    public String result;//练习的结果

    public SimulationSubmitRequest(int student_id, int paper_id, String result) {
        this.student_id = student_id;
        this.paper_id = paper_id;
        this.result = result;
    }

    public SimulationSubmitRequest(){

    }
}
