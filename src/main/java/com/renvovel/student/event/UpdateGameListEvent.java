/*
 * Event that carries the int position of the list entry to update.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class UpdateGameListEvent extends BaseEvent {
    public int position;

    public UpdateGameListEvent(int position) {
        this.position = position;
    }
}
