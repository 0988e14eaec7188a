/*
 * Event carrying a type and a zone id, both set by the constructor and read as public fields.
 */
package com.renvovel.student.modules.archive.event;

import com.renvovel.student.base.BaseEvent;

/**
 * 删除某个文化圈
 */

public class RefreshZoneAfterDelEvent extends BaseEvent {
    public int type;
    public String zone_id;


    public RefreshZoneAfterDelEvent(int type, String zone_id) {
        this.type = type;
        this.zone_id = zone_id;

    }
}
