package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 删除好友event
 */

public class DeleteFriendEvent extends BaseEvent {
}
