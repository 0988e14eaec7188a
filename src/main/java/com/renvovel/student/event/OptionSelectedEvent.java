/*
 * Carries a question index, a set of chosen option indices and an int type code.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

import java.util.Set;

public class OptionSelectedEvent  extends BaseEvent {
    /**
     * The no-argument constructor leaves index and type at 0 and option_index null, so receivers
     * must handle a null set.
     */
    public OptionSelectedEvent() {
    }

    public int index;
    public Set<Integer> option_index;
    public int type;

    public OptionSelectedEvent(int index, Set<Integer> option_index,int type) {
        this.index = index;
        this.option_index = option_index;
        this.type = type;
    }
}
