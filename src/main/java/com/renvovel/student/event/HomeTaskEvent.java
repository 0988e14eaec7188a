/*
 * Carries a single string, unic, stored as passed, even if null.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class HomeTaskEvent extends BaseEvent {

    public String unic;

    public HomeTaskEvent(String unic) {
        this.unic = unic;
    }
}
