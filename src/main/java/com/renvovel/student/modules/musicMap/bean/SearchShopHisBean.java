/*
 * Pairs a search_content string with a timeLog string, both reachable as public fields or through
 * accessors.
 */
package com.renvovel.student.modules.musicMap.bean;

import com.lidroid.xutils.db.annotation.Id;

public class SearchShopHisBean {
    /**
     * search_content is the xUtils key, so equal search texts map to one key.
     */
    @Id
    public String search_content;
    public String timeLog;

    public String getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(String timeLog) {
        this.timeLog = timeLog;
    }

    public String getSearch_content() {
        return search_content;
    }

    public void setSearch_content(String search_content) {
        this.search_content = search_content;
    }
}
