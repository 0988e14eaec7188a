/*
 * Request object whose only own field is the int question_id.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.BaseRequest;

public class GetAnalysisBillRequest extends BaseRequest {
    public int question_id;

}
