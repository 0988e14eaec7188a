/*
 * Carries an over_rate value kept as a String, stored unparsed and unvalidated.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class OverRateEvent extends BaseEvent {
    public String over_rate;

    public OverRateEvent(String over_rate) {
        this.over_rate = over_rate;
    }

}
