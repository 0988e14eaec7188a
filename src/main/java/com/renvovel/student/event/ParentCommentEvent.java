/*
 * Carries a list position together with a y value, both plain ints with no range check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ParentCommentEvent extends BaseEvent {
    public int position;
    public int y;

    public ParentCommentEvent(int position, int y) {
        this.position = position;
        this.y = y;
    }
}
