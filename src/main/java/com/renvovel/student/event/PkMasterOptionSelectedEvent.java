/*
 * Carries one boolean state flag; the only constructor takes it, so there is no default value.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PkMasterOptionSelectedEvent extends BaseEvent{
    public boolean state;

    public PkMasterOptionSelectedEvent(boolean state) {
        this.state = state;
    }
}
