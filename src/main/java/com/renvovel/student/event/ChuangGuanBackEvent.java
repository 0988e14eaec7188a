/*
 * Carries one int, cur_sort, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChuangGuanBackEvent extends BaseEvent {
    public int cur_sort;

    public ChuangGuanBackEvent(int cur_sort) {
        this.cur_sort = cur_sort;
    }
}
