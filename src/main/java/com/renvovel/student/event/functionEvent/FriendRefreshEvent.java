/*
 * Event with no fields; only its type matters to a handler.
 */
package com.renvovel.student.event.functionEvent;

import com.renvovel.student.base.BaseEvent;

public class FriendRefreshEvent extends BaseEvent {
}
