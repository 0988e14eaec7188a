/*
 * Carries one ZoneMsgBean; the constructor keeps the reference it is given without copying or
 * null-checking it.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;

public class ReceiveZoneMessageEvent extends BaseEvent{
    public ZoneMsgBean zoneMsgBean;
    public ReceiveZoneMessageEvent(ZoneMsgBean zoneMsgBean){
        this.zoneMsgBean = zoneMsgBean;
    }
}
