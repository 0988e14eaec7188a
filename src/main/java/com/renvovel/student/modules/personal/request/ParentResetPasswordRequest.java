/*
 * Carries a parent reset-password request as four public fields: phone number, new password, its
 * repeat and a code, all set by the single constructor.
 */
package com.renvovel.student.modules.personal.request;

import com.renvovel.student.base.BaseRequest;

public class ParentResetPasswordRequest extends BaseRequest {
    public String mobile;
    public String new_passwd;
    public String re_passwd;
    public String code;

    public ParentResetPasswordRequest(String mobile, String new_passwd, String re_passwd, String code) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.code = code;
    }
}
