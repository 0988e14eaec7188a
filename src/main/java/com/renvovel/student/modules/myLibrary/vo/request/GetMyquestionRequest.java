/*
 * Request value carrying only a student id; the empty constructor leaves that id at zero.
 */
package com.renvovel.student.modules.myLibrary.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetMyquestionRequest extends BaseRequest{
    public int m_student_id;

    public GetMyquestionRequest(int m_student_id) {
        this.m_student_id = m_student_id;
    }

    public GetMyquestionRequest() {
    }
}
