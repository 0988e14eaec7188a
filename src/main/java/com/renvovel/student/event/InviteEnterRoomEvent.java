/*
 * Has no fields; the explicit no-argument constructor does nothing.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 邀请失败后提示的弹框点击去加入
 */
public class InviteEnterRoomEvent extends BaseEvent {
    public InviteEnterRoomEvent() {
    }
}
