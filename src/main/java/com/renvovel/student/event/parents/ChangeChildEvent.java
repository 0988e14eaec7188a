/*
 * Event that carries a String stuId, stored as given by the constructor.
 */
package com.renvovel.student.event.parents;

import com.renvovel.student.base.BaseEvent;

public class ChangeChildEvent extends BaseEvent {
    public String stuId;

    public ChangeChildEvent(String stuId) {
        this.stuId = stuId;
    }
}
