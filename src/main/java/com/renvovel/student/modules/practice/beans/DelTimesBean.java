/*
 * Record with a string id, a delTime count and a selectIndex, read and written through getters and
 * setters.
 */
package com.renvovel.student.modules.practice.beans;

import com.lidroid.xutils.db.annotation.Id;

public class DelTimesBean {
    @Id //在对应的变量上添加注解后,在实际进行数据库操作的时候就会将该注解下面的数据进行增删改查，
    private String id;
    /**
     * Defaults to 1, not 0, when setDelTime is never called.
     */
    private int delTime= 1;
    private int selectIndex;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDelTime() {
        return delTime;
    }

    public void setDelTime(int delTime) {
        this.delTime = delTime;
    }
}
