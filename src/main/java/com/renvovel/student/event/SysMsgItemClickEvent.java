/*
 * Event that carries the int position of a clicked item, set by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SysMsgItemClickEvent extends BaseEvent {
    public int position;

    public SysMsgItemClickEvent(int position) {
        this.position = position;
    }
}
