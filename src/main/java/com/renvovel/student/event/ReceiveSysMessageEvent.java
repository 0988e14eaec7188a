/*
 * Carries a SystemMessageBean, optionally together with an int type code set by the second
 * constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.SystemMessageBean;

/**
 * @Description: 接到新的系统消息通知
 */
public class ReceiveSysMessageEvent extends BaseEvent {
    public SystemMessageBean systemMessageBean;
    public int type;
    /**
     * This constructor leaves type at its default of 0, so receivers cannot tell it apart from an
     * event built with an explicit type of 0.
     */
    public ReceiveSysMessageEvent(SystemMessageBean systemMessageBean){
        this.systemMessageBean = systemMessageBean;
    }

    public ReceiveSysMessageEvent(SystemMessageBean systemMessageBean, int type){
        this.systemMessageBean = systemMessageBean;
        this.type = type;
    }
}
