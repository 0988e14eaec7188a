/*
 * Carries three strings and a fromType code. Because number, range and name share one type,
 * swapped constructor arguments still compile.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class AroundEvent  extends BaseEvent {
    public String number;
    public String range;
    public String name;
    public int fromType;

    public AroundEvent(String number, String range, String name, int fromType) {
        this.number = number;
        this.range = range;
        this.name = name;
        this.fromType = fromType;
    }

}
