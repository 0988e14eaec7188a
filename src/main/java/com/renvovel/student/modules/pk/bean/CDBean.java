/*
 * Stores one row keyed by id, which the xUtils Id annotation marks as the key, along with a long
 * timeLog and a canPK flag.
 */
package com.renvovel.student.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

public class CDBean {
    /**
     * A fresh instance has canPK true and timeLog 0 until a setter changes them.
     */
    private boolean canPK=true;//默认可以PK
    @Id
    private String id;
    private long timeLog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(long timeLog) {
        this.timeLog = timeLog;
    }

    public boolean isCanPK() {
        return canPK;
    }

    public void setCanPK(boolean canPK) {
        this.canPK = canPK;
    }
}
