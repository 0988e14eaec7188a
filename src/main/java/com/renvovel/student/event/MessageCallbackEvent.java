/*
 * Wraps one chat bean, keeping the passed reference rather than a copy.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

public class MessageCallbackEvent extends BaseEvent {
    public ChatBean chatBean;

    public MessageCallbackEvent(ChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
