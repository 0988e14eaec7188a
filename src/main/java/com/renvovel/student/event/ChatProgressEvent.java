/*
 * Wraps one ChatBean reference, stored as given and not copied, for the message update.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ChatBean;

/**
 * 更新消息
 */

public class ChatProgressEvent extends BaseEvent {
    public ChatBean chatBean ;
    public ChatProgressEvent(ChatBean chatBean) {
        this.chatBean=chatBean;
    }
}
