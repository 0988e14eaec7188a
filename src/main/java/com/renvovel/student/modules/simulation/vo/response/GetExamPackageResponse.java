package com.renvovel.student.modules.simulation.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.simulation.beans.ExamBean;

import java.util.List;

/**
 * The exam papers that match a GetExamRequest.
 */
public class GetExamPackageResponse extends CallbackBaseResponse {
    public List<ExamBean> data;
}
