package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Description: 显示首页小红点事件
 */
public class ShowParentZoneRedEvent extends BaseEvent {
}
