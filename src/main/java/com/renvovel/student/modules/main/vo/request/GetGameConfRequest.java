/*
 * Request that carries an update_time string, which stays null until the caller assigns it.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGameConfRequest extends BaseRequest {
    public String update_time;

    public GetGameConfRequest() {
    }

}
