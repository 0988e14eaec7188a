/*
 * Carries one int level from the constructor, unchecked and publicly writable.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class GameLevelClickEvent extends BaseEvent {
    public int level;

    public GameLevelClickEvent(int level) {
        this.level = level;
    }
}
