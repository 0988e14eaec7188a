/*
 * Extends HomeworkErrorAnalysisRequest with int student_id and school_id. The seven-argument
 * constructor forwards the first five values to the parent and sets the two ids itself.
 */
package com.renvovel.student.modules.performance.vo.request;

public class ParentHomeworkErrorAnalysisRequest extends HomeworkErrorAnalysisRequest {



    public int student_id;

    /**
     * Leaves both ids at 0 and, through the parent's field initializer, qid at -1.
     */
    public ParentHomeworkErrorAnalysisRequest() {
    }

    public ParentHomeworkErrorAnalysisRequest(int type, int id, int qid, String homework_id, String homework_record_id,  int student_id,int school_id) {
        super(type, id, qid, homework_id, homework_record_id);
        this.student_id = student_id;
        this.school_id = school_id;
    }

    public int school_id;
}
