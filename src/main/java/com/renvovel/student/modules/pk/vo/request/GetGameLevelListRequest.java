/*
 * Request carrying a single tid, which stays 0 when the caller leaves it unset.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetGameLevelListRequest extends BaseRequest {

    public int tid;
}
