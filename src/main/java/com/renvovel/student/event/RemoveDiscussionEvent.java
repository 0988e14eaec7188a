/*
 * Carries the id of a discussion as a String, with no null check.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class RemoveDiscussionEvent extends BaseEvent {

    public String id;

    public RemoveDiscussionEvent(String id) {
        this.id = id;
    }
}
