/*
 * Event that carries a String range and an int fromType.
 */
package com.renvovel.student.event.functionEvent;

import com.renvovel.student.base.BaseEvent;

public class KMEvent extends BaseEvent {
    public String range;

    public int fromType;

    /**
     * Takes range first, the reverse of the order the fields are assigned in.
     */
    public KMEvent(String range,int fromType) {
        this.fromType = fromType;
        this.range = range;
    }
}
