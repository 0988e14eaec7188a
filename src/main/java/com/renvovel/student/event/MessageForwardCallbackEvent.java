/*
 * Wraps one chat bean and shares its reference with the sender; it has the same shape as
 * MessageCallbackEvent but is a distinct type.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class MessageForwardCallbackEvent extends BaseEvent {
    public ChatBean chatBean;

    public MessageForwardCallbackEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
