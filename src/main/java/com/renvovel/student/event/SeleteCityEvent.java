/*
 * Carries a city_name String and a fromType int; SeleteCityInPopEvent carries the same pair in the
 * same constructor order.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SeleteCityEvent extends BaseEvent {

    public String city_name;
    public int fromType;

    public SeleteCityEvent(String city_name, int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
