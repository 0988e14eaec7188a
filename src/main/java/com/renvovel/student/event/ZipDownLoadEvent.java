/*
 * Event with no data; the class type itself is the message.
 */
package com.renvovel.student.event;

import com.renvovel.student.base.BaseEvent;

public class ZipDownLoadEvent extends BaseEvent {
}
