/*
 * Carries one boolean, isCollect, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class CollectionEvent extends BaseEvent {
    public boolean isCollect;
    public CollectionEvent(boolean isCollect) {
        this.isCollect = isCollect;

    }
}
