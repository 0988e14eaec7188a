/*
 * Holds one int, test_index, set once by the constructor and left publicly mutable.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class HideColorBanEvent extends BaseEvent {

    public int test_index;

    public HideColorBanEvent(int test_index) {
        this.test_index = test_index;
    }


}
