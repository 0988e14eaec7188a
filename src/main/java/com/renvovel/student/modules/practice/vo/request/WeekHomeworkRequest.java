/*
 * Carries one weekly homework result, identified by the homework, its record and the week record
 * within it. Only the four-argument constructor exists, so all four fields are set on creation.
 */
package com.renvovel.student.modules.practice.vo.request;

import com.renvovel.student.base.BaseRequest;

public class WeekHomeworkRequest extends BaseRequest {
    public int homework_id;
    public int homework_record_id;
    public int homework_record_week_id;
    public String result;
    public WeekHomeworkRequest(int homework_id,int homework_record_id,int homework_record_week_id,String result){
        this.homework_id = homework_id;
        this.homework_record_id = homework_record_id;
        this.homework_record_week_id = homework_record_week_id;
        this.result = result;
    }
}
