/*
 * Parameters for searching one-to-one messages; fid is a String here, unlike the int fid in other
 * requests.
 */
package com.renvovel.student.modules.im.vo.request;

import com.lidroid.xutils.DbUtils;
import com.renvovel.student.base.BaseRequest;

/**
 * SearchMessageRequest  搜索消息
 * <p>
 * uid
 * fid
 * searchText
 */
public class SearchMessageRequest extends BaseRequest {

    public String uid;
    public String fid;
    public String searchText;
    /**
     * A DbUtils handle travels with the search terms, giving the handler the database to query.
     */
    public DbUtils dbUtils;

    public SearchMessageRequest(String uid, String fid, String searchText, DbUtils dbUtils) {
        this.uid = uid;
        this.fid = fid;
        this.searchText = searchText;
        this.dbUtils = dbUtils;
    }
}
