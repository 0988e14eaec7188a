/*
 * Pairs a message-list entry with a checked flag, both held in public fields that the single
 * constructor sets and any receiver may change.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.MessageListBean;

public class ForwardCheckEvent extends BaseEvent {
    public boolean isChecked;
    public MessageListBean messageListBean;

    public ForwardCheckEvent(boolean isChecked, MessageListBean messageListBean) {
        this.isChecked = isChecked;
        this.messageListBean = messageListBean;
    }
}
