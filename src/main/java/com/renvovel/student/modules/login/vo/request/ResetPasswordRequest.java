/*
 * Password reset request body carrying the mobile number, the new password and its repeat, all
 * sent unchanged; the empty constructor leaves all three null for later assignment.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ResetPasswordRequest extends BaseRequest {

    public String mobile;
    public String new_passwd;
    public String re_passwd;


    public ResetPasswordRequest() {
    }

    public ResetPasswordRequest(String mobile, String new_passwd, String re_passwd) {
        this.mobile = mobile;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
    }

}
