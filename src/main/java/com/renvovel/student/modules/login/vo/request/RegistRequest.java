/*
 * Registration request body that adds grade and semester to the usual account fields; the empty
 * constructor leaves the ints at 0 and the strings null, except client.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class RegistRequest extends BaseRequest {

    public int sex;
    public String mobile;
    public String name;
    public String passwd;
    public String re_passwd;
    /**
     * Initialized where it is declared, so it is "android" even when the no-argument constructor
     * is used.
     */
    public String client = "android";
    public int grade;
    public int semester;


    public RegistRequest() {
    }

    public RegistRequest(int sex, String mobile, String name, String passwd, String re_passwd, int grade, int semester) {
        this.sex = sex;
        this.mobile = mobile;
        this.name = name;
        this.passwd = passwd;
        this.re_passwd = re_passwd;
        this.grade = grade;
        this.semester = semester;
    }

}
