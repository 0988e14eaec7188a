/*
 * Carries a single string, markname, assigned as given by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyMarkEvent extends BaseEvent {

    public String markname;

    public ModifyMarkEvent(String markname) {
        this.markname = markname;
    }


}
