/*
 * Request with two integer selectors, s_type and type. Both stay zero unless the caller sets them.
 */
package com.renvovel.student.modules.main.vo.request;

import com.renvovel.student.base.BaseRequest;

public class GetEvaluationConfigInfoForStudentRequest extends BaseRequest {
    public int s_type;
    public int type;
}
