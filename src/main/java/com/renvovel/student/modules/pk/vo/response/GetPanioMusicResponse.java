/*
 * Response whose data is a List of PanioMusicBean entries rather than a single bean.
 */
package com.renvovel.student.modules.pk.vo.response;

import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.modules.pk.bean.PanioMusicBean;

import java.util.List;

public class GetPanioMusicResponse extends CallbackBaseResponse {
    public List<PanioMusicBean> data;
}
