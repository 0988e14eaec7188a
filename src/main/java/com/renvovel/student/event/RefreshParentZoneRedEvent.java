/*
 * Carries an int type code; this one-argument constructor is the only way to build the event.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * Description 刷新家长红点消息
 */
public class RefreshParentZoneRedEvent extends BaseEvent {

    public int type;
    public RefreshParentZoneRedEvent(int type){
        this.type = type;
    }
}
