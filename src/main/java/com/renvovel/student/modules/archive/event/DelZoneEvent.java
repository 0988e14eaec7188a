/*
 * Event carrying a type and a position, both set by the constructor and read as public fields.
 */
package com.renvovel.student.modules.archive.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 删除班级文化圈话题
 */

public class DelZoneEvent extends BaseEvent {
    public int type;
    public int position;

    public DelZoneEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
