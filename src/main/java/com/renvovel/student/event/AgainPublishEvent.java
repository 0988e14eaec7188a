/*
 * Carries a type and a position, both set by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class AgainPublishEvent extends BaseEvent {
    public int type;
    public int position;
    /**
     * The constructor never sets this, so it stays 0 unless assigned afterwards.
     */
    public int isSupport;
    public AgainPublishEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
