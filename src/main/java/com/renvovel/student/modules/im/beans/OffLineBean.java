/*
 * Stores one offline message id as a database row keyed by id.
 */
package com.renvovel.student.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * 离线消息保存msgId
 */
public class OffLineBean {

    @Id
    public int id;
    public int messageid;

    public OffLineBean() {
    }

    /**
     * Sets both the key and the message id.
     */
    public OffLineBean(int id,int messageid) {
        this.id=id;
        this.messageid = messageid;
    }
}
