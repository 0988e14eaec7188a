/*
 * Request holding the previous homework id and a homework record id.
 */
package com.renvovel.student.modules.myHomeWork.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetMyWeekTaskRequest extends BaseRequest {

    public int homework_id;//上次id
    public int homework_record_id;
}
