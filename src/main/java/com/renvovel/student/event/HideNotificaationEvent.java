/*
 * Carries one int type alongside five TYPE_ constants valued 1 to 5; the constructor does not
 * restrict type to those values.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class HideNotificaationEvent extends BaseEvent {

    public static final int TYPE_HOMEPAGE = 1;   //不影响首页消息的显示
    public static final int TYPE_IM = 2;     //不影响即使通信界面的消息显示
    public static final int TYPE_Friend_ADD = 3;     //添加好友请求
    public static final int TYPE_Friend_Agree = 4;     //同意添加好友请求
    public static final int TYPE_Friend_DISAgree = 5;     //拒绝好友请求

    public int type;

    public HideNotificaationEvent(int type) {
        this.type = type;
    }


}
