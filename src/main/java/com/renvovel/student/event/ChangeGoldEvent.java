/*
 * Empty event type that carries no data beyond its class.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChangeGoldEvent extends BaseEvent {
    //修改闯关模式获得的金币动画事件
}
