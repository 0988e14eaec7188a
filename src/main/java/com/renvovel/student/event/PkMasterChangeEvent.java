/*
 * Carries a single int index, set by the only constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PkMasterChangeEvent extends BaseEvent {

    public int index;

    public PkMasterChangeEvent(int index) {
        this.index = index;
    }
}
