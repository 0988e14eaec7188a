/*
 * Request body for the student-account compatibility call, holding mobile, password and device id
 * as public fields.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class CompatibleStudentAccountRequest extends BaseRequest {

    /**
     * mobile : 1
     * password : 1
     * device_id : 1
     */

    public String mobile;
    public String password;
    public String device_id;

    /**
     * Stores all three values exactly as given, with no null or format checks, and is the only
     * constructor.
     */
    public CompatibleStudentAccountRequest(String mobile, String password, String device_id) {
        this.mobile = mobile;
        this.password = password;
        this.device_id = device_id;
    }
}
