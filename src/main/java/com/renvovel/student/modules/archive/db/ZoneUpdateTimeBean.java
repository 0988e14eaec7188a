package com.renvovel.student.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * Server time of the last zone refresh, keyed "<student id>_<zone type>", sent back as last_time.
 */
public class ZoneUpdateTimeBean {
    @Id
    public String id;

    public String type;
    public int time;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
