/*
 * Request for one page of the PK game list. The page starts at 1 unless the caller changes it.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetPkGameListRequest extends BaseRequest {
    public int page = 1;

    public GetPkGameListRequest()
    {

    }
}
