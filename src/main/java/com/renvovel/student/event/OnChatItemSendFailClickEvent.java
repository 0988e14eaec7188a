/*
 * Carries one int position and, unlike the BaseEvent subclasses, extends nothing.
 */
package com.renvovel.student.event;

public class OnChatItemSendFailClickEvent {

    public int position;

    public OnChatItemSendFailClickEvent(int position) {
        this.position = position;
    }
}
