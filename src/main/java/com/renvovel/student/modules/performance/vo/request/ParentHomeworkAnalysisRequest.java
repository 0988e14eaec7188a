/*
 * Extends HomeworkAnalysisRequest with int student_id and school_id. The constructor hands the two
 * homework strings to the parent constructor first, as Java requires, then stores the ids.
 */
package com.renvovel.student.modules.performance.vo.request;

public class ParentHomeworkAnalysisRequest extends  HomeworkAnalysisRequest{
    public ParentHomeworkAnalysisRequest(int student_id, int school_id, String homework_id, String homework_record_id) {
        super(homework_id, homework_record_id);
        this.student_id = student_id;
        this.school_id = school_id;
    }

    public int student_id;
    public int school_id;
}
