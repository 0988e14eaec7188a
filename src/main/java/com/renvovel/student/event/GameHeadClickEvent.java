/*
 * Carries one int level, set by the constructor, with no range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class GameHeadClickEvent extends BaseEvent {
    public int level;

    public GameHeadClickEvent(int level) {
        this.level = level;
    }
}
