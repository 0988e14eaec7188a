package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * update the friend sign in message list
 */
public class UpdateFriendDesInMessageListEvent extends BaseEvent {
}
