/*
 * Carries an optional school bean; with the no-argument constructor currSchool stays null, so
 * receivers must check it before use.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.personal.beans.SchoolBean;

public class ModifySchoolEvent extends BaseEvent {

    public SchoolBean currSchool;
    public ModifySchoolEvent() {
    }
    public ModifySchoolEvent(SchoolBean currSchool) {
        this.currSchool = currSchool;
    }


}
