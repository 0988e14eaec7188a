/*
 * Carries one int, positon, set by the constructor without any bounds check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 当地标签fragmentt 改变时通知外面的标签改变
 */
public class LocaLabelChangeEvent extends BaseEvent {
    public int positon;

    public LocaLabelChangeEvent(int positon) {
        this.positon = positon;
    }
}
