/*
 * Event that carries three ints: type, position and isSupport.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SupportEvent extends BaseEvent {
    public int position, isSupport;
    public int type;

    /**
     * The argument order here is type, position, isSupport, not the order the fields are declared
     * in.
     */
    public SupportEvent(int type, int position, int isSupport) {
        this.type = type;
        this.position = position;
        this.isSupport = isSupport;
    }
}
