/*
 * Request body for asking for a Yzm for a mobile number; the no-argument constructor leaves type
 * at 0 and mobile null.
 */
package com.renvovel.student.modules.login.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetYzmRequest extends BaseRequest {
    // type 为获取短信用途
    public String mobile;
    public int type;

    public GetYzmRequest(String mobile, int type) {
        this.mobile = mobile;
        this.type = type;
    }

    public GetYzmRequest() {
    }
}
