/*
 * Holder for looking up one question's analysis: a type, an id, a question id, and the homework
 * and record ids as strings. It does not extend BaseRequest, so it carries none of that class's
 * fields.
 */
package com.renvovel.student.modules.myHomeWork.vo.request;

public class HomeworkErrorQuestionAnalyzeRequest {


    /**
     * type : 1
     * id : 1
     * qid : 20313
     * homework_id : 1
     * homework_record_id : 11
     */

    public int type;
    public int id;
    public int qid;
    public String homework_id;
    public String homework_record_id;

    public HomeworkErrorQuestionAnalyzeRequest(int type, int id, int qid, String homework_id, String homework_record_id) {
        this.type = type;
        this.id = id;
        this.qid = qid;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }

    /**
     * Leaves the ints at 0 and both string ids null, for callers that fill fields directly.
     */
    public HomeworkErrorQuestionAnalyzeRequest() {
    }
}
