/*
 * Carries a single raw string, stored as given; no parsing happens here.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class InviteScoreEvent extends BaseEvent {

    public String josnString;
    public InviteScoreEvent(String josnString) {
        this.josnString = josnString;
    }

}
