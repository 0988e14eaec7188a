package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * EventBus 发送促使学生已读的消息
 */
public class ReadEvent extends BaseEvent {
}
