/*
 * Carries int type, id and qid plus the string homework_id and homework_record_id.
 * ParentHomeworkErrorAnalysisRequest extends it and adds student and school ids.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class HomeworkErrorAnalysisRequest extends BaseRequest {

    public HomeworkErrorAnalysisRequest() {
    }

    public HomeworkErrorAnalysisRequest(int type, int id, int qid, String homework_id, String homework_record_id) {
        this.type = type;
        this.id = id;
        this.qid = qid;
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }

    public int type;
    public int id;
    /**
     * qid defaults to -1, so an instance from the no-argument constructor holds -1 rather than 0
     * until assigned; the five-argument constructor overwrites it.
     */
    public int qid = -1;
    public String homework_id;
    public String homework_record_id;
}
