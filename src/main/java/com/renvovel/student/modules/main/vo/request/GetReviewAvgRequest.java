/*
 * Request for review accuracy, built with four int filters that the constructor fills in.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetReviewAvgRequest extends BaseRequest {

    public int grade;
    public int semester;
    public int stype;
    public int paper_range;

    /**
     * Arguments go in the order grade, semester, stype, paper_range. Because all four are ints,
     * swapping two of them still compiles, so callers must match the positions.
     */
    public GetReviewAvgRequest(int grade, int semester, int stype, int paper_range) {
        this.grade = grade;
        this.semester = semester;
        this.stype = stype;
        this.paper_range = paper_range;
    }
}
