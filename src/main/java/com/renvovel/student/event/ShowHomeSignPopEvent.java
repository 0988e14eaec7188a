/*
 * Empty marker event; it carries no data beyond its class.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ShowHomeSignPopEvent extends BaseEvent {
}
