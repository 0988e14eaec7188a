/*
 * Request for one page of the home textbook list of a given type.
 */
package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.BaseRequest;

/**
 * ============================================================
 * <p/>
 * 描    述：获取教材列表 Request
 * <p/>
 * ============================================================
 **/

public class GetHomeBookRequest extends BaseRequest {
    public int type;
    /**
     * Unlike GetBookRequest, page is 0 when the no-argument constructor is used.
     */
    public int page;


    public GetHomeBookRequest() {
        super();
    }

    public GetHomeBookRequest(int type, int page) {
        super();
        this.type = type;
        this.page = page;
    }
}
