/*
 * Request object whose only own field is the int qid.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetjiexiRequest extends BaseRequest {
    public int qid;
}
