/*
 * Request object carrying gid, used_time and num as int fields.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetPKBillboradRequest extends BaseRequest {
    public int gid;

    public int used_time;

    public int num;
}
