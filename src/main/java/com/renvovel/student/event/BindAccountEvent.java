package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 绑定成功的事件
 */

public class BindAccountEvent extends BaseEvent {
}
