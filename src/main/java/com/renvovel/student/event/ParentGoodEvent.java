/*
 * Carries the list position of an item; the constructor does not range-check the value.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ParentGoodEvent extends BaseEvent {
    public int position;

    public ParentGoodEvent(int position) {
        this.position = position;
    }
}
