/*
 * Holds a single int, positon, from the constructor; any value, negatives included, is accepted.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 当前底部导航展示的位置
 */
public class GrowUpChildChangeEvent extends BaseEvent {
    public int positon;

    public GrowUpChildChangeEvent(int positon) {
        this.positon = positon;
    }
}
