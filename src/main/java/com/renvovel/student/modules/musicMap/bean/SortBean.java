/*
 * Pairs a sortCode with a sortType string and carries an isSelete flag, all exposed through plain
 * getters and setters.
 */
package com.renvovel.student.modules.musicMap.bean;

public class SortBean {
    private String sortCode;
    private String sortType;
    /**
     * Starts false; only setSelete changes it after construction.
     */
    private boolean isSelete=false;

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public boolean isSelete() {
        return isSelete;
    }

    public void setSelete(boolean selete) {
        isSelete = selete;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
