/*
 * Request object whose only own field is sort, sent as a String.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetOptionRequest extends BaseRequest {
    public String sort;
}
