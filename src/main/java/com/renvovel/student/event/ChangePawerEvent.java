/*
 * Empty event type that carries no fields, so only its class matters.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ChangePawerEvent extends BaseEvent {
}
