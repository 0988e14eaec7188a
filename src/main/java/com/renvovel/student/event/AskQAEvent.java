package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 点击提问成功事件
 */

public class AskQAEvent extends BaseEvent {
}
