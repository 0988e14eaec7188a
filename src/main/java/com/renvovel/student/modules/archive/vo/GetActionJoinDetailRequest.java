/*
 * Request for one page of join details of one activity, selected by activity_id.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetActionJoinDetailRequest extends BaseRequest {
    public int activity_id;//活动id
    public int page;//	页数
}
