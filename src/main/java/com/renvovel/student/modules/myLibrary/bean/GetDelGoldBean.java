/*
 * Holds a record keyed by id for xUtils database storage, as the @Id annotation marks, with a
 * boolean flag and a day string exposed through plain getters and setters.
 */
package com.renvovel.student.modules.myLibrary.bean;

import com.lidroid.xutils.db.annotation.Id;

public class GetDelGoldBean {
    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isGetDelErrorGold() {
        return isGetDelErrorGold;
    }

    public void setGetDelErrorGold(boolean getDelErrorGold) {
        isGetDelErrorGold = getDelErrorGold;
    }

    public String getDelErrorGoldDay() {
        return delErrorGoldDay;
    }

    public void setDelErrorGoldDay(String delErrorGoldDay) {
        this.delErrorGoldDay = delErrorGoldDay;
    }

    private boolean isGetDelErrorGold;
    private String delErrorGoldDay;
}
