package com.renvovel.student.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A growth-circle message pushed to uid: student_name commented (type "1"), deleted a comment
 * ("2"), liked ("3") or wrote about an activity record ("4", "5") on record evaluation_id. An
 * activity push is stored with isActivity only. time is in seconds; isRead drives the red dot.
 */
public class ZoneMsgBean {
    @Id
    public int id;

    public String uid;
    public String evaluation_id;
    public String student_name;
    public String content;
    public String type;
    public String time;
    public boolean isRead;
    public boolean isActivity;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEvaluation_id() {
        return evaluation_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setActivity(boolean activity) {
        isActivity = activity;
    }
}
