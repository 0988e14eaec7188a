/*
 * Can carry a message-list bean; the no-argument constructor leaves it null, so receivers must
 * handle both forms.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.MessageListBean;

/**
 * 减小消息提示数量以及清除红点
 */
public class MessageRedEvent extends BaseEvent {
    public MessageRedEvent() {
    }

    public MessageListBean messageListBean;

    public MessageRedEvent(MessageListBean messageListBean) {
        this.messageListBean = messageListBean;
    }
}
