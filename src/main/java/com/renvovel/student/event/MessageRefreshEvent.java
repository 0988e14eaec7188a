/*
 * Carries an int type that stays 0 when the no-argument constructor is used.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 消息界面的刷新UI ：重新请求数据
 * type:0=全部更新，1=局部更新，可以根据需要扩展
 */
public class MessageRefreshEvent extends BaseEvent {
    public int type = 0;

    public MessageRefreshEvent() {
    }

    public MessageRefreshEvent(int type) {
        this.type = type;
    }
}
