/*
 * Event with no fields; only its type matters to a handler.
 */
package com.renvovel.student.event.parents;

import com.renvovel.student.base.BaseEvent;

public class UnboundChildEvent extends BaseEvent {
}
