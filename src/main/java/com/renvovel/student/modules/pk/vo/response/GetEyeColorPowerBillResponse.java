/*
 * Response holding one EyeColorPowerBillBean in its public data field, on top of
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.EyeColorPowerBillBean;

public class GetEyeColorPowerBillResponse extends CallbackBaseResponse {
    public EyeColorPowerBillBean data;
}
