/*
 * Paged request filtered by type; page and limit start at 0, unlike the list requests that default
 * to page 1.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetThroughGameListRequest extends BaseRequest {
    public int type;
    public int page;
    public int limit;
}
