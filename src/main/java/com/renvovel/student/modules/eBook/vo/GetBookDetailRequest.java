/*
 * Request body naming, by textbook_id, the textbook whose details are asked for.
 */
package com.renvovel.student.modules.eBook.vo;

import com.renvovel.student.base.BaseRequest;

/**
 * ============================================================
 * <p/>
 * 描    述：获取教材详情 Request
 * <p/>
 * ============================================================
 **/

public class GetBookDetailRequest extends BaseRequest {
    /**
     * Left at 0 by the no-argument constructor until it is assigned.
     */
    public int textbook_id;

    public GetBookDetailRequest() {
        super();
    }

    public GetBookDetailRequest(int id) {
        super();
        this.textbook_id = id;
    }
}
