/*
 * Carries one boolean, isOk, and extends no base event class.
 */
package com.renvovel.student.event;

public class NetWorkStateEvent {
    public boolean isOk;

    public NetWorkStateEvent(boolean isOk) {
        this.isOk = isOk;
    }
}
