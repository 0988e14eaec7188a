package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 返回
 */

public class BackEvent extends BaseEvent {
}
