/*
 * Parameters for requesting an SMS verification code: the phone number, a type taken from the
 * TYPE_ constants, an optional code and a step.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * 获取短信验证码请求参数
 */

public class MobileSendMessageRequest extends BaseRequest {

    /**
     * The type constants are not in numeric order, so match on the names rather than on their
     * positions in the list.
     */
    public static final int TYPE_STUDENT = 2; //学生端
    public static final int TYPE_PARENT_REG = 5; //家长注册
    public static final int TYPE_PARENT = 6; //家长端
    public static final int TYPE_BIND_PHONE = 4; //绑定手机

    public String phone;
    public int type;
    public String code;
    /**
     * No constructor sets step, so callers must assign it directly; otherwise it stays 0.
     */
    public int step;

    public MobileSendMessageRequest() {
    }

    /**
     * The mobile argument is stored in the phone field, and code stays null.
     */
    public MobileSendMessageRequest(String mobile, int type) {
        this.phone = mobile;
        this.type = type;
    }

    public MobileSendMessageRequest(String mobile, int type, String code) {
        this.phone = mobile;
        this.type = type;
        this.code = code;
    }
}
