/*
 * Carries an attr string and a fromType code, both set by its single constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class FilterEvent  extends BaseEvent {
    public String attr;
    public int fromType;

    public FilterEvent(String attr, int fromType) {
        this.attr = attr;
        this.fromType = fromType;
    }
}
