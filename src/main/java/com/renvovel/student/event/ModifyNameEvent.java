/*
 * Carries an optional name; the no-argument constructor leaves it null.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyNameEvent extends BaseEvent {

    public String name;

    public ModifyNameEvent() {
    }

    public ModifyNameEvent(String name) {
        this.name = name;
    }
}
