/*
 * Carries a single int, forwardType, assigned by its only constructor and left publicly mutable.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ForwardSuccessEvent extends BaseEvent {

    public int forwardType;

    public ForwardSuccessEvent(int forwardType) {
        this.forwardType = forwardType;
    }
}
