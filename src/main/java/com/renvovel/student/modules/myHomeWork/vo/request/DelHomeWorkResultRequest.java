/*
 * Request holding one homework result id, set through the constructor and stored as given.
 */
package com.renvovel.student.modules.myHomeWork.vo.request;

import com.renvovel.student.base.BaseRequest;

public class DelHomeWorkResultRequest extends BaseRequest {
    public String homework_result_id;

    public DelHomeWorkResultRequest(String homework_result_id) {
        this.homework_result_id = homework_result_id;
    }
}
