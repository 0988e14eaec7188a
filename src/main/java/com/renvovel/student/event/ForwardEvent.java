/*
 * Holds one int, fromType, set once by the constructor and left publicly writable.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ForwardEvent extends BaseEvent {
    public int fromType;

    public ForwardEvent(int fromType) {
        this.fromType = fromType;
    }
}
