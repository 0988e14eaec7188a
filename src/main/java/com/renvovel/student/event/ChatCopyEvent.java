/*
 * Carries the copyStr text handed to its single constructor, stored unchanged.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 点击复制信息event
 */

public class ChatCopyEvent extends BaseEvent {
    public String copyStr;

    public ChatCopyEvent(String copyStr) {
        this.copyStr = copyStr;
    }
}
