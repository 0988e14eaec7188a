/*
 * Carries a single boolean, isSuccessful, set by its only constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class BuyPackageEvent extends BaseEvent {
    public boolean isSuccessful;
    public BuyPackageEvent(boolean isSuccessful) {
        this.isSuccessful=isSuccessful;
    }
}
