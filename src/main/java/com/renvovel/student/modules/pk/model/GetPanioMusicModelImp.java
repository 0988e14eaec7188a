/*
 * Fetches Panio music data: the GetPanioMusicRequest and listener go straight to the inherited get
 * helper, addressed with URLs.GET_PANIO_MUSIC; no state is kept here.
 */
package com.renvovel.student.modules.pk.model;

import com.renvovel.student.base.BaseModel;
import com.renvovel.student.common.net.TransactionListener;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.modules.pk.vo.GetPanioMusicRequest;

public class GetPanioMusicModelImp extends BaseModel {
    public void getPanioMusicData(GetPanioMusicRequest getPanioMusicRequest, TransactionListener listener) {
        get(URLs.GET_PANIO_MUSIC, getPanioMusicRequest, listener);
    }
}
