/*
 * Carries one list position as an int, stored by the constructor in a public mutable field.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class OnItemDeleteEvent extends BaseEvent{

    public int position;

    public OnItemDeleteEvent(int position) {
        this.position = position;
    }
}
