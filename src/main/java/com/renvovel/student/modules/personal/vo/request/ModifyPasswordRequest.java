/*
 * Student password change request. The four-argument constructor includes the old password, and
 * the three-argument one leaves old_pwd null for cases where no old password is sent.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ModifyPasswordRequest extends BaseRequest {

    /**
     * student_id : 82
     * old_pwd : 822222
     * new_passwd : 82
     * re_passwd : 822222
     */

    public ModifyPasswordRequest(String student_id, String new_passwd, String re_passwd, String old_pwd) {
        this.student_id = student_id;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
        this.old_pwd = old_pwd;
    }

    public ModifyPasswordRequest(String student_id, String new_passwd, String re_passwd) {
        this.student_id = student_id;
        this.new_passwd = new_passwd;
        this.re_passwd = re_passwd;
    }

    public ModifyPasswordRequest() {
    }

    public String student_id;
    public String old_pwd;
    public String new_passwd;
    public String re_passwd;
}
