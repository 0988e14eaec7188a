/*
 * Request body holding only a mobile number, set once through the single constructor.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ParentGetLoginDataRequest extends BaseRequest {
    public String mobile;


    public ParentGetLoginDataRequest(String mobile) {
        this.mobile = mobile;
    }
}
