/*
 * Event that carries an int position for the entry whose delete was clicked.
 */
package com.renvovel.student.event.parents;

import com.renvovel.student.base.BaseEvent;

public class OnDeleteClickEvent extends BaseEvent {
    public int position;

    public OnDeleteClickEvent(int position) {
        this.position = position;
    }
}
