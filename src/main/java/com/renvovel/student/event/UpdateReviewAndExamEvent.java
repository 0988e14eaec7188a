package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 更新复习列表和考级列表
 */
public class UpdateReviewAndExamEvent extends BaseEvent {
}
