package com.renvovel.student.modules.simulation.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * Filter of the exam paper list. Every field is a code: stype 0 all, 1 music, 2 art, 3 combined;
 * paper_range and paper_range_art the music and art textbook editions; grade and semester as
 * RevisionExamActivity maps them.
 */
public class GetExamRequest extends BaseRequest {
    public int stype;
    public int difficult;
    public int paper_range;
    public int paper_range_art;
    public int grade;
    public int semester;
}
