/*
 * Carries one string, disMarkName, stored as passed, with no trimming or null check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ModifyDisMarkNameEvent extends BaseEvent {
    public String disMarkName;

    public ModifyDisMarkNameEvent(String disMarkName) {
        this.disMarkName = disMarkName;
    }

}
