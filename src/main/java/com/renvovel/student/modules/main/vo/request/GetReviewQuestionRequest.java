/*
 * Request for review questions, filtered by grade, semester, unit, stype and paper_range, with num
 * also sent.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetReviewQuestionRequest extends BaseRequest {

    public int grade;
    public int semester;
    public int num;
    public String unit;
    public int stype;
    public int paper_range;

    /**
     * Argument order is grade, semester, num, unit, stype, paper_range. The five ints can be
     * swapped without a compile error, so callers must match the positions. unit may be passed as
     * null.
     */
    public GetReviewQuestionRequest(int grade, int semester, int num, String unit, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.num = num;
        this.unit = unit;
        this.stype = stype;
        this.paper_range = paper_range;
    }
}
