/*
 * Registration request body built in one step from all the values a user enters; client is not a
 * constructor parameter.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class PRegistRequest extends BaseRequest {
    public String mobile;

    public String name;
    public String passwd;
    /**
     * Sent alongside passwd unchanged; nothing here compares the two.
     */
    public String re_passwd;
    /**
     * Integer code for sex, stored as given with no range check.
     */
    public int sex;
    public String client = "android";
    public String code;


    public PRegistRequest(String mobile, String name, String passwd, String re_passwd, int sex, String code) {
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.sex = sex;
        this.code = code;
    }
}
