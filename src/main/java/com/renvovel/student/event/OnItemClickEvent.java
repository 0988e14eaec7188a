/*
 * Carries one int position, assigned once by the only constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class OnItemClickEvent extends BaseEvent {

    public int position;

    public OnItemClickEvent(int position) {
        this.position = position;
    }


}
