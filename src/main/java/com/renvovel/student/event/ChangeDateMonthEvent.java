/*
 * Carries a date index and an optional int type.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChangeDateMonthEvent extends BaseEvent {

    public int dateIndex;
    public int type ;
    /**
     * Leaves type at its default 0, so ChangeDateMonthEvent(5) gives dateIndex 5 and type 0.
     */
    public ChangeDateMonthEvent(int dateIndex) {
        this.dateIndex = dateIndex;
    }
    public ChangeDateMonthEvent(int dateIndex, int type ) {
        this.dateIndex = dateIndex;
        this.type=type;
    }
}
