/*
 * Request body pairing a mobile number with a system_no; it is built either empty for later field
 * assignment or fully through the two-argument constructor.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class CompatibleStudentNoRequest extends BaseRequest {

    public String mobile;
    public String system_no;

    public CompatibleStudentNoRequest() {
    }

    public CompatibleStudentNoRequest(String mobile, String system_no) {
        this.mobile = mobile;
        this.system_no = system_no;
    }
}
