/*
 * Paged textbook-list request with four integer filter fields, all 0 unless set.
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

public class GetBookRequest extends BaseRequest {
    public int paper_range;
    public int type;
    public int stype;
    public int grade;
    /**
     * Paging starts at 1, unlike the other fields, which default to 0.
     */
    public int page = 1;
}
