/*
 * Carries two ints, y and position, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class FillInEditSoftEvent extends BaseEvent {

    public int y;
    public int position;

    public FillInEditSoftEvent(int y, int position) {
        this.y = y;
        this.position = position;

    }
}
