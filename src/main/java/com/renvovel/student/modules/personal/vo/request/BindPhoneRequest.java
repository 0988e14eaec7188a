/*
 * Request for the two-step bind-phone flow. The two-argument constructor leaves code null for the
 * code-sending step, and the three-argument one adds the received code for the binding step. The
 * setters let a single instance be reused across both steps.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

public class BindPhoneRequest extends BaseRequest {
    public BindPhoneRequest() {
    }

    /**
     * The mobile argument is stored in the phone field.
     */
    public BindPhoneRequest(String mobile, int step) {
        this.phone = mobile;
        this.step = step;
    }

    public BindPhoneRequest(String mobile, String code, int step) {
        this.phone = mobile;
        this.code = code;
        this.step = step;
    }

    public String phone;
    public String code;
    public int step; //1-发送验证码，2-绑定手机号

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
