/*
 * Carries a city_name String and a fromType int, the same pair as SeleteCityEvent, neither one
 * validated.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class SeleteCityInPopEvent extends BaseEvent {
    public String city_name;
    public int fromType;

    public SeleteCityInPopEvent(String city_name, int fromType) {
        this.city_name = city_name;
        this.fromType = fromType;
    }
}
