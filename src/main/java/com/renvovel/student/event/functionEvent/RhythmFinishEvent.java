/*
 * Event that carries a single int index, set by the constructor.
 */
package com.renvovel.student.event.functionEvent;

import com.renvovel.student.base.BaseEvent;

public class RhythmFinishEvent extends BaseEvent {
    public int index;

    public RhythmFinishEvent(int index) {
        this.index = index;
    }
}
