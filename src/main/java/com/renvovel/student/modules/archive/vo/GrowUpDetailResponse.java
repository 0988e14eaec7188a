/*
 * Response whose data is a single ZoneBean; data is null when the JSON omits it.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseResponse;
import com.renvovel.student.modules.archive.beans.ZoneBean;

public class GrowUpDetailResponse extends BaseResponse {

    public ZoneBean data;
}
