/*
 * Query for one page of a student's collected questions.
 */
package com.renvovel.student.modules.myLibrary.vo;

import com.renvovel.student.base.BaseRequest;

public class GetQuestionCollectionRequest extends BaseRequest {

    public int student_id;
    public int page;//	当前页码
    public int stype;

}
