/*
 * Carries a failure message string, stored exactly as given, null included.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class LoginFailCallbackEvent extends BaseEvent {
    public String msg;

    public LoginFailCallbackEvent(String msg) {
        this.msg = msg;
    }
}
