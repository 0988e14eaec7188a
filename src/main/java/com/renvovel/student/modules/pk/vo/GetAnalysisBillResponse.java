/*
 * Response wrapper whose payload is a single AnalysisBillBean in the data field.
 */
package com.renvovel.student.modules.pk.vo;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.AnalysisBillBean;

public class GetAnalysisBillResponse extends CallbackBaseResponse {
    public AnalysisBillBean data;

}
