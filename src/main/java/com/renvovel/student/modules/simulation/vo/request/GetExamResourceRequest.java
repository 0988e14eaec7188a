package com.renvovel.student.modules.simulation.vo.request;

import com.renvovel.student.base.BaseRequest;

/**
 * Starts an exam paper and asks for its questions; instrument_type is the instrument chosen for
 * papers that offer several.
 */
public class GetExamResourceRequest extends BaseRequest {
    public int paper_id;
    public String instrument_type;
}
