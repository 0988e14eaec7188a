/*
 * Response holding one PanioGameResuleBean in its public data field, on top of
 * CallbackBaseResponse.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PanioGameResuleBean;

public class GetPanioMusicResultResponse extends CallbackBaseResponse {
    public PanioGameResuleBean data;
}
