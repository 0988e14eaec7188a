/*
 * Carries one String field, josnString, stored unparsed; any decoding is left to the receiver.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PkMasterLastScoreEvent extends BaseEvent {
    public String josnString;

    public PkMasterLastScoreEvent(String josnString) {
        this.josnString = josnString;
    }
}
