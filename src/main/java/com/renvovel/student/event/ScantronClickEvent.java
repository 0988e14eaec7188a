/*
 * Carries one int index, stored unchecked; ScantronDialogClickEvent has the same shape.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ScantronClickEvent extends BaseEvent {
    public int index;
    public ScantronClickEvent(int index){
        this.index = index;
    }
}
