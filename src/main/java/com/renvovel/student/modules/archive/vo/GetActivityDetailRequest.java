/*
 * Request naming one activity by id so that its details can be fetched.
 */
package com.renvovel.student.modules.archive.vo;

import com.renvovel.student.base.BaseRequest;

public class GetActivityDetailRequest extends BaseRequest {
    public int id; //活动id
}
