/*
 * Carries one int, cur_type, set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChuangguanTypeEvent extends BaseEvent {

    public int cur_type;

    public ChuangguanTypeEvent(int cur_type) {
        this.cur_type = cur_type;
    }
}
