/*
 * Parameters for searching the messages of one discussion by user, discussion id and search text.
 */
package com.renvovel.student.modules.im.vo.request;

import com.lidroid.xutils.DbUtils;
import com.renvovel.student.base.BaseRequest;

/**
 * SearchDiscussionMessageRequest  搜索讨论班消息
 * <p>
 * uid
 * disId
 * searchText
 */
public class SearchDiscussionMessageRequest extends BaseRequest {

    public String uid;
    public int disId;
    public String searchText;
    /**
     * A DbUtils handle travels with the search terms, so whoever handles this request gets the
     * database to query.
     */
    public DbUtils dbUtils;

    public SearchDiscussionMessageRequest(String uid, int disId, String searchText, DbUtils dbUtils) {
        this.uid = uid;
        this.disId = disId;
        this.searchText = searchText;
        this.dbUtils = dbUtils;
    }
}
