/*
 * Links an uploaded drawn-expression answer to its paper and question, with upload_answer holding
 * what the upload step returned. All three fields are strings, and the empty constructor leaves
 * them null.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * @Name  上传画表情的题目
 **/

public class UploadPaintExpressAnswerRequest extends BaseRequest {

    public String paper_id;
    public String upload_answer;      // 请填写上传后返回的upload接口
    public String qid;  //练习和复习为题目的id 设计测试专用为grade_bit

    public UploadPaintExpressAnswerRequest(){
    }

    public UploadPaintExpressAnswerRequest(String paper_id, String upload_answer, String qid) {
        this.paper_id = paper_id;
        this.upload_answer = upload_answer;
        this.qid = qid;
    }
}
