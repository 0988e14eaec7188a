/*
 * Carries one int, positon, set by the constructor and not range-checked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 如果数据修改了，就通知外面的界面刷新
 */
public class GrowUpChangeEvent extends BaseEvent {
    public int positon;

    public GrowUpChangeEvent(int positon) {
        this.positon = positon;
    }
}
