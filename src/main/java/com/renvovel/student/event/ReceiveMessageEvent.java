/*
 * Carries the ChatBean of a received message; the reference is stored directly and is not
 * null-checked.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class ReceiveMessageEvent extends BaseEvent{
    public ChatBean chatBean;
    public ReceiveMessageEvent(ChatBean chatBean){
        this.chatBean = chatBean;
    }
}
