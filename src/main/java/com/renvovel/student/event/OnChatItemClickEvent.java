/*
 * Carries a position and an ImageView; holding the view reference keeps that view reachable for as
 * long as the event is.
 */
package com.renvovel.student.event;

import android.widget.ImageView;

import com.renvovel.student.base.BaseEvent;

public class OnChatItemClickEvent extends BaseEvent {
    public int position;
    public ImageView imageView;

    public OnChatItemClickEvent(int position,ImageView imageView) {
        this.position = position;
        this.imageView = imageView;
    }
}
