/*
 * Carries one int click code.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class DisDetailClickFunctionEvent extends BaseEvent {
    public static final int CLICK_PLUS=100001;
    public static final int CLICK_MINUS=100002;
    /**
     * The constructor does not check clickType against CLICK_PLUS or CLICK_MINUS, so it stores any
     * int.
     */
    public int clickType;

    public DisDetailClickFunctionEvent(int clickType) {
        this.clickType = clickType;
    }
}
