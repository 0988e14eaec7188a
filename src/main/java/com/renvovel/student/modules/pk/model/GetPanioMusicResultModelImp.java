/*
 * Fetches Panio music result data by forwarding the GetPanioMusicResultRequest and its listener to
 * BaseModel's get helper with URLs.GET_PANIO_MUSIC_RESULT, without changing either argument.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.request.GetPanioMusicResultRequest;

public class GetPanioMusicResultModelImp extends BaseModel {
    public void getPanioMusicResultData(GetPanioMusicResultRequest getPanioMusicResultRequest, TransactionListener listener) {
        get(URLs.GET_PANIO_MUSIC_RESULT, getPanioMusicResultRequest, listener);
    }
}
