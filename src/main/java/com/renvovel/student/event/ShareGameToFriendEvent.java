/*
 * Marker event with no payload; receivers react to its type alone.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ShareGameToFriendEvent extends BaseEvent {
}
