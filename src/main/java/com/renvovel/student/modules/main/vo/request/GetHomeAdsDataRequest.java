/*
 * Request for home ads, filtered by school_id and type. school_id stays null unless set.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetHomeAdsDataRequest extends BaseRequest {
    public String school_id;
    /**
     * The no-argument constructor keeps the default of 2, and the int constructor replaces it.
     */
    public int type = 2;
    public GetHomeAdsDataRequest() {
    }

    public GetHomeAdsDataRequest(int type) {
        this.type = type;
    }
}
