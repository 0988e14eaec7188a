/*
 * Response holding one PanioGameBillBean in its public data field, on top of CallbackBaseResponse.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PanioGameBillBean;

public class GetPanioGameBillResponse extends CallbackBaseResponse {
    public PanioGameBillBean data;
}
