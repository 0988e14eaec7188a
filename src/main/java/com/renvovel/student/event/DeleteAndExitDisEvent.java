package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 删除讨论组
 */

public class DeleteAndExitDisEvent extends BaseEvent {
}
