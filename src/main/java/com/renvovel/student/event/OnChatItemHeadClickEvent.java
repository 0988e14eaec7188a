/*
 * Carries one int position and extends no base event class.
 */
package com.renvovel.student.event;

public class OnChatItemHeadClickEvent {

    public int position;

    public OnChatItemHeadClickEvent(int position) {
        this.position = position;
    }
}
