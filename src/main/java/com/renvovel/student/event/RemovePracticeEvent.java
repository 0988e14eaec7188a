package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 发送消息 促使  MainActivity 刷新数据 目前是删除数据用
 */
public class RemovePracticeEvent extends BaseEvent {
}
