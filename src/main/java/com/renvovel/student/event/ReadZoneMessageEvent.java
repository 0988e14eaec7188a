package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * @Package: com.renvovel.student.event
 * @ClassName: ReadZoneMessageEvent
 * @Description: 家长首页读完个人说消息事件
 */
public class ReadZoneMessageEvent extends BaseEvent {
}
