/*
 * Event carrying a type, an int support value, a zone id and a ZoneSupportBean. All four are
 * assigned once by the constructor and exposed as public, non-final fields.
 */
package com.renvovel.student.modules.archive.event;

import com.renvovel.student.base.BaseEvent;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;

/**
 * 刷新收藏
 */

public class RefreshSupportEvent extends BaseEvent {
    public int type;
    public int support;
    public String zone_id;
    public ZoneSupportBean zoneSupportBean;

    public RefreshSupportEvent(int type,int support, String zone_id, ZoneSupportBean zoneSupportBean) {
        this.type = type;
        this.support = support;
        this.zone_id = zone_id;
        this.zoneSupportBean = zoneSupportBean;
    }
}
