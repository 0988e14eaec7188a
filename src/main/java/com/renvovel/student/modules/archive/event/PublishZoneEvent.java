/*
 * Event with no fields, so its class is all it carries.
 */
package com.renvovel.student.modules.archive.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 发布话题
 */

public class PublishZoneEvent extends BaseEvent {
    public PublishZoneEvent() {
    }
}
