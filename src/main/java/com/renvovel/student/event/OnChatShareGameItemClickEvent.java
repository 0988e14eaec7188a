/*
 * Carries one int position, set by its constructor and never range-checked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class OnChatShareGameItemClickEvent extends BaseEvent {
    public int position;

    public OnChatShareGameItemClickEvent(int position) {
        this.position = position;
    }
}
