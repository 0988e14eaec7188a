package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 提交回答
 */
public class QAPostAnswerEvent extends BaseEvent {
}
