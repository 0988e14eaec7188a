/*
 * Carries a date index and an optional int type.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChangeDateEvent extends BaseEvent {

    public int dateIndex;

    public int type ;

    /**
     * Leaves type at its default 0, so ChangeDateEvent(3) gives dateIndex 3 and type 0.
     */
    public ChangeDateEvent( int dateIndex) {
        this.dateIndex = dateIndex;
    }

    public ChangeDateEvent( int dateIndex,int type) {
        this.dateIndex = dateIndex;
        this.type=type;
    }
}
