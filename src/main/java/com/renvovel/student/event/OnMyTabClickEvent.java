package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 点击我的按钮事件
 */
public class OnMyTabClickEvent extends BaseEvent{
}
