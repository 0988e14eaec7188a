/*
 * Paged list request that starts at page 1 with a limit of 8 unless the caller changes them.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPanioMasterListRequest extends BaseRequest{
    public int page = 1;
    public int limit = 8;
}
