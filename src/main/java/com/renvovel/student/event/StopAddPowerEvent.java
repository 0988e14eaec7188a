package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

/**
 * Event with no fields, so the class type alone is the whole signal.
 */
public class StopAddPowerEvent extends BaseEvent {
}
