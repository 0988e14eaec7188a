/*
 * Carries the position of a clicked item; the constructor makes no range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PKItemClickEvent extends BaseEvent {
    public int position;

    public PKItemClickEvent(int position) {
        this.position = position;
    }
}
