/*
 * Request carrying one integer physical value on top of BaseRequest's own fields.
 */
package com.renvovel.student.modules.pk.vo.request;

import com.renvovel.student.base.BaseRequest;

public class ExchangePowerRequest extends BaseRequest {
    public int physical;
}
