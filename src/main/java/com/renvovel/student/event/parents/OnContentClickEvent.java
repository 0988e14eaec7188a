/*
 * Event that carries an int position for the clicked content entry.
 */
package com.renvovel.student.event.parents;

import com.renvovel.student.base.BaseEvent;

public class OnContentClickEvent extends BaseEvent {
    public int position;

    public OnContentClickEvent(int position) {
        this.position = position;
    }
}
