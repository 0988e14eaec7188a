/*
 * Carries one int index, stored as passed without a range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SexChangeEvent extends BaseEvent{
    public int index;
    public SexChangeEvent(int index){
        this.index = index;
    }
}
