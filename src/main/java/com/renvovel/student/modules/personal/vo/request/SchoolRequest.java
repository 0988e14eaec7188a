/*
 * School search request holding one search key, which the empty constructor leaves null.
 */
package com.renvovel.student.modules.personal.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * 获取学校数据
 */

public class SchoolRequest extends BaseRequest {

    /**
     * search_key :
     */

    public SchoolRequest(String searchKey) {
        this.search_key = searchKey;
    }

    public SchoolRequest() {
    }

    public String search_key;

}
