/*
 * Carries a list position and an int type code; both fields are public, unchecked and mutable
 * after construction.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class OpenOrColseParentTaskEvent  extends BaseEvent {
    public int position;
    public int type;
    public OpenOrColseParentTaskEvent(int position, int type){
        this.position = position;
        this.type = type;
    }
}
