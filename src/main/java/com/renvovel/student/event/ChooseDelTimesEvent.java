/*
 * Carries one int index, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChooseDelTimesEvent extends BaseEvent {

    public int index;

    public ChooseDelTimesEvent(int index) {
        this.index = index;
    }
}
