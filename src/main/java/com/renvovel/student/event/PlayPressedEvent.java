/*
 * Carries the optionIndex of a pressed play control, stored without a range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PlayPressedEvent extends BaseEvent {
    public int optionIndex;
    public PlayPressedEvent(int optionIndex){
        this.optionIndex = optionIndex;
    }
}
