/*
 * Carries a sort number, an over_rate kept as a string rather than a number, and
 * student_max_level, all set once by the constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 完成猜单词
 */

public class FinishGuessWordEvent extends BaseEvent {
    public int sort;
    public String over_rate;
    public int student_max_level;
    public FinishGuessWordEvent(int sort, String over_rate, int student_max_level) {
        this.sort = sort;
        this.over_rate = over_rate;
        this.student_max_level = student_max_level;
    }
}
