/*
 * Pairs a ForwardBean reference with an int type code, both stored as given by the single
 * constructor.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.im.beans.ForwardBean;

/**
 * 更新转发信息
 */

public class ForwardBeanEvent extends BaseEvent {

    public ForwardBean mForwardBean;
    public int type;

    public ForwardBeanEvent(ForwardBean mForwardBean,int type) {
        this.mForwardBean=mForwardBean;
        this.type=type;
    }
}
