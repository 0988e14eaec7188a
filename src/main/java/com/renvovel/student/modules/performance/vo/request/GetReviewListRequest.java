/*
 * Carries three ints, stype, page and time, which the three-argument constructor fills and the
 * no-argument constructor leaves at 0 for callers to assign.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetReviewListRequest extends BaseRequest {
    public GetReviewListRequest(int stype, int page, int time) {
        this.stype = stype;
        this.page = page;
        this.time = time;
    }

    public GetReviewListRequest() {
    }

    public int stype;
    public int page;
    public int time;

}
