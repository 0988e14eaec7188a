/*
 * Empty marker event; its type alone carries the meaning, with no payload.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class PopDismissEvent extends BaseEvent {
}
