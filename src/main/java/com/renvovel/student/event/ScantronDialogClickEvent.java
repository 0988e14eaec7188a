/*
 * Carries one int index, the same payload as ScantronClickEvent.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ScantronDialogClickEvent extends BaseEvent {
    public int index;
    public ScantronDialogClickEvent(int index){
        this.index = index;
    }
}
