/*
 * Event that carries a single int tab value, set by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class TabEvent extends BaseEvent {
    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
