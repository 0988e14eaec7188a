/*
 * Carries one String field, josnString, kept unparsed; PkMasterLastScoreEvent has the same shape.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PkMasterMatchEvent extends BaseEvent{
    public String josnString;

    public PkMasterMatchEvent(String josnString) {
        this.josnString = josnString;
    }
}
