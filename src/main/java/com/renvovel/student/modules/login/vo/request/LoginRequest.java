/*
 * Login request body carrying the mobile number, password and device id.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class LoginRequest extends BaseRequest {

    public String device_id;
    public String mobile;
    public String passwd;
    /**
     * Fixed at "android" for every instance, because the constructor never overrides it.
     */
    public String client = "android";

    public LoginRequest(String mobile, String passwd, String device_id) {
        this.mobile = mobile;
        this.passwd = passwd;
        this.device_id = device_id;
    }
}
