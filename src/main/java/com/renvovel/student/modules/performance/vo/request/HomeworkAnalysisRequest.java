/*
 * Carries homework_id and homework_record_id as strings; ParentHomeworkAnalysisRequest extends it
 * and passes both through this constructor.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class HomeworkAnalysisRequest extends BaseRequest {

    public HomeworkAnalysisRequest(String homework_id, String homework_record_id) {
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
    }

    public String homework_id;
    public String homework_record_id;
}
