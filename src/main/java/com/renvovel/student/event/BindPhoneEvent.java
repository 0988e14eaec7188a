/*
 * Carries the phone string passed to its single constructor, stored unchanged.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class BindPhoneEvent extends BaseEvent {
    public String phone;

    public BindPhoneEvent(String phone) {
        this.phone = phone;
    }
}
