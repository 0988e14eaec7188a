/*
 * Callbacks a bind-phone screen receives: the result of sending a verification code or its
 * failure, then the result of binding or its failure. Only the code-sending callback carries a
 * response object.
 */
package com.renvovel.student.modules.personal.view;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.modules.personal.vo.response.SendYZMResponse;

public interface IBindPhoneView extends IBaseView {

    /**
     * 发送验证码回调
     */
    void sendYZMCallBack(SendYZMResponse yzmResponse);

    /**
     * 发送验证码回调错误
     */
    void sendYZMCallBackError();

    /**
     * 绑定手机号码回调
     */
    void bindPhoneCallBack();

    /**
     * 绑定手机号码回调错误
     */
    void bindPhoneCallBackError();
}
