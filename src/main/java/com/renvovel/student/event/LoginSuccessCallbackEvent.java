/*
 * Wraps a login response object; the reference is kept as passed, so receivers share the same
 * instance as the sender.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.login.vo.response.LoginResponse;

public class LoginSuccessCallbackEvent extends BaseEvent {
    public LoginResponse loginResponse;

    public LoginSuccessCallbackEvent(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }
}
