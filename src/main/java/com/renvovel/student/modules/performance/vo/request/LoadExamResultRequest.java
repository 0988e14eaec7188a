/*
 * Carries only a page number beyond the fields BaseRequest contributes.
 */
package com.renvovel.student.modules.performance.vo.request;

import com.renvovel.student.base.BaseRequest;

public class LoadExamResultRequest extends BaseRequest {
    public int page;
}
