package com.renvovel.student.base;

/**
 * Base of the Otto events posted through BusProvider; subscribers tell events apart by their type.
 */
public class BaseEvent {
}
