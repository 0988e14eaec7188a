/*
 * Carries the mobile number, the code the user typed and its purpose type for one code check, all
 * set once by the constructor.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class CheckYzmRequest extends BaseRequest {
    // type 为短信用途，与 GetYzmRequest 的 type 相同
    public String mobile;
    public String code;
    public int type;

    public CheckYzmRequest(String mobile, String code, int type) {
        this.mobile = mobile;
        this.code = code;
        this.type = type;
    }
}
