/*
 * Carries four ints, homework_id, homework_record_id, homework_record_week_id and type, all set by
 * its only constructor. Unlike HomeworkAnalysisRequest, its homework ids are ints rather than
 * strings.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class WeekHomeworkAnalysisRequest extends BaseRequest {

    public WeekHomeworkAnalysisRequest(int homework_id, int homework_record_id, int homework_record_week_id, int type) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.homework_record_week_id = homework_record_week_id;
        this.type = type;
    }

    public int homework_id;
    public int homework_record_id;
    public int homework_record_week_id;
    public int type;
}
