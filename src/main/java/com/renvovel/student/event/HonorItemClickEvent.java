/*
 * Carries the int position of an honor entry, set by its constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 荣誉条目的点击事件
 */
public class HonorItemClickEvent extends BaseEvent {
    public int position;

    public HonorItemClickEvent(int position) {
        this.position = position;
    }


}
