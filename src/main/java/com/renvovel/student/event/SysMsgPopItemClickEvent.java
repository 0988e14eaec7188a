/*
 * Event that carries a String id for a clicked item, stored exactly as passed.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SysMsgPopItemClickEvent extends BaseEvent {
    public String id;

    public SysMsgPopItemClickEvent(String id) {
        this.id = id;
    }
}
