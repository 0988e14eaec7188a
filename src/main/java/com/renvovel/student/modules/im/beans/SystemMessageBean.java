package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * A system message as the server sends it, kept in the IM database. id is the server's id; uid is
 * the user it was stored for and sys_id the numeric copy of id used for paging.
 */
public class SystemMessageBean {

    @NoAutoIncrement
    public String id;
    public String uid;
    public int sys_id;
    public String title;
    public String contents;
    public String image;
    public String url;
    /**
     * Seconds since the epoch, as text.
     */
    public String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getTime() {
        return time;
    }

    public void setSys_id(int sys_id) {
        this.sys_id = sys_id;
    }
}
