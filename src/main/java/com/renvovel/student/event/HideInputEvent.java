/*
 * Declares no fields of its own, so only its type carries meaning to receivers.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class HideInputEvent extends BaseEvent {
}
