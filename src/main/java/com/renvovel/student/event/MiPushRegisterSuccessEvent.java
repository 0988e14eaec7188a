/*
 * Carries a registration id string and, unlike the BaseEvent subclasses, extends nothing.
 */
package com.renvovel.student.event;

public class MiPushRegisterSuccessEvent {
    public String regId;

    public MiPushRegisterSuccessEvent(String regId) {
        this.regId = regId;
    }
}
