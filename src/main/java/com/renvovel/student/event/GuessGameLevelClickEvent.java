/*
 * Carries one int level from the constructor; any int is accepted without checks.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 *
 * 神猜游戏等级点击事件
 *
 */
public class GuessGameLevelClickEvent  extends BaseEvent{
    public int level;

    public GuessGameLevelClickEvent(int level) {
        this.level = level;
    }
}
